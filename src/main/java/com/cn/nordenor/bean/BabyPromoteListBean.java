/*
 * Wraps a list of ListBean records, each carrying an id, pay_status, ordersn, amount, title, hits,
 * product name, keyword, picture, start and end dates and three type or id ints. ListBean
 * implements Serializable, so it can be passed as an Intent extra or a Bundle value; the outer
 * wrapper does not.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class BabyPromoteListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the class structure, and adding
     * or removing fields changes that value and makes older serialized data unreadable.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int pay_status;
        private String ordersn;
        private double orderAmount;
        private String title;
        private String hits;
        private String productname;
        private String keyword;
        private String picurl;
        /**
         * startdate and enddate stay as raw strings; no parsing or ordering check happens here.
         */
        private String startdate;
        private String enddate;
        private int adTypeId;
        private int productId;
        private int gotype;

        public int getId() {
            return id;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public String getTitle() {
            return title;
        }

        public String getHits() {
            return hits;
        }

        public String getProductname() {
            return productname;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public int getAdTypeId() {
            return adTypeId;
        }

        public int getProductId() {
            return productId;
        }

        public int getGotype() {
            return gotype;
        }
    }
}
