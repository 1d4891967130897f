/*
 * Holds a mutable list of DataBean entries, each carrying one expressName string; both the list
 * and each name can be replaced through setters.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class BackoutDataModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String expressName;

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }
    }
}
