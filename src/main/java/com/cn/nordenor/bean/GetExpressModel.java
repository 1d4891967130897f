/*
 * Models a response with an int code, an errmsg and a list of DataBean entries, each pairing an
 * expressName, an int ID and an expressCode.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class GetExpressModel {
    private int code;
    /**
     * data is null until set, so code that iterates it must check for null as well as for an empty
     * list.
     */
    private List<DataBean> data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {
        private String expressName;
        /**
         * The field is named ID, so its accessors are getID and setID, not getId.
         */
        private int ID;
        private String expressCode;

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public void setExpressCode(String expressCode) {
            this.expressCode = expressCode;
        }
    }
}
