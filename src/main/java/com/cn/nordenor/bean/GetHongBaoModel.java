package com.cn.nordenor.bean;

public class GetHongBaoModel {
    private int code;
    private double data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public double getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
