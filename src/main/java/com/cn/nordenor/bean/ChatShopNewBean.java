/*
 * Read-only pair of a picture URL and an integer id.
 */
package com.cn.nordenor.bean;

public class ChatShopNewBean {
    private String picurl;
    private int id;

    public String getPicurl() {
        return picurl;
    }

    public int getId() {
        return id;
    }
}
