/*
 * Carries the same fourteen coupon values as CouponBean, taken in the same constructor order. It
 * has a getter for every field and no setters, so each instance is fixed after construction. The
 * fields are declared in exactly the reverse of the constructor's parameter order.
 */
package com.cn.nordenor.bean;

public class CouponListBean {
    private int use_count;
    private int count;
    private int shopid;
    private int limitnum;
    private boolean ishomeshow;
    private double price;
    private String picurl;
    private double minusprice;
    /**
     * isdel is a String, not a boolean, so any deleted-or-not test compares text.
     */
    private String isdel;
    private int num;
    private String endtime;
    private String begintime;
    private String name;
    private int couponId;

    /**
     * Follow this parameter list, not the field order, when calling. The doubles minusprice and
     * price sit only one slot apart, and the ints limitnum, shopid, count and use_count are
     * adjacent, so swapped arguments compile silently. For example, passing count 10 and use_count
     * 2 reversed stores count 2 and use_count 10.
     */
    public CouponListBean(int couponId, String name, String begintime, String endtime, int num, String isdel, double minusprice, String picurl, double price, boolean ishomeshow, int limitnum, int shopid, int count, int use_count) {
        this.couponId = couponId;
        this.name = name;
        this.begintime = begintime;
        this.endtime = endtime;
        this.num = num;
        this.isdel = isdel;
        this.minusprice = minusprice;
        this.picurl = picurl;
        this.price = price;
        this.ishomeshow = ishomeshow;
        this.limitnum = limitnum;
        this.shopid = shopid;
        this.count = count;
        this.use_count = use_count;
    }

    public int getUse_count() {
        return use_count;
    }

    public int getCount() {
        return count;
    }

    public int getShopid() {
        return shopid;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public boolean isIshomeshow() {
        return ishomeshow;
    }

    public double getPrice() {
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
