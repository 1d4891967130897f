/*
 * Wraps an int code and a DataBean whose list holds record rows. Unlike the read-only beans, every
 * level here has setters, so the whole tree can be built in code as well as read. Nothing in the
 * class checks code, so callers must decide what a nonzero value means before they read data.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class WithdrawalRecordModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds only the row list. setList stores the reference it is given, so later changes to that
     * list show through getList.
     */
    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One record row. A numeric state sits beside a text status, and a date string beside a
         * long timeInt. Each pair is set independently, with no conversion or consistency check
         * between them.
         */
        public static class ListBean {

            private double allamount;
            private String date;
            private int id;
            private int state;
            private String status;
            private long timeInt;
            private String title;

            public double getAllamount() {
                return allamount;
            }

            public String getDate() {
                return date;
            }

            public int getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            public String getStatus() {
                return status;
            }

            public long getTimeInt() {
                return timeInt;
            }

            public String getTitle() {
                return title;
            }

            public void setAllamount(double allamount) {
                this.allamount = allamount;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTimeInt(long timeInt) {
                this.timeInt = timeInt;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
