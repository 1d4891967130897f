/*
 * Response holding an int code and a list of coupon DataBean entries. Every field at both levels
 * has a getter and a setter, so entries can be built or edited in place. ProductDetailBean reuses
 * DataBean for its coupon list, so a change to this type affects both.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ProductCoponModel {

    private int code;
    /**
     * Null until set. An absent list and an empty list are different states, and callers have to
     * handle each one.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Begin and end times stay as strings; nothing here parses or compares them.
         */
        private String begintime;
        /**
         * count, num, limitnum and use_count are separate ints with no relation enforced between
         * them. For example, use_count can exceed limitnum without any check.
         */
        private int count;
        private int couponId;
        private String endtime;
        /**
         * isdel is a String while ishomeshow is a boolean, so isdel needs a string comparison
         * rather than a truth test.
         */
        private String isdel;
        private boolean ishomeshow;
        private int limitnum;
        /**
         * price and minusprice are doubles, so sums and differences can carry binary rounding; for
         * example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double minusprice;
        private String name;
        private int num;
        private String picurl;
        private double price;
        private int shopid;
        private int use_count;

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        /**
         * The getter keeps the field's own is prefix, which gives the name isIshomeshow.
         */
        public boolean isIshomeshow() {
            return ishomeshow;
        }

        public void setIshomeshow(boolean ishomeshow) {
            this.ishomeshow = ishomeshow;
        }

        public int getLimitnum() {
            return limitnum;
        }

        public void setLimitnum(int limitnum) {
            this.limitnum = limitnum;
        }

        public double getMinusprice() {
            return minusprice;
        }

        public void setMinusprice(double minusprice) {
            this.minusprice = minusprice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public int getUse_count() {
            return use_count;
        }

        public void setUse_count(int use_count) {
            this.use_count = use_count;
        }
    }
}
