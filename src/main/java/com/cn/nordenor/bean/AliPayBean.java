/*
 * Carries a numeric code, a string payload and an error message; every field is a private value
 * with a matching getter and setter.
 */
package com.cn.nordenor.bean;

public class AliPayBean {
    private int code;
    private String data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
