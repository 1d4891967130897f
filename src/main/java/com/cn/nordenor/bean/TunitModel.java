/*
 * Mutable wrapper of an int code and a list of DataBean entries that each carry only a name; the
 * getter returns the stored list itself, and a null list is not replaced by an empty one.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class TunitModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
