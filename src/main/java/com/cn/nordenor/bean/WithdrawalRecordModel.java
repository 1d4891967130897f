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

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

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
        }
    }
}
