/*
 * Read-only pair of an order amount as a double and an ordersn string.
 */
package com.cn.nordenor.bean;

public class AppyShopBean {
    private double orderAmount;
    private String ordersn;

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrdersn() {
        return ordersn;
    }
}
