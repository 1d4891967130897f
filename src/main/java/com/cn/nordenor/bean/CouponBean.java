/*
 * Holds one coupon's fourteen values, all assigned once in the constructor. There are no setters,
 * so an instance's values never change after it is built.
 */
package com.cn.nordenor.bean;

public class CouponBean {
    private int couponId;
    private double minusprice;
    private double price;
    private String begintime;
    private String endtime;
    private int count;
    private String name;
    private int num;
    private String isdel;
    private String picurl;
    private boolean ishomeshow;
    private int limitnum;
    private int shopid;
    private int use_count;

    /**
     * The argument order differs from the field declaration order. minusprice and price are both
     * doubles, and limitnum, shopid, count and use_count are adjacent ints, so swapping two of
     * them still compiles. For example, passing shopid 5 and limitnum 1 in each other's slots
     * gives limitnum 5 and shopid 1 with no error.
     */
    public CouponBean(int couponId, String name, String begintime, String endtime, int num, String isdel, double minusprice, String picurl, double price, boolean ishomeshow, int limitnum, int shopid, int count, int use_count) {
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
