/*
 * Holds a response decoded from JSON by Gson: a handful of top-level counters and a list of
 * ListBean entries, each one element of the JSON array under "list". The top-level fields carry no
 * @SerializedName, so each JSON key must equal the Java field name exactly, underscores included,
 * while ListBean mixes annotated capitalised keys with unannotated ones. Accessors only read and
 * write fields, with no checks or copying. Missing keys leave numbers at 0, booleans false and
 * references null, so getList returns null rather than an empty list when "list" is absent.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates it through the implicit no-argument constructor and fills fields by reflection;
 * with no equals or hashCode, instances compare by identity.
 */
public class DirectSellBean {

    /**
     * No annotation, so Gson uses the field name itself as the key; renaming this field changes
     * which key is read.
     */
    private int approvecount;
    private int curnum;
    private int downsalecount;
    private int onsalecount;
    private int pages;
    private int rank_points;
    /**
     * Typed as Object, so Gson fills it by default with a String, a Double, a Boolean, a List or a
     * Map depending on the JSON, or null.
     */
    private Object title;
    /**
     * Declared as List<ListBean>, so Gson builds typed ListBean entries; a JSON null or missing
     * key leaves this null, while an empty array gives an empty list.
     */
    private List<ListBean> list;

    public int getApprovecount() {
        return approvecount;
    }

    public void setApprovecount(int approvecount) {
        this.approvecount = approvecount;
    }

