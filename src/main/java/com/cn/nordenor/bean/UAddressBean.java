/*
 * Read-only pair of an int region_id and a shortname string, with no setters.
 */
package com.cn.nordenor.bean;

public class UAddressBean {

    private int region_id;
    private String shortname;

    public int getRegion_id() {
        return region_id;
    }

    public String getShortname() {
        return shortname;
    }
}
