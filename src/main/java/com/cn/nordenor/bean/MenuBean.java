/*
 * Holds an int logo value and a title, fixed at construction with no setters.
 */
package com.cn.nordenor.bean;

public class MenuBean {

    private int logo;
    private String title;

    public MenuBean(int logo, String title) {
        this.logo = logo;
        this.title = title;
    }

    public int getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }
}
