/*
 * Mutable coupon record with couponid, an isused flag, price, orderamount and endtime. Its fields
 * match those of ChatTextModel.ChatBean.CouponBean, yet the two are separate types with no
 * conversion between them here.
 */
package com.cn.nordenor.bean;

public class ChatCouponHttpModel {
    private int couponid;
    private boolean isused;
    private double price;
    private double orderamount;
    private String endtime;

    public int getCouponid() {
        return couponid;
    }

    public void setCouponid(int couponid) {
        this.couponid = couponid;
    }

    /**
     * The getter is named isIsused because the boolean field itself is named isused.
     */
    public boolean isIsused() {
        return isused;
    }

    public void setIsused(boolean isused) {
        this.isused = isused;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(double orderamount) {
        this.orderamount = orderamount;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
