/*
 * Holds a result made of an int code, an errmsg string and a nested DataBean with ordersn and
 * title strings. The class never relates code to the other fields, so data may be null whatever
 * code holds. Check data for null before reading its fields.
 */
package com.cn.nordenor.bean;

public class ClassAdPaygetOrdersnModel {
    private int code;
    private DataBean data;
    private String errmsg;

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

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {
        private String ordersn;
        private String title;

        public String getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
