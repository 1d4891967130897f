/*
 * Holds one item's id, picurl and memberprice, read through getters only; unset values read 0 or
 * null.
 */
package com.cn.nordenor.bean;

public class GiftZoneRecommendBean {
    private int id;
    private String picurl;
    private double memberprice;

    public int getId() {
        return id;
    }

    public String getPicurl() {
        return picurl;
    }

    public double getMemberprice() {
        return memberprice;
    }
}
