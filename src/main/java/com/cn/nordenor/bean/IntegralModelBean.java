/*
 * Plain holder for four display strings. They are filled either by setters after the no-arg
 * constructor or all at once by the four-argument constructor.
 */
package com.cn.nordenor.bean;

public class IntegralModelBean {

    private String title;
    private String subTitle;
    private String buttonTitle;
    private String buttonTextColor;

    public IntegralModelBean() {}

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Arguments are taken by position in the order title, subTitle, buttonTitle, buttonTextColor.
     * All four are Strings, so swapping two still compiles but puts text in the wrong field.
     */
    public IntegralModelBean(String title, String subTitle, String buttonTitle, String buttonTextColor) {
        this.title = title;
        this.subTitle = subTitle;
        this.buttonTitle = buttonTitle;
        this.buttonTextColor = buttonTextColor;
    }
}
