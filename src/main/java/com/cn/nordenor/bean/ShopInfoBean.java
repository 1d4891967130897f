package com.cn.nordenor.bean;

public class ShopInfoBean {

    private int VIP;
    private String baner;
    private int buycount;
    private int fans;
    private String head_url;
    private boolean is_fav_shop;
    private LiveListBean.ListBean live;
    private String logo;
    private String nickname;
    private int salecount;
    private double score;
    private int shopid;
    private String shopname;
    private int shopuserid;

    public int getVIP() {
        return VIP;
    }

    public String getBaner() {
        return baner;
    }

    public int getBuycount() {
        return buycount;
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

    public void setIs_fav_shop(boolean is_fav_shop) {
        this.is_fav_shop = is_fav_shop;
    }

    public LiveListBean.ListBean getLive() {
        return live;
    }

    public String getLogo() {
        return logo;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSalecount() {
        return salecount;
    }

    public double getScore() {
        return score;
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
}
