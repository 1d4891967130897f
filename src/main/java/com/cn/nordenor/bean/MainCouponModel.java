/*
 * Stores a coupon amount and a boolean flag. Without annotations, Gson matches keys by field name,
 * and absent keys leave 0.0 and false.
 */
package com.cn.nordenor.bean;

public class MainCouponModel {

    private double amount;
    private boolean isgetnewusercoupon;

    public double getAmount() {
        return amount;
    }

    public boolean isIsgetnewusercoupon() {
        return isgetnewusercoupon;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setIsgetnewusercoupon(boolean isgetnewusercoupon) {
        this.isgetnewusercoupon = isgetnewusercoupon;
    }
}
