package com.cn.nordenor.bean;

public class AdListBean {
    private String title;
    private int id;
    private double price;
    private String adtype;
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

    public String getAdtype() {
        return adtype;
    }

    public String getRemark() {
        return remark;
    }
}
