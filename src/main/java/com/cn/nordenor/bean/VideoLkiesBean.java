/*
 * Holds a single total count, read-only; a newly constructed instance reports 0.
 */
package com.cn.nordenor.bean;

public class VideoLkiesBean {

    private int total;

    public int getTotal() {
        return total;
    }
}
