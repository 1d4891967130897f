/*
 * Describes a nested response shape: a top-level code and data object, whose list holds product
 * entries, each carrying its own prices, stock and two separate SKU lists with different field
 * sets. The classes only store values through getters and setters. Nothing here computes,
 * validates or cross-checks prices or stock. A caller walks getData(), then getList(), then each
 * entry's getSku() or getActivity_sku(). Every link in that chain is null until something sets it,
 * so each step needs its own null check.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ActivityprojectAllowModel {
    /**
     * Primitive int, so it reads 0 until set, and an unset code cannot be told apart from one
     * explicitly set to 0.
     */
    private int code;
    /**
     * Null until setData runs; getData().getList() throws NullPointerException when no data object
     * was assigned.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The setter stores the caller's list reference itself, so later changes made through that
         * reference show up in getList().
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            /**
             * Held as a String rather than a number, so any leading zeros or non-digit characters
             * are kept exactly as given.
             */
            private String adordersn;
            private int ActivityProductsId;
            private String productname;
            private String picurl;
            /**
             * The three prices are binary doubles, so arithmetic on them can drift: 0.1 + 0.2
             * yields 0.30000000000000004. Round before comparing or showing totals.
             */
            private double marketprice;
            private double memberprice;
            private double activityprice;
            /**
             * Item-level stock is separate from the per-SKU stock in both lists below, and no code
             * here keeps the item total equal to the sum of its SKUs.
             */
            private int ActivityStorage;
            /**
             * The two SKU lists are independent fields of different element types; setting one
             * leaves the other untouched and possibly null.
             */
            private List<SkuBean> sku;
            private List<ActivitySkuBean> activity_sku;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAdordersn() {
                return adordersn;
            }

            public void setAdordersn(String adordersn) {
                this.adordersn = adordersn;
            }

            public int getActivityProductsId() {
                return ActivityProductsId;
            }

            public void setActivityProductsId(int ActivityProductsId) {
                this.ActivityProductsId = ActivityProductsId;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public double getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public void setMemberprice(double memberprice) {
                this.memberprice = memberprice;
            }

            public double getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            public int getActivityStorage() {
                return ActivityStorage;
            }

            public void setActivityStorage(int ActivityStorage) {
                this.ActivityStorage = ActivityStorage;
            }

            public List<SkuBean> getSku() {
                return sku;
            }

            public void setSku(List<SkuBean> sku) {
                this.sku = sku;
            }

            public List<ActivitySkuBean> getActivity_sku() {
                return activity_sku;
            }

            public void setActivity_sku(List<ActivitySkuBean> activity_sku) {
                this.activity_sku = activity_sku;
            }

            /**
             * Its fields use capitalised names, unlike SkuBean's lowercase ones, so the same kind
             * of value is reached through getActivityPrice here but getActivityprice there.
             */
            public static class ActivitySkuBean {
                private int ID;
                private double ActivityPrice;
                private int ActivityStorage;
                private int Goods_Id;

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public double getActivityPrice() {
                    return ActivityPrice;
                }

                public void setActivityPrice(double ActivityPrice) {
                    this.ActivityPrice = ActivityPrice;
                }

                public int getActivityStorage() {
                    return ActivityStorage;
                }

                public void setActivityStorage(int ActivityStorage) {
                    this.ActivityStorage = ActivityStorage;
                }

                public int getGoods_Id() {
                    return Goods_Id;
                }

                public void setGoods_Id(int Goods_Id) {
                    this.Goods_Id = Goods_Id;
                }
            }

            /**
             * Pairs an activity price with a regular price per entry; nothing enforces any
             * ordering between them, such as the activity price being lower.
             */
            public static class SkuBean {
                private double activityprice;
                private double price;
                private int storage;
                private int good_id;
                /**
                 * Kept as one raw String; no splitting or parsing of the specification happens in
                 * this class.
                 */
                private String spec_values;

                public double getActivityprice() {
                    return activityprice;
                }

                public void setActivityprice(double activityprice) {
                    this.activityprice = activityprice;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getStorage() {
                    return storage;
                }

                public void setStorage(int storage) {
                    this.storage = storage;
                }

                public int getGood_id() {
                    return good_id;
                }

                public void setGood_id(int good_id) {
                    this.good_id = good_id;
                }

                public String getSpec_values() {
                    return spec_values;
                }

                public void setSpec_values(String spec_values) {
                    this.spec_values = spec_values;
                }
            }
        }
    }
}
