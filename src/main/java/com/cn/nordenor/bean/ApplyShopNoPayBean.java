/*
 * Exposes ShopId, Mobile, Tel and ShopNo through getters only; no code here assigns them, so
 * values arrive by reflection or stay at their defaults.
 */
package com.cn.nordenor.bean;

public class ApplyShopNoPayBean {
    private int ShopId;
    private String Mobile;
    private String Tel;
    private String ShopNo;

    public int getShopId() {
        return ShopId;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getTel() {
        return Tel;
    }

    public String getShopNo() {
        return ShopNo;
    }
}
