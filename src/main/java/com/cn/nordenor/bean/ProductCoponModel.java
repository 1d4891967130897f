package com.cn.nordenor.bean;

import java.util.List;

public class ProductCoponModel {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String begintime;
        private int count;
        private int couponId;
        private String endtime;
        private String isdel;
        private boolean ishomeshow;
        private int limitnum;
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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCouponId() {
            return couponId;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getIsdel() {
            return isdel;
        }

        public boolean isIshomeshow() {
            return ishomeshow;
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

        public String getPicurl() {
            return picurl;
        }

        public double getPrice() {
            return price;
        }

        public int getShopid() {
            return shopid;
        }

        public int getUse_count() {
            return use_count;
        }
    }
}
