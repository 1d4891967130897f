/*
 * Wraps an int code, an errmsg string and a DataBean holding a single int id, all with plain
 * getters and setters. data stays null until set, so getData().getId() needs a null check first.
 */
package com.cn.nordenor.bean;

public class CompileBabyModel {
    private int code;
    private String errmsg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
