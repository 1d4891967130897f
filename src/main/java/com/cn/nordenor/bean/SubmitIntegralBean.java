/*
 * Carries an orderAmount as a double, an orderSn string and an int orderid, each exposed only
 * through a getter.
 */
package com.cn.nordenor.bean;

public class SubmitIntegralBean {

    private double orderAmount;
    private String orderSn;
    private int orderid;

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderid() {
        return orderid;
    }
}
