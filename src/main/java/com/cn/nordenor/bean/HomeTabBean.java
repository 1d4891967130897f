package com.cn.nordenor.bean;

public class HomeTabBean {
    private String title;
    private String subTitle;
    private String index;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIndex() {
        return index;
    }
}
