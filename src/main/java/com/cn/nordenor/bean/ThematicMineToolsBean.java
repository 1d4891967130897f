/*
 * Immutable triple of an int image resource, a title and a values string, all fixed in the
 * constructor and exposed only through getters.
 */
package com.cn.nordenor.bean;

public class ThematicMineToolsBean {

    private int imgRes;
    private String title;
    private String values;

    public ThematicMineToolsBean(int imgRes, String title, String values) {
        this.imgRes = imgRes;
        this.title = title;
        this.values = values;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTitle() {
        return title;
    }

    public String getValues() {
        return values;
    }
}