    public int getCurnum() {
        return curnum;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public int getDownsalecount() {
        return downsalecount;
    }

    public void setDownsalecount(int downsalecount) {
        this.downsalecount = downsalecount;
    }

    public int getOnsalecount() {
        return onsalecount;
    }

    public void setOnsalecount(int onsalecount) {
        this.onsalecount = onsalecount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getRank_points() {
        return rank_points;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference; later changes to that list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing DirectSellBean instance,
     * using its implicit no-argument constructor.
     */
    public static class ListBean {
        /**
         * Capitalised keys are bound by annotation; fields further down without one, such as
         * activityId, use their field name as the key.
         */
        @SerializedName("ActivityProductsId")
        private int activityProductsId;
        @SerializedName("DiscountPrice")
        private double discountPrice;
        @SerializedName("EndDate")
        private String endDate;
        @SerializedName("IsImportant")
        private boolean isImportant;
        @SerializedName("Money")
        private double money;
        @SerializedName("State")
        private int state;
        /**
         * The field is named vIP with key "VIP", and its accessors are getVIP and setVIP.
         */
        @SerializedName("VIP")
        private int vIP;
        @SerializedName("VerticalPicurl")
        private Object verticalPicurl;
        /**
         * Unannotated, so the key read is exactly "activityId", the same key DirectDescentBean
         * maps by annotation.
         */
        private int activityId;
        private Object activity_sku;
        private double activityprice;
        private Object adordersn;
        /**
         * Annotated although it sits among unannotated fields; the key read is "BargainingPrice",
         * not "bargainingPrice".
         */
        @SerializedName("BargainingPrice")
        private double bargainingPrice;
        private Object biaoqian;
        private int buycount;
        private Object coupon;
        private int coupons;
        private int gifheight;
        private int gifwidth;
        private int id;
        private boolean isad;
        /**
         * Held as an int, not a boolean, so it is tested by numeric value.
         */
        private int is_favorite;
        /**
         * A String here, while DirectDescentBean holds the same key as a boolean, so values here
         * must be compared as text.
         */
        private String isbargaining;
        private Object isbk;
        private String isvirtual;
        private double marketprice;
        private double memberprice;
        private String picurl;
        private Object productlist;
        private String productname;
        private int producttype;
        private int productviewlogcount;
        private String region;
        /**
         * A double here, so a fee such as 8.5 is kept, whereas DirectDescentBean's int shippingfee
         * cannot read a fractional value.
         */
        private double shippingfee;
        private int shopid;
        private String shopname;
        private String shopno;
        private int shoptype;
        private Object sku;
        private int skucount;
        private Object tag;
        private int userlevel;

        private Object video_pic;
        private Object video_url;
        private int weizhi;

        public int getActivityProductsId() {
            return activityProductsId;
        }

        public void setActivityProductsId(int activityProductsId) {
            this.activityProductsId = activityProductsId;
        }

        /**
         * Reads activityStorage, which is declared at the bottom of the class; a method may use a
         * field declared later.
         */
        public int getActivityStorage() {
            return activityStorage;
        }

        public void setActivityStorage(int activityStorage) {
            this.activityStorage = activityStorage;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public boolean isIsImportant() {
            return isImportant;
        }

        public void setIsImportant(boolean isImportant) {
            this.isImportant = isImportant;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getVIP() {
            return vIP;
        }

        /**
         * The parameter VIP and the field vIP differ only in case, so the assignment needs no this
         * prefix.
         */
        public void setVIP(int VIP) {
            vIP = VIP;
        }

        public Object getVerticalPicurl() {
            return verticalPicurl;
        }

        public void setVerticalPicurl(Object verticalPicurl) {
            this.verticalPicurl = verticalPicurl;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public Object getActivity_sku() {
            return activity_sku;
        }

        public void setActivity_sku(Object activity_sku) {
            this.activity_sku = activity_sku;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public Object getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(Object adordersn) {
            this.adordersn = adordersn;
        }

        public double getBargainingPrice() {
            return bargainingPrice;
        }

        public void setBargainingPrice(double bargainingPrice) {
            this.bargainingPrice = bargainingPrice;
        }

        public Object getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(Object biaoqian) {
            this.biaoqian = biaoqian;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public Object getCoupon() {
            return coupon;
        }

        public void setCoupon(Object coupon) {
            this.coupon = coupon;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }


        public int getGifheight() {
            return gifheight;
        }

        public void setGifheight(int gifheight) {
            this.gifheight = gifheight;
        }

        public int getGifwidth() {
            return gifwidth;
        }

        public void setGifwidth(int gifwidth) {
            this.gifwidth = gifwidth;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Boolean getter with the is prefix, giving isIsad; JavaBeans introspection reports the
         * property as isad.
         */
        public boolean isIsad() {
            return isad;
        }

        public void setIsad(boolean isad) {
            this.isad = isad;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        /**
         * Returns the String as sent, or null when the key was absent.
         */
        public String getIsbargaining() {
            return isbargaining;
        }

        public void setIsbargaining(String isbargaining) {
            this.isbargaining = isbargaining;
        }

        public Object getIsbk() {
            return isbk;
        }

        public void setIsbk(Object isbk) {
            this.isbk = isbk;
        }

        public String getIsvirtual() {
            return isvirtual;
        }

        public void setIsvirtual(String isvirtual) {
            this.isvirtual = isvirtual;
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

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public Object getProductlist() {
            return productlist;
        }

        public void setProductlist(Object productlist) {
            this.productlist = productlist;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public int getProducttype() {
            return producttype;
        }

        public void setProducttype(int producttype) {
            this.producttype = producttype;
        }

        public int getProductviewlogcount() {
            return productviewlogcount;
        }

        public void setProductviewlogcount(int productviewlogcount) {
            this.productviewlogcount = productviewlogcount;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public double getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(double shippingfee) {
            this.shippingfee = shippingfee;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopno() {
            return shopno;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        public int getShoptype() {
            return shoptype;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
        }

        /**
         * Raw Object from Gson; check instanceof before casting, since a JSON array of objects
         * arrives as a List of Maps.
         */
        public Object getSku() {
            return sku;
        }

        public void setSku(Object sku) {
            this.sku = sku;
        }

        public int getSkucount() {
            return skucount;
        }

        public void setSkucount(int skucount) {
            this.skucount = skucount;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public int getUserlevel() {
            return userlevel;
        }

        public void setUserlevel(int userlevel) {
            this.userlevel = userlevel;
        }

        public Object getVideo_pic() {
            return video_pic;
        }

        public void setVideo_pic(Object video_pic) {
            this.video_pic = video_pic;
        }

        public Object getVideo_url() {
            return video_url;
        }

        public void setVideo_url(Object video_url) {
            this.video_url = video_url;
        }

        public int getWeizhi() {
            return weizhi;
        }

        public void setWeizhi(int weizhi) {
            this.weizhi = weizhi;
        }

        /**
         * Declared last but read like any other field, since Gson's matching of keys to fields
         * does not depend on declaration order.
         */
        @SerializedName("ActivityStorage")
        private int activityStorage;
    }
}
