/*
 * A read-only address holder with a default flag, id, consignee, mobile, area name and address.
 * With no setters, its fields can only be filled by reflection and otherwise read as false, 0 or
 * null.
 */
package com.cn.nordenor.bean;

public class AddressListBean {
    private boolean is_default;
    private int address_id;
    private String consignee;
    private String mobile;
    private String areaname;
    private String address;

    public boolean isIs_default() {
        return is_default;
    }

    public int getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getAddress() {
        return address;
    }
}
