/*
 * Holds one record of strings and ints (URLs, picture, color, creation time, order, shop id,
 * title) with plain getters and setters and no checks. It implements Serializable so it can pass
 * through Java serialization.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and previously serialized instances then fail to
 * deserialize.
 */
public class ShopBannerListBean implements Serializable {

    private String ADUrl;
    private String APPpicurl;
    private int ID;
    private String appurl;
    private String color;
    private String createTime;
    /**
     * orders is a plain int with no ordering applied here, so any sorting by it is left to the
     * caller.
     */
    private int orders;
    private String picBig;
    private int shopId;
    private String title;

    public String getADUrl() {
        return ADUrl;
    }

    public void setADUrl(String ADUrl) {
        this.ADUrl = ADUrl;
    }

    public String getAPPpicurl() {
        return APPpicurl;
    }

    public void setAPPpicurl(String APPpicurl) {
        this.APPpicurl = APPpicurl;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getPicBig() {
        return picBig;
    }

    public void setPicBig(String picBig) {
        this.picBig = picBig;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
