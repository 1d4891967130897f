/*
 * Holds a numeric code, a list of strings and an error message with getters and setters. The class
 * draws no link between them.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class AddCartModel {
    private int code;
    /**
     * Null until set; an empty list and a missing list are distinct states.
     */
    private List<String> data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
