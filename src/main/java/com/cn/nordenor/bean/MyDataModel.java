/*
 * Minimal response with an int code and an error message, both plain fields defaulting to 0 and
 * null.
 */
package com.cn.nordenor.bean;

public class MyDataModel {

    private int code;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
