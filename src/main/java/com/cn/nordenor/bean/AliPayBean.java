package com.cn.nordenor.bean;

public class AliPayBean {
    private int code;
    private String data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
