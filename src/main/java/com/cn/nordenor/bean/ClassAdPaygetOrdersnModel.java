package com.cn.nordenor.bean;

public class ClassAdPaygetOrdersnModel {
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
        private String ordersn;
        private String title;

        public String getOrdersn() {
            return ordersn;
        }

        public String getTitle() {
            return title;
        }
    }
}
