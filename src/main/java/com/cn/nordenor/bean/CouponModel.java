/*
 * Carries an int code and a list of DataBean entries. Each entry wraps an InfoBean for one coupon
 * (couponId, price, minusprice, name, limitnum, begintime, endtime) together with the counters
 * shengyu, lingqu and usecount and an orderamount. Every level has plain getters and setters that
 * store values as given, with no range checks and no copying of the list. Reaching a coupon's
 * fields takes getData().get(i).getInfo(), and both data and info stay null until set, so each
 * step needs a null check.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CouponModel {
    private int code;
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
        private InfoBean info;
        /**
         * shengyu, lingqu and usecount are independent ints defaulting to 0. Nothing here keeps
         * any relation between them, so setting one never adjusts another.
         */
        private int shengyu;
        private int lingqu;
        private int usecount;
        /**
         * This orderamount belongs to the entry, separate from price and minusprice inside
         * InfoBean. All three are doubles and nothing here checks or computes one from another.
         */
        private double orderamount;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public int getShengyu() {
            return shengyu;
        }

        public void setShengyu(int shengyu) {
            this.shengyu = shengyu;
        }

        public int getLingqu() {
            return lingqu;
        }

        public void setLingqu(int lingqu) {
            this.lingqu = lingqu;
        }

        public int getUsecount() {
            return usecount;
        }

        public void setUsecount(int usecount) {
            this.usecount = usecount;
        }

        public double getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(double orderamount) {
            this.orderamount = orderamount;
        }

        /**
         * Mutable through its setters, so a caller holding an entry can change the coupon's values
         * in place, and anyone sharing the same InfoBean sees the change.
         */
        public static class InfoBean {
            private int couponId;
            private double price;
            private double minusprice;
            private String name;
            private int limitnum;
            /**
             * begintime and endtime are plain strings with no format enforced here. Comparing or
             * ordering them as times needs parsing by the caller, and text comparison only works
             * if both use the same fixed-width layout.
             */
            private String begintime;
            private String endtime;

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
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

            public int getLimitnum() {
                return limitnum;
            }

            public void setLimitnum(int limitnum) {
                this.limitnum = limitnum;
            }

            public String getBegintime() {
                return begintime;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }
        }
    }
}
