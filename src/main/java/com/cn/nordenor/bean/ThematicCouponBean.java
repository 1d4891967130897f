/*
 * Holds one coupon's id, amount and orderamount as read-only values, plus an isuse int that
 * setIsuse can change in place.
 */
package com.cn.nordenor.bean;

public class ThematicCouponBean {

    private double amount;
    private int id;
    private int isuse;
    private double orderamount;

    public double getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public int getIsuse() {
        return isuse;
    }

    public void setIsuse(int isuse) {
        this.isuse = isuse;
    }

    public double getOrderamount() {
        return orderamount;
    }
}
