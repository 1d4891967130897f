package com.cn.nordenor.bean;

public class ApplyShopNoPayBean {
    private String shopId;
    private String mobile;
    private String tel;
    private String shopNo;

    public String getShopId() {
        return shopId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTel() {
        return tel;
    }

    public String getShopNo() {
        return shopNo;
    }
}
