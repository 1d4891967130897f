/*
 * Gson-mapped record of an amount, a selection flag and a shop id, each bound to its JSON key by
 * @SerializedName. Missing keys leave 0.0, false and 0.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class InsuranceBean {
    @SerializedName("amount")
    private double amount;
    @SerializedName("isselect")
    private boolean isselect;
    @SerializedName("shopid")
    private int shopid;

    public double getAmount() {
        return amount;
    }

    public int getShopid() {
        return shopid;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }
}
