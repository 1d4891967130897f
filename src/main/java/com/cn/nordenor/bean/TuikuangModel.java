package com.cn.nordenor.bean;

import java.util.List;

public class TuikuangModel {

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

            private int id;
            private int orderid;
            private String ordersn;
            private int ordertype;
            private String picurl;
            private String productname;
            private int readstatus;
            private long timestamp;
            private String title;

            public int getId() {
                return id;
            }

            public int getOrderid() {
                return orderid;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public int getOrdertype() {
                return ordertype;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getProductname() {
                return productname;
            }

            public int getReadstatus() {
                return readstatus;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
