package com.cn.nordenor.bean;

public class GuessLikeListBean {
    private int itemType;
    private double activityprice;
    private String productname;
    private String picurl;
    private int id;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public double getActivityprice() {
        return activityprice;
    }

    public String getProductname() {
        return productname;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getId() {
        return id;
    }
}
