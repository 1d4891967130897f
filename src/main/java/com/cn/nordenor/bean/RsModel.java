/*
 * Mutable holder of an integer code and a list of objects that each carry one search name string.
 * The setters store the given references as they are, so a list passed to setData is shared with
 * the caller, not copied.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class RsModel {

    private int code;
    private List<DataBean> data;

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

    public static class DataBean {

        private String searchname;

        public String getSearchname() {
            return searchname;
        }

        public void setSearchname(String searchname) {
            this.searchname = searchname;
        }
    }
}
