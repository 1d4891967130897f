/*
 * Payment option row whose only mutable state is the check flag. Title, price, type and enddate
 * have no setters, so they stay as filled.
 */
package com.cn.nordenor.bean;

public class PayTypeBean {

    private boolean check;
    private String enddate;
    private double price;
    private String title;
    private int type;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getEnddate() {
        return enddate;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
