/*
 * Read-only pair of a double price and a time kept as a String.
 */
package com.cn.nordenor.bean;

public class NewDemoModel {

    private double price;
    private String time;

    public double getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }
}
