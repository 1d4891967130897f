package com.cn.nordenor.bean;

public class DataModel {
    private String errmsg;
    private int code;

    public String getErrmsg() {
        return errmsg;
    }

    public int getCode() {
        return code;
    }
}
