/*
 * Holds a list of ListBean video entries. Each entry carries counters (collectcount, comments,
 * fav, likes, share), flags kept as ints (isFavorite, islikes, vip), product data, shop data, and
 * a video picture and URL. The outer class is read-only and returns its stored list. ListBean has
 * setters for nearly every field, so an entry can be built or updated in place, and it implements
 * Serializable so entries can pass through Java object serialization.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class VideoListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every field is a primitive or a String, so default serialization covers the whole object
     * without extra types.
     */
    public static class ListBean implements Serializable {

        private int collectcount;
        private int comments;
        /**
         * coupon is the only field with a getter but no setter, so it cannot be changed through
         * this class.
         */
        private String coupon;
        private int fav;
        private int id;
        /**
         * isFavorite and islikes are ints rather than booleans; their setters accept any int, so
         * no two-state range is enforced.
         */
        private int isFavorite;
        private int islikes;
        /**
         * likes and the other counters are plain ints, changed only by replacing the whole value
         * through their setters.
         */
        private int likes;
        /**
         * memberprice is a double, so setMemberprice takes fractional values directly.
         */
        private double memberprice;
        private String picurl;
        private String productname;
        private int share;
        /**
         * shopId is an int while shopNo is a String; each has its own setter, so nothing keeps the
         * two shop identifiers matching.
         */
        private int shopId;
        private String shopName;
        private String shopNo;
        private String shopPic;
        private String video_pic;
        private String video_url;
        private int vip;

        public int getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(int collectcount) {
            this.collectcount = collectcount;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public String getCoupon() {
            return coupon;
        }

        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public int getIslikes() {
            return islikes;
        }

        public void setIslikes(int islikes) {
            this.islikes = islikes;
        }

        public int getLikes() {
            return likes;
        }

        /**
         * Overwrites the count with the passed value; callers work out any change before calling.
         */
        public void setLikes(int likes) {
            this.likes = likes;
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

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopNo() {
            return shopNo;
        }

        public void setShopNo(String shopNo) {
            this.shopNo = shopNo;
        }

        public String getShopPic() {
            return shopPic;
        }

        public void setShopPic(String shopPic) {
            this.shopPic = shopPic;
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

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }
}
