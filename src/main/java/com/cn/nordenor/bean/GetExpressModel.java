package com.cn.nordenor.bean;

import java.util.List;

public class GetExpressModel {
    private int code;
    private List<DataBean> data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class DataBean {
        private String expressName;
        private int ID;
        private String expressCode;

        public String getExpressName() {
            return expressName;
        }

        public int getID() {
            return ID;
        }

        public String getExpressCode() {
            return expressCode;
        }
    }
}
