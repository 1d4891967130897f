/*
 * Mutable response wrapper: an int code plus a DataBean that holds a list of ListBean rows. Every
 * level has getters and setters, so callers can build or edit the whole tree. Nothing checks the
 * code or guards against a null data or list, so readers must check both before iterating.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class TuikuangModel {

    private int code;
    /**
     * Null until set, so getData().getList() throws NullPointerException if either level is
     * missing.
     */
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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the list, with order identifiers (orderid as an int, ordersn as a String), a
         * type, a picture, a product name, a read status, a timestamp and a title; every field can
         * be set freely.
         */
        public static class ListBean {

            private int id;
            private int orderid;
            private String ordersn;
            private int ordertype;
            private String picurl;
            private String productname;
            /**
             * A plain int with no range check; setReadstatus accepts any value.
             */
            private int readstatus;
            /**
             * Stored as a long; this class does not fix its unit.
             */
            private long timestamp;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrderid() {
                return orderid;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public void setOrdersn(String ordersn) {
                this.ordersn = ordersn;
            }

            public int getOrdertype() {
                return ordertype;
            }

            public void setOrdertype(int ordertype) {
                this.ordertype = ordertype;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public int getReadstatus() {
                return readstatus;
            }

            public void setReadstatus(int readstatus) {
                this.readstatus = readstatus;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
