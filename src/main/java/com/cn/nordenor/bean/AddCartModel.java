package com.cn.nordenor.bean;

import java.util.List;

public class AddCartModel {
    private int code;
    private List<String> data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
