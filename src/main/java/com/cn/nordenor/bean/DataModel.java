/*
 * Carries an int code and an errmsg string with getters and setters; if never set, they read 0 and
 * null.
 */
package com.cn.nordenor.bean;

public class DataModel {
    private String errmsg;
    private int code;

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
