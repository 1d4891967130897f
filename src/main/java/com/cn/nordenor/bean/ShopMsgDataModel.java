/*
 * Models a shop profile. DataBean holds identity, contact, rating and balance fields, each with a
 * plain getter and a setter that does no checks. The outer class has no fields and only names
 * DataBean, which ShopInfoBean extends, so any field added here also appears on every
 * ShopInfoBean.
 */
package com.cn.nordenor.bean;

public class ShopMsgDataModel {

    /**
     * Static and non-final, so it can be created without an enclosing ShopMsgDataModel and
     * extended by subclasses such as ShopInfoBean.
     */
    public static class DataBean {

        private int VIP;
        private String createDate;
        private int fans;
        /**
         * head_url, logo, shop_url, url and web_logo are five separate String fields. Each setter
         * writes only its own field, so updating one image or link leaves the others unchanged.
         */
        private String head_url;
        /**
         * The boolean getter is named isIs_fav_shop, with the prefix doubled. setIs_fav_shop
         * writes only this field.
         */
        private boolean is_fav_shop;
        private String logo;
        private String mobile;
        /**
         * money is a double, so arithmetic on it can pick up binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004. Format it before display.
         */
        private double money;
        private String nickname;
        private String region;
        /**
         * score and the three star fields are doubles with no range check in their setters, so any
         * value, including a negative one, is stored as given.
         */
        private double score;
        private String shop_url;
        /**
         * shopid and shopuserid are two independent ints. Nothing here ties one to the other, and
         * both read 0 until set.
         */
        private int shopid;
        private String shopname;
        private int shopuserid;
        private double star_buyer;
        private double star_intro;
        private double star_logic;
        /**
         * state is a plain String, so any text passes through setState unchecked.
         */
        private String state;
        private String url;
        private String web_logo;

        public int getVIP() {
            return VIP;
        }

        public void setVIP(int VIP) {
            this.VIP = VIP;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public String getHead_url() {
            return head_url;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public boolean isIs_fav_shop() {
            return is_fav_shop;
        }

        public void setIs_fav_shop(boolean is_fav_shop) {
            this.is_fav_shop = is_fav_shop;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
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

        public int getShopuserid() {
            return shopuserid;
        }

        public void setShopuserid(int shopuserid) {
            this.shopuserid = shopuserid;
        }

        public double getStar_buyer() {
            return star_buyer;
        }

        public void setStar_buyer(double star_buyer) {
            this.star_buyer = star_buyer;
        }

        public double getStar_intro() {
            return star_intro;
        }

        public void setStar_intro(double star_intro) {
            this.star_intro = star_intro;
        }

        public double getStar_logic() {
            return star_logic;
        }

        public void setStar_logic(double star_logic) {
            this.star_logic = star_logic;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWeb_logo() {
            return web_logo;
        }

        public void setWeb_logo(String web_logo) {
            this.web_logo = web_logo;
        }
    }
}
