/*
 * Holds one page of product results: a title, several integer counters and a list of ListBean
 * rows, each a flat record of product, shop, price, coupon, media and activity values. The Gson
 * @SerializedName annotations show it is filled from JSON: annotated fields read the capitalized
 * key named in the annotation, and every other field reads a key spelled exactly like the field.
 * Every field is a plain value behind a getter and setter, with no checks, conversion or copying,
 * so a read returns exactly what Gson or a caller last stored. ListBean implements MultiItemEntity
 * so a BaseRecyclerViewAdapterHelper adapter can choose each row's layout from getItemType. Unset
 * numbers read 0, booleans false and references null.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer page object. None of its fields is annotated, so Gson matches each one to the key with the
 * same lower-case spelling, including the underscore in rank_points.
 */
public class UchooseProductBean {
    private int approvecount;
    private int curnum;
    private int downsalecount;
    /**
     * getList hands out this same reference and setList stores the caller's list as given, so
     * adding to or removing from the returned list changes this bean. The field is null when the
     * key is absent, so callers must check it before iterating.
     */
    private List<ListBean> list;
    private int onsalecount;
    private int pages;
    private int rank_points;
    private String title;

    public int getApprovecount() {
        return approvecount;
    }

    public int getCurnum() {
        return curnum;
    }

