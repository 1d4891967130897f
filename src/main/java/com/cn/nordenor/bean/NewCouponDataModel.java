/*
 * Response holder pairing a code and error message with a DataBean that carries a single coupon
 * id.
 */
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

        /**
         * couponId is an int, so an unset id reads as 0; data itself is null until setData runs.
         */
        private int couponId;

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
