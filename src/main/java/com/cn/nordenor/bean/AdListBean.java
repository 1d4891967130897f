/*
 * A read-only holder for a title, id, price, adtype and remark. With no setters and no constructor
 * arguments, its fields can only be filled by reflection; otherwise they keep null, 0 or 0.0.
 */
package com.cn.nordenor.bean;

public class AdListBean {
    private String title;
    private int id;
    private double price;
    private int adtype;
    private String remark;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public int getAdtype() {
        return adtype;
    }

    public String getRemark() {
        return remark;
    }
}
