/*
 * Holds one hot-search keyword entry decoded by Gson, with each field bound to its JSON key
 * through @SerializedName.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class HotSearchKeyBean {


    /**
     * The annotations repeat the field names, so the JSON keys stay fixed even if a field is
     * renamed.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("searchname")
    private String searchname;
    @SerializedName("orders")
    private int orders;
    @SerializedName("cont")
    private int cont;
    /**
     * An int flag that stays 0 when the key is absent.
     */
    @SerializedName("isshow")
    private int isshow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns null if the JSON carried no searchname key.
     */
    public String getSearchname() {
        return searchname;
    }

    public void setSearchname(String searchname) {
        this.searchname = searchname;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public int getCont() {
        return cont;
    }

    public void setCont(int cont) {
        this.cont = cont;
    }

    public int getIsshow() {
        return isshow;
    }

    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }
}
