/*
 * Reply to a logistics save, holding only the result code and error text with plain getters and
 * setters.
 */
package com.cn.nordenor.bean;

public class ADDlogisticsSaveModel {
    private int code;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
