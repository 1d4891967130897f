/*
 * Stores a service amount as a whole int and a title, with plain getters and setters.
 */
package com.cn.nordenor.bean;

public class AnnualFeeBean {
    private int ServiceAmount;
    private String title;

    public int getServiceAmount() {
        return ServiceAmount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * No this. is needed: the parameter is lower case, so ServiceAmount names the field.
     */
    public void setServiceAmount(int serviceAmount) {
        ServiceAmount = serviceAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
