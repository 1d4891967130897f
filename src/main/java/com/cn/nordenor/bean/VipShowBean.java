/*
 * Read-only holder of a title, a description and an amount kept as a double; nothing in it sets
 * the fields.
 */
package com.cn.nordenor.bean;

public class VipShowBean {

    private String desc;
    private double money;
    private String title;

    public String getDesc() {
        return desc;
    }

    public double getMoney() {
        return money;
    }

    public String getTitle() {
        return title;
    }
}
