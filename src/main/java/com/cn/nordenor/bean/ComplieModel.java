package com.cn.nordenor.bean;

public class ComplieModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String orders;
        private boolean isRecommend;

        public String getTitle() {
            return title;
        }

        public String getOrders() {
            return orders;
        }

        public boolean isIsRecommend() {
            return isRecommend;
        }
    }
}
