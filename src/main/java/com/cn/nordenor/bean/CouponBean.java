package com.cn.nordenor.bean;

public class CouponBean {
    private int couponId;
    private double minusprice;
    private double price;
    private String begintime;
    private String endtime;
    private int count;

    public int getCouponId() {
        return couponId;
    }

    public double getMinusprice() {
        return minusprice;
    }

    public double getPrice() {
        return price;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getCount() {
        return count;
    }
}
