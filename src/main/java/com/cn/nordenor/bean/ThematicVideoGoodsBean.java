/*
 * Holds one page of goods entries, each with video and activity fields, as a plain mutable data
 * object. The outer object carries a page count, an untyped data slot and the list of ListBean
 * entries. Nothing is computed or checked, so every getter returns exactly what was last set, or
 * the Java default (0, false or null) for a field never set. toString walks down into the list so
 * the whole page prints as one string.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ThematicVideoGoodsBean {

    /**
     * A page count with no check against the size of list; it stays 0 when never set.
     */
    private int pages;
    /**
     * Typed as Object, so whatever was stored comes back uncast and callers must test its runtime
     * type before using it.
     */
    private Object data;
    /**
     * Null until set, not an empty list, so callers iterating it must handle null.
     */
    private List<ListBean> list;

    public Object getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up through
     * getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    @Override
    public String toString() {
        // Relies on the list's own toString, which for standard collections prints each entry
        // through ListBean.toString, e.g. "list=[ListBean{...}, ListBean{...}]"; a null list
        // prints "list=null".
        return "ThematicVideoGoodsBean{" +
                "pages=" + pages +
                ", data=" + data +
                ", list=" + list +
                '}';
    }

    /**
     * Static, so an entry can be built on its own with no ThematicVideoGoodsBean instance behind
     * it.
     */
    public static class ListBean {

        private int activityid;
        private int activitytypeid;
        private int orders;
        /**
         * The only boolean field here; its getter is isIsapprove, following the is-prefix
         * convention for boolean properties.
         */
        private boolean isapprove;
        private int activitystorage;
        private int activitybuycount;
        private int columnid;
        private String productname;
        /**
         * Prices are double, so values such as 0.1 are binary approximations and sums or equality
         * checks can show rounding error, e.g. 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double marketprice;
        private double memberprice;
        private String picurl;
        private int hits;
        private int buycount;
        /**
         * Held as a String, not a boolean, so any check compares text rather than a flag; null
         * when never set.
         */
        private String isdel;
        private int id;
        /**
         * coupon is an untyped Object while coupons below is an int; the two are separate fields
         * and neither is derived from the other.
         */
        private Object coupon;
        private String biaoqian;
        private int shopId;
        private int coupons;
        /**
         * Underscore names are kept in both fields and accessors, so anything binding by field or
         * property name sees video_pic and video_url exactly as written.
         */
        private String video_pic;
        private String video_url;
        /**
         * Also a String like isdel; no values are checked here.
         */
        private String isonsale;

        public int getActivitybuycount() {
            return activitybuycount;
        }

        public int getActivityid() {
            return activityid;
        }

        public int getActivitystorage() {
            return activitystorage;
        }

        public int getActivitytypeid() {
            return activitytypeid;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public int getBuycount() {
            return buycount;
        }

        public int getColumnid() {
            return columnid;
        }

        public Object getCoupon() {
            return coupon;
        }

        public int getCoupons() {
            return coupons;
        }

        public int getHits() {
            return hits;
        }

        public int getId() {
            return id;
        }

        public String getIsdel() {
            return isdel;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public int getOrders() {
            return orders;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }

        public int getShopId() {
            return shopId;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public String getVideo_url() {
            return video_url;
        }

        public boolean isIsapprove() {
            return isapprove;
        }

        public void setActivitybuycount(int activitybuycount) {
            this.activitybuycount = activitybuycount;
        }

        public void setActivityid(int activityid) {
            this.activityid = activityid;
        }

        public void setActivitystorage(int activitystorage) {
            this.activitystorage = activitystorage;
        }

        public void setActivitytypeid(int activitytypeid) {
            this.activitytypeid = activitytypeid;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public void setCoupon(Object coupon) {
            this.coupon = coupon;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsapprove(boolean isapprove) {
            this.isapprove = isapprove;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public void setIsonsale(String isonsale) {
            this.isonsale = isonsale;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setVideo_pic(String video_pic) {
            this.video_pic = video_pic;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        @Override
        public String toString() {
            // Wraps String fields in single quotes and leaves numbers, booleans and coupon bare,
            // so a null productname prints as productname='null' while a null coupon prints as
            // coupon=null.
            return "ListBean{" +
                    "activityid=" + activityid +
                    ", activitytypeid=" + activitytypeid +
                    ", orders=" + orders +
                    ", isapprove=" + isapprove +
                    ", activitystorage=" + activitystorage +
                    ", activitybuycount=" + activitybuycount +
                    ", columnid=" + columnid +
                    ", productname='" + productname + '\'' +
                    ", marketprice=" + marketprice +
                    ", memberprice=" + memberprice +
                    ", picurl='" + picurl + '\'' +
                    ", hits=" + hits +
                    ", buycount=" + buycount +
                    ", isdel='" + isdel + '\'' +
                    ", id=" + id +
                    ", coupon=" + coupon +
                    ", biaoqian='" + biaoqian + '\'' +
                    ", shopId=" + shopId +
                    ", coupons=" + coupons +
                    ", video_pic='" + video_pic + '\'' +
                    ", video_url='" + video_url + '\'' +
                    ", isonsale='" + isonsale + '\'' +
                    '}';
        }
    }
}
