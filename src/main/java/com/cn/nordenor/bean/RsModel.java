package com.cn.nordenor.bean;

import java.util.List;

public class RsModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String searchname;

        public String getSearchname() {
            return searchname;
        }
    }
}
