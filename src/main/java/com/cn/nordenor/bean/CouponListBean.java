package com.cn.nordenor.bean;

public class CouponListBean {
    private String use_count;
    private int count;
    private String shopid;
    private String limitnum;
    private boolean ishomeshow;
    private String price;
    private String picurl;
    private double minusprice;
    private String isdel;
    private int num;
    private String endtime;
    private String begintime;
    private String name;
    private int couponId;

    public String getUse_count() {
        return use_count;
    }

    public int getCount() {
        return count;
    }

    public String getShopid() {
        return shopid;
    }

    public String getLimitnum() {
        return limitnum;
    }

    public boolean isIshomeshow() {
        return ishomeshow;
    }

    public String getPrice() {
        return price;
    }

    public String getPicurl() {
        return picurl;
    }

    public double getMinusprice() {
        return minusprice;
    }

    public String getIsdel() {
        return isdel;
    }

    public int getNum() {
        return num;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getName() {
        return name;
    }

    public int getCouponId() {
        return couponId;
    }
}
