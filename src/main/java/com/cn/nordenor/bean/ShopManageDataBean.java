/*
 * Models a product list together with three separate read-only counters: approvecount,
 * downsalecount and onsalecount.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ShopManageDataBean {

    /**
     * The counters are stored apart from list, and nothing here derives them from it, so their
     * values need not match list.size().
     */
    private int approvecount;
    private int downsalecount;
    private List<ListBean> list;
    private int onsalecount;

    public int getApprovecount() {
        return approvecount;
    }

    public int getDownsalecount() {
        return downsalecount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getOnsalecount() {
        return onsalecount;
    }

    public static class ListBean {

        private double activityprice;
        private String adordersn;
        private int buycount;
        private int commentscount;
        private int id;
        /**
         * isonsale is a String here, while ShopManageDataModel.DataBean.ListBean stores a field of
         * the same name as an int. Values cannot be copied between the two without conversion.
         */
        private String isonsale;
        private double memberprice;
        private String picurl;
        private String productname;

        public double getActivityprice() {
            return activityprice;
        }

        public String getAdordersn() {
            return adordersn;
        }

        public int getBuycount() {
            return buycount;
        }

        public int getCommentscount() {
            return commentscount;
        }

        public int getId() {
            return id;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }
    }
}
