/*
 * Holds the read-only fields of one message: an int type plus ids, a shop number, a url and an
 * order sn. Nothing ties type to which other fields are filled, and unset ints read 0.
 */
package com.cn.nordenor.bean;

public class JPushDataModel {
    private int type;
    private int prid;
    private String shopno;
    private int orderid;
    private String url;
    private int afid;
    private String ordersn;

    public int getType() {
        return type;
    }

    public int getPrid() {
        return prid;
    }

    public String getShopno() {
        return shopno;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getUrl() {
        return url;
    }

    public int getAfid() {
        return afid;
    }

    public String getOrdersn() {
        return ordersn;
    }
}
