/*
 * Holds a product's id, member price as a double, picture url and name, all read-only. It is the
 * product type carried inside LiveChatBean.ChatBean.
 */
package com.cn.nordenor.bean;

public class LiveGoodsBean {

    private int id;
    private double memberprice;
    private String picurl;
    private String productname;

    public int getId() {
        return id;
    }

    public double getMemberprice() {
        return memberprice;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getProductname() {
        return productname;
    }
}
