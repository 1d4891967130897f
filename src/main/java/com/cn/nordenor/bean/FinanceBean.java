/*
 * Wraps a list of ListBean rows, each an order record with orderid, ordersn, trade_status and
 * several amounts read through getters. Only showMore can be changed from outside, through its
 * setter, so a row can carry a flag that the other values never touch.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class FinanceBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int orderid;
        /**
         * Defaults to false, and changing it alters no other field.
         */
        private boolean showMore;
        private int trade_status;
        /**
         * Amounts are binary doubles: adding 0.1 and 0.2 gives 0.30000000000000004, so round them
         * when formatting totals.
         */
        private double coupon_price;
        private double discountAmount;
        /**
         * commission is a String while the other amounts are doubles, so arithmetic with it needs
         * a parse first, e.g. Double.parseDouble("1.5") gives 1.5.
         */
        private String commission;
        private String ordersn;
        private double order_amount;
        private double shipping_fee;
        private double shouxufei;
        private int yanxuan;
        private double realAmount;
        private double subsidy;

        public int getOrderid() {
            return orderid;
        }

        public boolean isShowMore() {
            return showMore;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }

        public int getTrade_status() {
            return trade_status;
        }

        public double getCoupon_price() {
            return coupon_price;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public String getCommission() {
            return commission;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public double getShipping_fee() {
            return shipping_fee;
        }

        public double getShouxufei() {
            return shouxufei;
        }

        public int getYanxuan() {
            return yanxuan;
        }

        public double getRealAmount() {
            return realAmount;
        }

        public double getSubsidy() {
            return subsidy;
        }
    }
}
