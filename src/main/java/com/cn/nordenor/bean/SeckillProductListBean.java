/*
 * Holds one product's prices, time window, percentage, picture and name. Only memberprice, picurl
 * and productId can be changed through setters; the rest keep their defaults unless written
 * directly.
 */
package com.cn.nordenor.bean;

public class SeckillProductListBean {

    /**
     * Prices are doubles, so a value such as 9.9 is held only approximately; format or compare
     * them with rounding rather than exact equality.
     */
    private double activityprice;
    private String adordersn;
    /**
     * beginTime and endTime are plain strings; nothing here checks their format or that one comes
     * before the other.
     */
    private String beginTime;
    private String endTime;
    private double marketprice;
    private double memberprice;
    private int percentage;
    private String picurl;
    private int productId;
    private String productname;

    public double getActivityprice() {
        return activityprice;
    }

    public String getAdordersn() {
        return adordersn;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getMarketprice() {
        return marketprice;
    }

    public double getMemberprice() {
        return memberprice;
    }

    public void setMemberprice(double memberprice) {
        this.memberprice = memberprice;
    }

    public int getPercentage() {
        return percentage;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductname() {
        return productname;
    }
}
