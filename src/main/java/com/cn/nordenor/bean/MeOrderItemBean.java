/*
 * Holds a title, an int image value and a message count, all fixed at construction.
 */
package com.cn.nordenor.bean;

public class MeOrderItemBean {

    private int imgRes;
    private int msgCount;
    private String title;

    /**
     * The arguments run title, imgRes, msgCount. Swapping the two ints still compiles, so argument
     * order matters.
     */
    public MeOrderItemBean(String title, int imgRes, int msgCount) {
        this.title = title;
        this.imgRes = imgRes;
        this.msgCount = msgCount;
    }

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
