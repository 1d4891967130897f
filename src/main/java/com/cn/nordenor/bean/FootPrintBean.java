/*
 * Wraps a list of ListBean rows, each holding an id, a columnid, a viewtime string, a memberprice
 * and a picurl, all read-only through getters.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class FootPrintBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int columnid;
        /**
         * viewtime stays a raw string, so any date parsing or sorting by it happens outside this
         * class.
         */
        private String viewtime;
        private double memberprice;
        private String picurl;

        public int getId() {
            return id;
        }

        public int getColumnid() {
            return columnid;
        }

        public String getViewtime() {
            return viewtime;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}
