/*
 * Wraps a list of order entries, each exposing only getters for payment status, ids, amounts,
 * titles, placement, hits, picture, product and start/end date strings. With no setters anywhere,
 * values arrive only through reflective population, and unset fields read as null or 0. Callers
 * must check getList() for null before iterating.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class AdOrderListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int pay_status;
        private int id;
        private int cid;
        private String ordersn;
        private double orderAmount;
        private String title;
        private String categoryname;
        private int weizhi;
        /**
         * A String rather than a count, so numeric use needs parsing that can fail on non-digit
         * content.
         */
        private String hits;
        private String picurl;
        private int productId;
        private String productname;
        /**
         * Dates are raw Strings; no parsing happens here, and no check ensures startdate precedes
         * enddate.
         */
        private String startdate;
        private String enddate;

        public int getPay_status() {
            return pay_status;
        }

        public int getId() {
            return id;
        }

        public int getCid() {
            return cid;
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

        public String getCategoryname() {
            return categoryname;
        }

        public int getWeizhi() {
            return weizhi;
        }

        public String getHits() {
            return hits;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductname() {
            return productname;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }
    }
}
