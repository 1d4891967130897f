/*
 * Holds one page of activity product listings: page and count totals at the top, a list of
 * ListBean products, and under each product two separate SKU lists, one of activity entries and
 * one of general SKU rows. Every accessor just stores or returns its field, so nothing here
 * computes totals, checks that counts match the list, or links entries across the lists. Unset
 * fields keep Java defaults of null, 0 or 0.0, and only SkuBean overrides toString.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ApplyActivityBean {

    /**
     * The four counters are held apart from each other and from list; none is derived from
     * list.size().
     */
    private int pages;
    private int onsalecount;
    private int approvecount;
    private int downsalecount;
    /**
     * Kept next to pages but never compared with it here; any bound check between them belongs to
     * the caller.
     */
    private int curnum;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public int getOnsalecount() {
        return onsalecount;
    }

    public int getApprovecount() {
        return approvecount;
    }

    public int getDownsalecount() {
        return downsalecount;
    }

    public int getCurnum() {
        return curnum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setOnsalecount(int onsalecount) {
        this.onsalecount = onsalecount;
    }

    public void setApprovecount(int approvecount) {
        this.approvecount = approvecount;
    }

    public void setDownsalecount(int downsalecount) {
        this.downsalecount = downsalecount;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One product row; static nested, so it can be created alone, as can its two nested SKU
     * classes.
     */
    public static class ListBean {

        private int id;
        private int shopid;
        /**
         * Prices are doubles, so arithmetic on them can show binary rounding (0.1 + 0.2 is
         * 0.30000000000000004); round before display or equality tests.
         */
        private double memberprice;
        private String picurl;
        private String productname;
        private double marketprice;
        private String adordersn;
        private int activityId;
        private int buycount;
        /**
         * Object-typed, so the runtime type depends on whatever filled it and an unchecked cast
         * may throw ClassCastException; the same holds for shopno and shopname.
         */
        private Object region;
        /**
         * The shipping fee is an int while the prices are doubles, so a fractional fee cannot be
         * stored.
         */
        private int shippingfee;
        private int ActivityProductsId;
        /**
         * ActivityStorage appears here and again in each ActivitySkuBean; the values are stored
         * separately and nothing keeps them equal or makes this one a sum.
         */
        private int ActivityStorage;
        /**
         * activityprice exists at product level and in each SkuBean, and ActivityPrice in each
         * ActivitySkuBean; the three are independent fields.
         */
        private double activityprice;
        private Object shopno;
        private Object shopname;
        /**
         * The two lists share no index: nothing here pairs an ActivitySkuBean with a SkuBean, so a
         * caller needing both must match them itself, for example by ProductId against product_id.
         */
        private List<ActivitySkuBean> activity_sku;
        private List<SkuBean> sku;

        public int getId() {
            return id;
        }

        public int getShopid() {
            return shopid;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public String getAdordersn() {
            return adordersn;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getBuycount() {
            return buycount;
        }

        public Object getRegion() {
            return region;
        }

        public int getShippingfee() {
            return shippingfee;
        }

        public int getActivityProductsId() {
            return ActivityProductsId;
        }

        public int getActivityStorage() {
            return ActivityStorage;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public Object getShopno() {
            return shopno;
        }

        public Object getShopname() {
            return shopname;
        }

        /**
         * Returns the stored list reference itself, or null if never set; changes made through it
         * alter this object's data.
         */
        public List<ActivitySkuBean> getActivity_sku() {
            return activity_sku;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public void setShippingfee(int shippingfee) {
            this.shippingfee = shippingfee;
        }

        public void setActivityProductsId(int ActivityProductsId) {
            this.ActivityProductsId = ActivityProductsId;
        }

        public void setActivityStorage(int ActivityStorage) {
            this.ActivityStorage = ActivityStorage;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public void setShopno(Object shopno) {
            this.shopno = shopno;
        }

        public void setShopname(Object shopname) {
            this.shopname = shopname;
        }

        public void setActivity_sku(List<ActivitySkuBean> activity_sku) {
            this.activity_sku = activity_sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        /**
         * Holds ActivityStorage and ActivityPrice values keyed by ActivityId, Goods_Id and
         * ProductId, with plain accessors only.
         */
        public static class ActivitySkuBean {

            private int ID;
            private int ActivityId;
            private int Goods_Id;
            private int ProductId;
            private int ActivityStorage;
            private double ActivityPrice;

            public int getID() {
                return ID;
            }

            public int getActivityId() {
                return ActivityId;
            }

            public int getGoods_Id() {
                return Goods_Id;
            }

            public int getProductId() {
                return ProductId;
            }

            public int getActivityStorage() {
                return ActivityStorage;
            }

            public double getActivityPrice() {
                return ActivityPrice;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public void setActivityId(int ActivityId) {
                this.ActivityId = ActivityId;
            }

            public void setGoods_Id(int Goods_Id) {
                this.Goods_Id = Goods_Id;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public void setActivityStorage(int ActivityStorage) {
                this.ActivityStorage = ActivityStorage;
            }

            public void setActivityPrice(double ActivityPrice) {
                this.ActivityPrice = ActivityPrice;
            }
        }

        /**
         * A general SKU row: code, price, storage, place and spec strings, plus its own activity
         * and market prices.
         */
        public static class SkuBean {

            private int good_id;
            private int product_id;
            private String SKU;
            private double price;
            private int storage;
            private String store_place;
            /**
             * disabled is a String, not a boolean, so callers compare its text; no parsing is done
             * here.
             */
            private String disabled;
            /**
             * Spec values and props are kept as raw strings; no splitting into parts is done here.
             */
            private String spec_values;
            private String spec_props;
            /**
             * Defaults to 0.0 when not set, which looks the same as an activity price of zero.
             */
            private double activityprice;
            private double marketprice;
            private String pic_url;

            public int getGood_id() {
                return good_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getSKU() {
                return SKU;
            }

            public double getPrice() {
                return price;
            }

            public int getStorage() {
                return storage;
            }

            public String getStore_place() {
                return store_place;
            }

            public String getDisabled() {
                return disabled;
            }

            public String getSpec_values() {
                return spec_values;
            }

            public String getSpec_props() {
                return spec_props;
            }

            public double getActivityprice() {
                return activityprice;
            }

            public double getMarketprice() {
                return marketprice;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setGood_id(int good_id) {
                this.good_id = good_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setStorage(int storage) {
                this.storage = storage;
            }

            public void setStore_place(String store_place) {
                this.store_place = store_place;
            }

            public void setDisabled(String disabled) {
                this.disabled = disabled;
            }

            public void setSpec_values(String spec_values) {
                this.spec_values = spec_values;
            }

            public void setSpec_props(String spec_props) {
                this.spec_props = spec_props;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            @Override
            public String toString() {
                // Fields appear in declaration order except marketprice, which comes last after
                // pic_url; string fields are wrapped in single quotes and a null prints as 'null'.
                // For good_id 3, SKU "A1" and the rest unset it starts SkuBean{good_id=3,
                // product_id=0, SKU='A1', price=0.0, storage=0, store_place='null' and ends
                // marketprice=0.0}.
                return "SkuBean{" +
                        "good_id=" + good_id +
                        ", product_id=" + product_id +
                        ", SKU='" + SKU + '\'' +
                        ", price=" + price +
                        ", storage=" + storage +
                        ", store_place='" + store_place + '\'' +
                        ", disabled='" + disabled + '\'' +
                        ", spec_values='" + spec_values + '\'' +
                        ", spec_props='" + spec_props + '\'' +
                        ", activityprice=" + activityprice +
                        ", pic_url='" + pic_url + '\'' +
                        ", marketprice=" + marketprice +
                        '}';
            }
        }
    }
}
