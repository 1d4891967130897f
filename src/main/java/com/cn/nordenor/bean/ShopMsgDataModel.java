package com.cn.nordenor.bean;

public class ShopMsgDataModel {

    public static class DataBean {

        private int VIP;
        private String createDate;
        private int fans;
        private String head_url;
        private boolean is_fav_shop;
        private String logo;
        private String mobile;
        private double money;
        private String nickname;
        private String region;
        private double score;
        private String shop_url;
        private int shopid;
        private String shopname;
        private int shopuserid;
        private double star_buyer;
        private double star_intro;
        private double star_logic;
        private String state;
        private String url;
        private String web_logo;

        public int getVIP() {
            return VIP;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getFans() {
            return fans;
        }

        public String getHead_url() {
            return head_url;
        }

        public boolean isIs_fav_shop() {
            return is_fav_shop;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public double getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRegion() {
            return region;
        }

        public double getScore() {
            return score;
        }

        public String getShop_url() {
            return shop_url;
        }

        public int getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public int getShopuserid() {
            return shopuserid;
        }

        public double getStar_buyer() {
            return star_buyer;
        }

        public double getStar_intro() {
            return star_intro;
        }

        public double getStar_logic() {
            return star_logic;
        }

        public String getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }

        public String getWeb_logo() {
            return web_logo;
        }
    }
}
