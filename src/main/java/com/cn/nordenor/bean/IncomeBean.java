/*
 * Holds one income summary that Gson builds from JSON. Each @SerializedName ties a field to a
 * snake_case key, so a Java name can change freely, but the annotation string must match the
 * incoming key. Money values are doubles and counts are ints, and the class only stores and
 * returns them.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class IncomeBean {
    @SerializedName("commission")
    private double commission;
    @SerializedName("paynum")
    private int paynum;
    @SerializedName("share_commission")
    private double shareCommission;
    /**
     * The key is spelled "share_payunum" and the field follows that spelling. Gson matches the
     * annotation string exactly, so changing the spelling on one side alone stops the value from
     * loading.
     */
    @SerializedName("share_payunum")
    private int sharePayunum;
    @SerializedName("tixian")
    private double tixian;
    @SerializedName("total_commission")
    private double totalCommission;
    /**
     * When a key is missing from the JSON, its primitive stays at 0 or 0.0, and this cannot be
     * told apart from a real zero.
     */
    @SerializedName("user_money")
    private double userMoney;
    @SerializedName("wait_commission")
    private double waitCommission;

    public double getCommission() {
        return commission;
    }

    public int getPaynum() {
        return paynum;
    }

    public double getShareCommission() {
        return shareCommission;
    }

    public int getSharePayunum() {
        return sharePayunum;
    }

    public double getTixian() {
        return tixian;
    }

    public double getTotalCommission() {
        return totalCommission;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public double getWaitCommission() {
        return waitCommission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setPaynum(int paynum) {
        this.paynum = paynum;
    }

    public void setShareCommission(double shareCommission) {
        this.shareCommission = shareCommission;
    }

    public void setSharePayunum(int sharePayunum) {
        this.sharePayunum = sharePayunum;
    }

    public void setTixian(double tixian) {
        this.tixian = tixian;
    }

    public void setTotalCommission(double totalCommission) {
        this.totalCommission = totalCommission;
    }

    public void setUserMoney(double userMoney) {
        this.userMoney = userMoney;
    }

    public void setWaitCommission(double waitCommission) {
        this.waitCommission = waitCommission;
    }
}
