package com.cn.nordenor.bean;

public class MeOrderItemBean {

    private int imgRes;
    private int msgCount;
    private String title;

    public int getImgRes() {
        return imgRes;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getTitle() {
        return title;
    }
}
