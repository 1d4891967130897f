/*
 * Holds a tab's title, subtitle and index, all fixed at construction because there are no setters.
 */
package com.cn.nordenor.bean;

public class HomeTabBean {
    private String title;
    private String subTitle;
    private int index;

    /**
     * Stores the arguments as given, accepting null titles or any index without checks.
     */
    public HomeTabBean(String title, String subTitle, int index) {
        this.title = title;
        this.subTitle = subTitle;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIndex() {
        return index;
    }
}
