package com.cn.nordenor.bean;

public class SubmitIntegralBean {

    private double orderAmount;
    private String orderSn;
    private String orderid;

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderid() {
        return orderid;
    }
}
