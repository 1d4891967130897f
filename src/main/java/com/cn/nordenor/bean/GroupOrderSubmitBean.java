/*
 * Holds the fields of a submitted group order as plain get/set state, with no validation and no
 * derived values.
 */
package com.cn.nordenor.bean;

public class GroupOrderSubmitBean {


    private int ID;
    private String OrderSn;
    private double OrderAmount;
    private int Points;
    private int DiscountType;
    /**
     * DiscountAmount is an int while OrderAmount is a double, so a discount of 2.5 cannot be
     * stored. Nothing here subtracts one from the other.
     */
    private int DiscountAmount;
    private int PayStatus;
    /**
     * PayNumber and PayTime are typed Object and are null until set. Callers must check the
     * runtime type before casting.
     */
    private Object PayNumber;
    private Object PayTime;
    private int UserId;

    public int getPoints() {
        return Points;
    }

    public void setPoints(int points) {
        Points = points;
    }

    /**
     * Order_Ids is kept as one raw String. Nothing here splits or parses it.
     */
    private String Order_Ids;
    private int Coupon_Tid;
    private String DataTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getOrderSn() {
        return OrderSn;
    }

    /**
     * Works without "this." because orderSn and OrderSn differ in case, and Java names are
     * case-sensitive.
     */
    public void setOrderSn(String orderSn) {
        OrderSn = orderSn;
    }

    public double getOrderAmount() {
        return OrderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        OrderAmount = orderAmount;
    }

    public int getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(int discountType) {
        DiscountType = discountType;
    }

    public int getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        DiscountAmount = discountAmount;
    }

    public int getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(int payStatus) {
        PayStatus = payStatus;
    }

    public Object getPayNumber() {
        return PayNumber;
    }

    public void setPayNumber(Object payNumber) {
        PayNumber = payNumber;
    }

    public Object getPayTime() {
        return PayTime;
    }

    public void setPayTime(Object payTime) {
        PayTime = payTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getOrder_Ids() {
        return Order_Ids;
    }

    public void setOrder_Ids(String order_Ids) {
        Order_Ids = order_Ids;
    }

    public int getCoupon_Tid() {
        return Coupon_Tid;
    }

    public void setCoupon_Tid(int coupon_Tid) {
        Coupon_Tid = coupon_Tid;
    }

    public String getDataTime() {
        return DataTime;
    }

    public void setDataTime(String dataTime) {
        DataTime = dataTime;
    }
}
