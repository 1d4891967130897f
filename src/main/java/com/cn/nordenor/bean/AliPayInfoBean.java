/*
 * Holds one account record read from JSON with Gson, each field bound to a fixed key by
 * @SerializedName, and exposes it through plain getters and setters with no checks. Keys absent
 * from the JSON leave Java defaults: null, 0 or false.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class AliPayInfoBean {
    @SerializedName("AccountName")
    private String accountName;
    @SerializedName("AccountNumber")
    private String accountNumber;
    /**
     * Typed Object, so Gson fills it by JSON shape: null, String, Boolean, Double for any number,
     * a List for an array or a map for an object; check the runtime type before casting. The same
     * holds for merchantCode and orders.
     */
    @SerializedName("Address")
    private Object address;
    @SerializedName("BankCode")
    private String bankCode;
    @SerializedName("BankId")
    private int bankId;
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("CreateTime")
    private String createTime;
    /**
     * The JSON key is ID in capitals while the Java name is id, so the annotation, not the field
     * name, decides the match; renaming the field keeps the mapping, but changing the annotation
     * string breaks it.
     */
    @SerializedName("ID")
    private int id;
    /**
     * The boolean's getter is named isIsDefault while its setter is setIsDefault; callers must use
     * those exact names.
     */
    @SerializedName("IsDefault")
    private boolean isDefault;
    @SerializedName("Merchant")
    private int merchant;
    @SerializedName("MerchantCode")
    private Object merchantCode;
    @SerializedName("Orders")
    private Object orders;
    @SerializedName("PicBig")
    private String picBig;
    @SerializedName("PicSmall")
    private String picSmall;
    @SerializedName("Type")
    private int type;
    /**
     * Unlike the other keys this one is all lower case; Gson matches keys case-sensitively, so a
     * UserId key would not bind here.
     */
    @SerializedName("userid")
    private int userid;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Object getAddress() {
        return address;
    }

    public String getBankCode() {
        return bankCode;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getMerchant() {
        return merchant;
    }

    public Object getMerchantCode() {
        return merchantCode;
    }

    public Object getOrders() {
        return orders;
    }

    public String getPicBig() {
        return picBig;
    }

    public String getPicSmall() {
        return picSmall;
    }

    public int getType() {
        return type;
    }

    public int getUserid() {
        return userid;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setMerchant(int merchant) {
        this.merchant = merchant;
    }

    public void setMerchantCode(Object merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setOrders(Object orders) {
        this.orders = orders;
    }

    public void setPicBig(String picBig) {
        this.picBig = picBig;
    }

    public void setPicSmall(String picSmall) {
        this.picSmall = picSmall;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
