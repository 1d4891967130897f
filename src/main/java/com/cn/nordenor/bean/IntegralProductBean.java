/*
 * Models one page of a product listing: counters and paging numbers on the outer object, and the
 * products as a list of nested ListBean records. No @SerializedName is used, so when Gson fills it
 * each JSON key must equal the field name exactly, including underscores and case, as in
 * rank_points and Row. Every accessor is a plain get or set with no checks or copying, so the list
 * passed to setList is the same instance getList returns.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class IntegralProductBean {

    private int approvecount;
    private int curnum;
    private int downsalecount;
    private int onsalecount;
    /**
     * pages is stored as given. Nothing here bounds it against curnum or the size of the list.
     */
    private int pages;
    private int rank_points;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a string stays a String, a
     * number becomes a Double, an object becomes a map, and null stays null. Check the runtime
     * type before casting.
     */
    private Object title;
    /**
     * Null when the JSON has no list key, so guard against that before iterating.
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One product entry. Prices are doubles. Flags such as isdel, isonsale and isspecialoffer are
     * kept as Strings rather than booleans, and points is also a String, so callers compare or
     * parse the text themselves.
     */
    public static class ListBean {

        private int activityId;
        private double activityprice;
        private int buycount;
        private int collectcount;
        private int columnid;
        private int hits;
        private String isdel;
        private String isonsale;
        private String isspecialoffer;
        /**
         * Object for the same reason as title: the runtime type follows the JSON value. For
         * example, 5 arrives as the Double 5.0, not as an Integer.
         */
        private Object limitnum;
        private double marketprice;
        private double memberprice;
        private int orders;
        private String picurl;
        private String points;
        private int productid;
        private String productname;
        /**
         * Capitalised field name. Gson matching is case-sensitive, so this field is filled only
         * from a key spelled exactly "Row", while getRow and setRow keep the usual bean naming.
         */
        private int Row;
        private int shopId;
        /**
         * Counts such as storage, buycount and hits stay 0 when their key is absent.
         */
        private int storage;
        /**
         * The two video fields are stored independently, so either may be null while the other is
         * set.
         */
        private String video_pic;
        private String video_url;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public void setIsonsale(String isonsale) {
            this.isonsale = isonsale;
        }

        public String getIsspecialoffer() {
            return isspecialoffer;
        }

        public void setIsspecialoffer(String isspecialoffer) {
            this.isspecialoffer = isspecialoffer;
        }

        public Object getLimitnum() {
            return limitnum;
        }

        public void setLimitnum(Object limitnum) {
            this.limitnum = limitnum;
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

        public void setMemberprice(int memberprice) {
            this.memberprice = memberprice;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public int getProductid() {
            return productid;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public int getRow() {
            return Row;
        }

        public void setRow(int row) {
            Row = row;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getStorage() {
            return storage;
        }

        public void setStorage(int storage) {
            this.storage = storage;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public void setVideo_pic(String video_pic) {
            this.video_pic = video_pic;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
