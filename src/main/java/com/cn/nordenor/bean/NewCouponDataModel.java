package com.cn.nordenor.bean;

public class NewCouponDataModel {

    private int code;
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class DataBean {

        private int couponId;

        public int getCouponId() {
            return couponId;
        }
    }
}
