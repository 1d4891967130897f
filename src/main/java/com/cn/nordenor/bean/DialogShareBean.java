/*
 * Pairs an int imgRes with a title string; the constructor fills both, so neither starts at a
 * default value.
 */
package com.cn.nordenor.bean;

public class DialogShareBean {
    private String title;
    private int imgRes;

    /**
     * Arguments come imgRes first and title second, the reverse of the field order.
     */
    public DialogShareBean(int imgRes, String title) {
        this.imgRes = imgRes;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
