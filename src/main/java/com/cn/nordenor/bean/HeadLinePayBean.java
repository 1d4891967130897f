/*
 * Holds an ordersn and a title, both strings read through getters only.
 */
package com.cn.nordenor.bean;

public class HeadLinePayBean {
    private String ordersn;
    private String title;

    public String getOrdersn() {
        return ordersn;
    }

    public String getTitle() {
        return title;
    }
}
