/*
 * Pairs an orders number and a title, both fixed by the constructor, with a sel flag that setSel
 * can change later.
 */
package com.cn.nordenor.bean;

public class SortBean {

    private int orders;
    private boolean sel;
    private String title;

    public SortBean(int orders, String title, boolean sel) {
        this.orders = orders;
        this.title = title;
        this.sel = sel;
    }

    public int getOrders() {
        return orders;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getTitle() {
        return title;
    }
}
