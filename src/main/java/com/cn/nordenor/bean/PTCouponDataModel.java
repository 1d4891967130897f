/*
 * Mutable holder for four coupon values, all kept as strings. Amounts and points therefore arrive
 * unparsed, and any numeric use needs conversion by the caller.
 */
package com.cn.nordenor.bean;

public class PTCouponDataModel {

    /**
     * Nothing checks these values: each setter stores its argument exactly as given, null
     * included.
     */
    private String coupon_Tid;
    private String discountAmount;
    private String discountType;
    private String points;

    public void setCoupon_Tid(String coupon_Tid) {
        this.coupon_Tid = coupon_Tid;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCoupon_Tid() {
        return coupon_Tid;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getPoints() {
        return points;
    }
}
