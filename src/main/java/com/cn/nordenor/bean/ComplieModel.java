/*
 * Pairs an int code with a DataBean carrying a title, an int orders and a boolean isRecommend,
 * each with a plain getter and setter. data stays null until set, and the int and boolean default
 * to 0 and false.
 */
package com.cn.nordenor.bean;

public class ComplieModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private int orders;
        private boolean isRecommend;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }

        /**
         * The field name itself starts with "is", so the JavaBeans-style getter becomes
         * isIsRecommend. Under that convention the property is named isRecommend, and renaming
         * either the field or the accessor changes that derived name.
         */
        public boolean isIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }
    }
}
