/*
 * Holds only an ordersn string, readable but never set by the shown code.
 */
package com.cn.nordenor.bean;

public class SubmitAdOrderBean {

    private String ordersn;

    public String getOrdersn() {
        return ordersn;
    }
}