    public int getDownsalecount() {
        return downsalecount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getOnsalecount() {
        return onsalecount;
    }

    public int getPages() {
        return pages;
    }

    public int getRank_points() {
        return rank_points;
    }

    public String getTitle() {
        return title;
    }

    public void setApprovecount(int approvecount) {
        this.approvecount = approvecount;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public void setDownsalecount(int downsalecount) {
        this.downsalecount = downsalecount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setOnsalecount(int onsalecount) {
        this.onsalecount = onsalecount;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * One product row. getItemType is the only interface method it supplies, and the adapter uses
     * it to pick the row's view; every other member only holds data.
     */
    public static class ListBean implements MultiItemEntity {

        private int activityId;
        /**
         * The annotation string, not the Java name, decides which key fills the field. Renaming
         * the camelCase field leaves parsing unchanged, but editing the annotation text breaks the
         * link to the JSON key.
         */
        @SerializedName("ActivityProductsId")
        private int activityProductsId;
        @SerializedName("BargainingPrice")
        private double bargainingPrice;
        @SerializedName("Money")
        private double money;
        @SerializedName("ActivityStorage")
        private int activityStorage;
        @SerializedName("State")
        private int state;
        /**
         * The field is named vIP and is read through getVIP and setVIP, while the JSON key is the
         * upper-case VIP from the annotation.
         */
        @SerializedName("VIP")
        private int vIP;
        /**
         * Kept as raw text; nothing in this class parses it into a date or compares it with the
         * current time.
         */
        @SerializedName("EndDate")
        private String endDate;
        /**
         * Typed as Object, like sku, isbk, video_url, video_pic and activity_sku. Gson stores
         * whatever JSON arrives as a String, a Double, a Boolean, a map, a list or null. A numeric
         * value therefore comes back as a Double, and casting it to Integer throws
         * ClassCastException.
         */
        private Object adordersn;
        private int id;
        private int shopid;
        private String productname;
        private double marketprice;
        private double memberprice;
        private String picurl;
        private int skucount;
        private int shoptype;
        private String shopname;
        private String shopno;
        private String region;
        private int producttype;
        private double shippingfee;
        private int userlevel;
        private String tag;
        /**
         * tag and biaoqian are separate Strings, and nothing here derives one from the other.
         */
        private String biaoqian;
        private Object sku;
        /**
         * Held as a String rather than a boolean, so any test must compare its text.
         */
        private String isbargaining;
        private Object isbk;
        private String coupon;
        private int coupons;
        private int buycount;
        private Object video_url;
        private int isvirtual;
        private Object video_pic;
        private int gifheight;
        private int gifwidth;
        private int weizhi;
        private Object activity_sku;
        /**
         * A plain boolean, so a missing key leaves it false.
         */
        private boolean isad;
        /**
         * No annotation, so Gson fills this only from a key named exactly itemType. If the
         * response lacks that key, every row reports type 0 to the adapter unless setItemType is
         * called after parsing.
         */
        private int itemType;
        @SerializedName("VerticalPicurl")
        private String verticalPicurl;
        @SerializedName("IsImportant")
        private boolean isImportant;

        /**
         * Accessor for the DiscountPrice field declared below it. Java allows members in any
         * order, and Gson still maps the field by its annotation.
         */
        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        @SerializedName("DiscountPrice")
        private double discountPrice;
        private double activityprice;
        /**
         * The element type is another bean's nested class, so any field change in
         * HomeProductsModel.ListBean.ProductlistBean also changes how these entries parse. The
         * list reference is stored and returned without copying.
         */
        private List<HomeProductsModel.ListBean.ProductlistBean> productlist;

        public int getActivityId() {
            return activityId;
        }

        public int getActivityProductsId() {
            return activityProductsId;
        }

        public double getBargainingPrice() {
            return bargainingPrice;
        }

        public double getMoney() {
            return money;
        }

        public int getActivityStorage() {
            return activityStorage;
        }

        public int getState() {
            return state;
        }

        public int getVIP() {
            return vIP;
        }

        public String getEndDate() {
            return endDate;
        }

        public Object getAdordersn() {
            return adordersn;
        }

        public int getId() {
            return id;
        }

        public int getShopid() {
            return shopid;
        }

        public String getProductname() {
            return productname;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getSkucount() {
            return skucount;
        }

        public int getShoptype() {
            return shoptype;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopno() {
            return shopno;
        }

        public String getRegion() {
            return region;
        }

        public int getProducttype() {
            return producttype;
        }

        public double getShippingfee() {
            return shippingfee;
        }

        public int getUserlevel() {
            return userlevel;
        }

        public String getTag() {
            return tag;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public Object getSku() {
            return sku;
        }

        public String getIsbargaining() {
            return isbargaining;
        }

        public Object getIsbk() {
            return isbk;
        }

        public String getCoupon() {
            return coupon;
        }

        public int getCoupons() {
            return coupons;
        }

        public int getBuycount() {
            return buycount;
        }

        public Object getVideo_url() {
            return video_url;
        }

        public int getIsvirtual() {
            return isvirtual;
        }

        public Object getVideo_pic() {
            return video_pic;
        }

        public int getGifheight() {
            return gifheight;
        }

        public int getGifwidth() {
            return gifwidth;
        }

        public int getWeizhi() {
            return weizhi;
        }

        public Object getActivity_sku() {
            return activity_sku;
        }

        public boolean isIsad() {
            return isad;
        }

        /**
         * BaseRecyclerViewAdapterHelper calls this for each row and inflates the layout registered
         * for that number. For example, a row holding 2 gets the view registered for type 2.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * The field is a String, but this getter's return type is Object, so callers need a cast
         * to use the result as text.
         */
        public Object getVerticalPicurl() {
            return verticalPicurl;
        }

        public boolean isIsImportant() {
            return isImportant;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public List<HomeProductsModel.ListBean.ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setActivityProductsId(int ActivityProductsId) {
            this.activityProductsId = ActivityProductsId;
        }

        public void setBargainingPrice(double BargainingPrice) {
            this.bargainingPrice = BargainingPrice;
        }

        public void setMoney(double Money) {
            this.money = Money;
        }

        public void setActivityStorage(int ActivityStorage) {
            this.activityStorage = ActivityStorage;
        }

        public void setState(int State) {
            this.state = State;
        }

        public void setVIP(int VIP) {
            this.vIP = VIP;
        }

        public void setEndDate(String EndDate) {
            this.endDate = EndDate;
        }

        public void setAdordersn(Object adordersn) {
            this.adordersn = adordersn;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setSkucount(int skucount) {
            this.skucount = skucount;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setProducttype(int producttype) {
            this.producttype = producttype;
        }

        public void setShippingfee(double shippingfee) {
            this.shippingfee = shippingfee;
        }

        public void setUserlevel(int userlevel) {
            this.userlevel = userlevel;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public void setSku(Object sku) {
            this.sku = sku;
        }

        public void setIsbargaining(String isbargaining) {
            this.isbargaining = isbargaining;
        }

        public void setIsbk(Object isbk) {
            this.isbk = isbk;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public void setVideo_url(Object video_url) {
            this.video_url = video_url;
        }

        public void setIsvirtual(int isvirtual) {
            this.isvirtual = isvirtual;
        }

        public void setVideo_pic(Object video_pic) {
            this.video_pic = video_pic;
        }

        public void setGifheight(int gifheight) {
            this.gifheight = gifheight;
        }

        public void setGifwidth(int gifwidth) {
            this.gifwidth = gifwidth;
        }

        public void setWeizhi(int weizhi) {
            this.weizhi = weizhi;
        }

        public void setActivity_sku(Object activity_sku) {
            this.activity_sku = activity_sku;
        }

        public void setIsad(boolean isad) {
            this.isad = isad;
        }

        /**
         * Lets code assign the row's adapter type after parsing, which is the only way to vary it
         * when the JSON carries no itemType key.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setVerticalPicurl(String verticalPicurl) {
            this.verticalPicurl = verticalPicurl;
        }

        public void setIsImportant(boolean IsImportant) {
            this.isImportant = IsImportant;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public void setProductlist(List<HomeProductsModel.ListBean.ProductlistBean> productlist) {
            this.productlist = productlist;
        }

    }
}
