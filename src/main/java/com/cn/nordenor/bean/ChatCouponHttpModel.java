package com.cn.nordenor.bean;

public class ChatCouponHttpModel {
    private int couponid;
    private boolean isused;
    private String price;
    private double orderamount;
    private String endtime;

    public int getCouponid() {
        return couponid;
    }

    public boolean isIsused() {
        return isused;
    }

    public String getPrice() {
        return price;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public String getEndtime() {
        return endtime;
    }
}
