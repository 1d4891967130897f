/*
 * Pairs a title with a list of ListBean products, each carrying an id, names, prices, counts and
 * text tags read through getters only.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class HomeActivitisListBean {
    private List<ListBean> list;
    private String title;

    public List<ListBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public static class ListBean {
        private String biaoqian;
        private String productname;
        private double memberprice;
        private int buycount;
        private String picurl;
        private int id;
        /**
         * coupon, discount and minnum are strings, not numbers, so comparing or adding them needs
         * a parse first, e.g. Integer.parseInt("3") gives 3.
         */
        private String coupon;
        private String discount;
        /**
         * commission is a double here but a String in FinanceBean.ListBean, so code that moves
         * values between the two must convert them.
         */
        private double commission;
        /**
         * originalprice is a boolean; the amounts are memberprice and marketprice, both doubles.
         */
        private boolean originalprice;
        /**
         * The field is named Memo with a capital M, while its getter is getMemo.
         */
        private String Memo;
        private double marketprice;
        private String adordersn;
        private String minnumpicurl;
        private String minnum;

        public String getBiaoqian() {
            return biaoqian;
        }

        public String getProductname() {
            return productname;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getId() {
            return id;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getDiscount() {
            return discount;
        }

        public double getCommission() {
            return commission;
        }

        public boolean isOriginalprice() {
            return originalprice;
        }

        public String getMemo() {
            return Memo;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public String getAdordersn() {
            return adordersn;
        }

        public String getMinnumpicurl() {
            return minnumpicurl;
        }

        public String getMinnum() {
            return minnum;
        }
    }
}
