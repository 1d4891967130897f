/*
 * Holds two picture URLs and a title; there are no setters or constructor, so the fields stay null
 * unless set reflectively.
 */
package com.cn.nordenor.bean;

public class ThematicMenuBean {

    private String picurl;
    private String selectPicurl;
    private String title;

    public String getPicurl() {
        return picurl;
    }

    public String getSelectPicurl() {
        return selectPicurl;
    }

    public String getTitle() {
        return title;
    }
}
