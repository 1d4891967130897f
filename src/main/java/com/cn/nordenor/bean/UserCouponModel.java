/*
 * Models a whole coupon response: an int code, an error message, and a data list with one DataBean
 * per shop, each of which holds a list of coupon rows. A caller reads code and errmsg first, then
 * walks data and, within each shop, its list. The nested classes are plain data filled by field
 * name, and no method validates, filters or derives a value.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class UserCouponModel {

    /**
     * An int defaults to 0 when "code" is missing from the JSON, so a missing code cannot be told
     * apart from an explicit 0.
     */
    private int code;
    /**
     * errmsg is null when the key is absent, so callers should check for null before they display
     * or compare it.
     */
    private String errmsg;
    /**
     * data is null when the JSON has no "data" key, and a caller must check that before it
     * iterates.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * The per-shop group has the same five fields as UserCouponListBean, but the two are separate
     * types, so a value of one cannot be assigned to the other without copying each field.
     */
    public static class DataBean {

        private String picurl;
        private int shopid;
        private String shopno;
        private String shopname;
        /**
         * getList returns this same reference, not a copy, so edits made through it change the
         * parsed model.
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
         * The coupon row has the same field names as UserCouponListBean.ListBean, listed in a
         * different order. Order makes no difference to name-based parsing; what differs is that
         * price here is a double.
         */
        public static class ListBean {

            /**
             * The capitalised names Id and CouponId mean the JSON keys are "Id" and "CouponId"
             * under default naming.
             */
            private int Id;
            private String code;
            private int shopid;
            private int userid;
            private String name;
            private String begintime;
            private String endtime;
            private String updatetime;
            private int num;
            /**
             * price is a double here, so a fractional JSON value such as 9.5 is read as is, and a
             * missing key gives 0.0.
             */
            private double price;
            private int limitnum;
            private double minusprice;
            private String isused;
            private String isdel;
            private int CouponId;
            private String isactive;
            private String picurl;
            private String tips;
            private String isdel1;
            /**
             * CouponId1 and isdel1 are kept apart from CouponId and isdel, and no method copies or
             * compares them.
             */
            private int CouponId1;
            private String isdistribution;
            private String ordersn;
            /**
             * ishomeshow is a primitive boolean, so a missing or null JSON value leaves it false.
             */
            private boolean ishomeshow;
            private String email;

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

            public double getPrice() {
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
             * Unlike the other ListBean, the parameter here keeps the field's capitalised
             * spelling, Id.
             */
            public void setId(int Id) {
                this.Id = Id;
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
             * Takes a double to match the field. Code that passes this price to
             * UserCouponListBean.ListBean.setPrice must convert it to an int, which drops any
             * fractional part.
             */
            public void setPrice(double price) {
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

            /**
             * Like every setter in this file, it only assigns the value; userid is not checked
             * against the enclosing shop or anything else.
             */
            public void setUserid(int userid) {
                this.userid = userid;
            }
        }
    }
}
