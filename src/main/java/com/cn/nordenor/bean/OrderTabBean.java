/*
 * Immutable tab entry that pairs a display title with an int cid; both are fixed in the
 * constructor and have no setters.
 */
package com.cn.nordenor.bean;

public class OrderTabBean {

    private int cid;
    private String title;

    public OrderTabBean(String title, int cid) {
        this.title = title;
        this.cid = cid;
    }

    public int getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }
}
