/*
 * Wraps a list of ListBean rows, each with an int id and status plus ordersn, url, news_title,
 * news_picurl and pub_date strings, all read-only through getters.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class HeadLineOrderListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int status;
        private String url;
        private int id;
        private String ordersn;
        private String news_title;
        private String news_picurl;
        /**
         * pub_date stays a string, so ordering rows by it compares text, e.g. "9" sorts after
         * "10", unless the value is parsed first.
         */
        private String pub_date;

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getNews_picurl() {
            return news_picurl;
        }

        public String getPub_date() {
            return pub_date;
        }
    }
}
