/*
 * Holds a response with an int code, an errmsg and data as a single double rather than an object,
 * all three with getters and setters.
 */
package com.cn.nordenor.bean;

public class GetHongBaoModel {
    private int code;
    private double data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public double getData() {
        return data;
    }

    public void setData(double data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
