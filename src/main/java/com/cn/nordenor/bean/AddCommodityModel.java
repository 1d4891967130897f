package com.cn.nordenor.bean;

public class AddCommodityModel {
    private int code;
    private String errmsg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
