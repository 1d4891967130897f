/*
 * Models a paged group-booking response. The outer object holds counters, paging numbers and a
 * list of ListBean rows. Each row carries product and activity pricing plus two nested lists: sku
 * with per-variant data and activity_sku with per-variant activity data. ListBean implements
 * MultiItemEntity so a multi-type adapter can ask each row for its layout code; the outer class
 * does not. All types are plain holders whose setters overwrite fields without checks. List
 * references are stored and returned as given, so changing a returned list changes what every
 * holder of that reference sees.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GroupBookingBean {


    /**
     * Compile-time int constants. No code in this file assigns them to an itemType, so a ListBean
     * reports one of them only after a caller sets it.
     */
    public static final int GROUP_BOOK_1 = 1;
    public static final int GROUP_BOOK_2 = 2;

    /**
     * These counters default to 0 and are stored independently. Nothing here checks that they add
     * up to the size of list.
     */
    private int onsalecount;
    private int downsalecount;
    private int approvecount;

    /**
     * pages and curnum are plain ints with no bounds checks. For example, curnum can be larger
     * than pages and is still stored.
     */
    private int pages;

    /**
     * null until setList is called, so getList can return null. Check for null before iterating.
     */
    private List<ListBean> list;

    public int getOnsalecount() {
        return onsalecount;
    }

    public void setOnsalecount(int onsalecount) {
        this.onsalecount = onsalecount;
    }

    public int getDownsalecount() {
        return downsalecount;
    }

    public void setDownsalecount(int downsalecount) {
        this.downsalecount = downsalecount;
    }

    public int getApprovecount() {
        return approvecount;
    }

    public void setApprovecount(int approvecount) {
        this.approvecount = approvecount;
    }

    /**
     * Declared between methods, which Java allows. It has no initializer, so its position in the
     * class does not change its default of 0.
     */
    private int curnum;

    public int getCurnum() {
        return curnum;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this response too.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One product row in the response. It keeps ids, prices, shop details and the two variant
     * lists, and reports its layout code to a multi-type adapter through getItemType.
     */
    public static class ListBean implements MultiItemEntity {

        private String productname;
        private String picurl;
        private double marketprice;
        private double memberprice;
        private int buycount;
        private int id;
        /**
         * activityprice, memberprice and marketprice are independent doubles. No method here
         * computes one from another or compares them.
         */
        private double activityprice;
        private double CouponAmount;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        /**
         * Declared after its own accessors, which is legal because field order inside a class does
         * not limit where methods can use a field.
         */
        private int activityId;
        private String adordersn;

        public String getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        /**
         * Returns an Object, so callers must check the runtime type with instanceof before
         * casting. It is null if never set.
         */
        public Object getRegion() {
            return region;
        }

        public void setRegion(Object region) {
            this.region = region;
        }

        public Object getShopname() {
            return shopname;
        }

        public void setShopname(Object shopname) {
            this.shopname = shopname;
        }

        public Object getShopno() {
            return shopno;
        }

        public void setShopno(Object shopno) {
            this.shopno = shopno;
        }

        private int shopid;
        /**
         * region, shopname and shopno are typed Object, not String, so whatever value was stored
         * is returned with its runtime type unchanged.
         */
        private Object region;

        private Object shopname;
        private Object shopno;

        public double getCouponAmount() {
            return CouponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            CouponAmount = couponAmount;
        }

        public int getActivityProductsId() {
            return ActivityProductsId;
        }

        public void setActivityProductsId(int activityProductsId) {
            ActivityProductsId = activityProductsId;
        }

        /**
         * ActivitySkuBean has a field of the same name; the two are separate fields. Setting this
         * one does not update any entry in activity_sku, and the reverse is also true.
         */
        private int ActivityProductsId;
        /**
         * This row-level ActivityStorage is separate from each SkuBean's storage and each
         * ActivitySkuBean's ActivityStorage. No total is computed across them.
         */
        private int ActivityStorage;

        public int getActivityStorage() {
            return ActivityStorage;
        }

        public void setActivityStorage(int activityStorage) {
            ActivityStorage = activityStorage;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        private int shippingfee;

        public int getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(int shippingfee) {
            this.shippingfee = shippingfee;
        }

        /**
         * Both lists start as null. Nothing links sku entries to activity_sku entries by position
         * or size, so a lookup between them must match on ids such as good_id and Goods_Id.
         */
        private List<SkuBean> sku;
        private List<ActivitySkuBean> activity_sku;

        /**
         * Defaults to 0 until setItemType runs, so it matches neither GROUP_BOOK_1 nor
         * GROUP_BOOK_2 before then.
         */
        private int itemType;

        /**
         * Returns the stored code unchanged. The adapter's layout choice for this row depends
         * entirely on the last setItemType call.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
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
         * Per-variant data for one product. It carries its own price, activityprice and
         * marketprice, separate from the row-level prices in ListBean.
         */
        public static class SkuBean {

            private int good_id;
            private int product_id;
            /**
             * Field and setter parameter share the name SKU, so the setter needs "this.SKU" to
             * reach the field.
             */
            private String SKU;
            private double price;
            private int storage;
            private String store_place;
            /**
             * disabled is a String, not a boolean. Compare it by content and allow for null.
             */
            private String disabled;
            private String spec_values;
            private String spec_props;
            private double activityprice;
            private String pic_url;
            private double marketprice;

            public int getGood_id() {
                return good_id;
            }

            public void setGood_id(int good_id) {
                this.good_id = good_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getSKU() {
                return SKU;
            }

            public void setSKU(String SKU) {
                this.SKU = SKU;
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

            public String getStore_place() {
                return store_place;
            }

            public void setStore_place(String store_place) {
                this.store_place = store_place;
            }

            public String getDisabled() {
                return disabled;
            }

            public void setDisabled(String disabled) {
                this.disabled = disabled;
            }

            public String getSpec_values() {
                return spec_values;
            }

            public void setSpec_values(String spec_values) {
                this.spec_values = spec_values;
            }

            public String getSpec_props() {
                return spec_props;
            }

            public void setSpec_props(String spec_props) {
                this.spec_props = spec_props;
            }

            public double getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public double getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }

            /**
             * Builds a debug string with String fields wrapped in single quotes and numbers left
             * bare. For example, SKU "A1" with price 9.9 gives "SKU='A1', price=9.9". A null
             * String field appears as 'null', because string concatenation turns null into the
             * text null.
             */
            @Override
            public String toString() {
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

        /**
         * Activity data for one variant: the activity and product ids, the activity stock and
         * price, and a commission, each stored as given.
         */
        public static class ActivitySkuBean {

            private int ID;
            private int ActivityId;
            private int ProductId;
            private int Goods_Id;
            private int ActivityStorage;
            private double ActivityPrice;
            private int ActivityProductsId;

            public int getActivityProductsId() {
                return ActivityProductsId;
            }

            public void setActivityProductsId(int activityProductsId) {
                ActivityProductsId = activityProductsId;
            }

            /**
             * Commission is a double stored unchanged. Nothing here computes it from
             * ActivityPrice.
             */
            private double Commission;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getActivityId() {
                return ActivityId;
            }

            /**
             * The parameter name matches the field ActivityId exactly, so "this." is required.
             * Without it the parameter would be assigned to itself and the field would stay 0.
             */
            public void setActivityId(int ActivityId) {
                this.ActivityId = ActivityId;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public int getGoods_Id() {
                return Goods_Id;
            }

            public void setGoods_Id(int Goods_Id) {
                this.Goods_Id = Goods_Id;
            }

            public int getActivityStorage() {
                return ActivityStorage;
            }

            public void setActivityStorage(int ActivityStorage) {
                this.ActivityStorage = ActivityStorage;
            }

            public double getActivityPrice() {
                return ActivityPrice;
            }

            public void setActivityPrice(double ActivityPrice) {
                this.ActivityPrice = ActivityPrice;
            }

            public double getCommission() {
                return Commission;
            }

            public void setCommission(double Commission) {
                this.Commission = Commission;
            }
        }
    }

}
