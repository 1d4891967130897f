/*
 * Models one shop's group of user coupons: shop picture, id, number and name, plus a list of
 * coupon rows in the nested ListBean. The outer fields are the same as those of
 * UserCouponModel.DataBean, and ListBean matches that class's nested ListBean, except that price
 * here is an int rather than a double. The values are plain data with getters and setters, filled
 * by name, and no method computes or checks anything.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class UserCouponListBean {

    /**
     * These fields carry no annotations, so under Gson's default naming each JSON key must equal
     * the field name, such as "shopid" or "shopname".
     */
    private String picurl;
    private int shopid;
    private String shopname;
    private String shopno;
    /**
     * Stays null when the JSON has no "list" key. getList hands back this same list object, so
     * changes a caller makes to it are visible through the bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopno() {
        return shopno;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShopno(String shopno) {
        this.shopno = shopno;
    }

    /**
     * Declared static so that it can be created, by Gson or directly, without an enclosing
     * UserCouponListBean instance.
     */
    public static class ListBean {

        private String begintime;
        private String code;
        /**
         * CouponId and Id start with capitals, so with default naming their keys are "CouponId"
         * and "Id". Changing them to lower case changes which JSON key is read.
         */
        private int CouponId;
        private String email;
        private String endtime;
        private int Id;
        private String isactive;
        private String isdel;
        /**
         * isused, isdel and isactive hold text rather than booleans, and no method here turns them
         * into true or false.
         */
        private String isused;
        private int limitnum;
        private double minusprice;
        private String name;
        private int num;
        private String ordersn;
        private String picurl;
        /**
         * price is an int, while the nested ListBean in UserCouponModel declares it as a double.
         * Copying between the two needs an explicit conversion, and a JSON value with a fraction
         * cannot be read into an int field.
         */
        private int price;
        private int shopid;
        private String tips;
        private int userid;
        /**
         * CouponId1 and isdel1 are separate fields from CouponId and isdel, and nothing in this
         * class sets one from the other.
         */
        private int CouponId1;
        private String updatetime;
        private String isdel1;
        private String isdistribution;
        /**
         * ishomeshow is the only boolean in the row, and it reads false when its key is missing.
         */
        private boolean ishomeshow;

        public String getBegintime() {
            return begintime;
        }

        public String getCode() {
            return code;
        }

        public int getCouponId() {
            return CouponId;
        }

        public int getCouponId1() {
            return CouponId1;
        }

        public String getEmail() {
            return email;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getId() {
            return Id;
        }

        public String getIsactive() {
            return isactive;
        }

        public String getIsdel() {
            return isdel;
        }

        public String getIsdel1() {
            return isdel1;
        }

        public String getIsdistribution() {
            return isdistribution;
        }

        public String getIsused() {
            return isused;
        }

        public int getLimitnum() {
            return limitnum;
        }

        public double getMinusprice() {
            return minusprice;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getPrice() {
            return price;
        }

        public int getShopid() {
            return shopid;
        }

        public String getTips() {
            return tips;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public int getUserid() {
            return userid;
        }

        public boolean isIshomeshow() {
            return ishomeshow;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCouponId(int CouponId) {
            this.CouponId = CouponId;
        }

        public void setCouponId1(int CouponId1) {
            this.CouponId1 = CouponId1;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * The parameter is named id in lower case, but it is assigned to the capitalised field Id.
         */
        public void setId(int id) {
            this.Id = id;
        }

        public void setIsactive(String isactive) {
            this.isactive = isactive;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public void setIsdel1(String isdel1) {
            this.isdel1 = isdel1;
        }

        public void setIsdistribution(String isdistribution) {
            this.isdistribution = isdistribution;
        }

        public void setIshomeshow(boolean ishomeshow) {
            this.ishomeshow = ishomeshow;
        }

        public void setIsused(String isused) {
            this.isused = isused;
        }

        public void setLimitnum(int limitnum) {
            this.limitnum = limitnum;
        }

        public void setMinusprice(double minusprice) {
            this.minusprice = minusprice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        /**
         * Takes an int to match the field, so callers holding a double price must convert it
         * first.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }
    }
}
