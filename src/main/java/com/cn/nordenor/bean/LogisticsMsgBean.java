/*
 * Holds a list of ListBean messages. Each message refers to an order id and a shop and carries a
 * title, memo, picture, click text, read status and long timestamp.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class LogisticsMsgBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String clicktext;
        private int id;
        private String memo;
        private int orderid;
        private String picurl;
        /**
         * readstatus is the only field with a setter, so a caller can update it in place. It is an
         * int rather than a boolean.
         */
        private int readstatus;
        private String shopname;
        private String shopno;
        private String shoppicurl;
        /**
         * timestamp is a long, and nothing here fixes its unit.
         */
        private long timestamp;
        private String title;

        public String getClicktext() {
            return clicktext;
        }

        public int getId() {
            return id;
        }

        public String getMemo() {
            return memo;
        }

        public int getOrderid() {
            return orderid;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getReadstatus() {
            return readstatus;
        }

        public void setReadstatus(int readstatus) {
            this.readstatus = readstatus;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopno() {
            return shopno;
        }

        public String getShoppicurl() {
            return shoppicurl;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getTitle() {
            return title;
        }
    }
}
