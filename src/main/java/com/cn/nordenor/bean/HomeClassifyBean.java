/*
 * Holds two sections side by side, each with its own title, picture and list: the yx_ fields go
 * with yanxuan and the bk_ fields with baokuan. The two item types share buycount, memberprice,
 * productname, coupon and picurl.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class HomeClassifyBean {
    private String yx_title;
    private String yx_pic;
    /**
     * Each list is null until filled, so check it before iterating either one.
     */
    private List<YanxuanBean> yanxuan;
    private String bk_title;
    private String bk_pic;
    private List<BaokuanBean> baokuan;

    public String getYx_title() {
        return yx_title;
    }

    public String getYx_pic() {
        return yx_pic;
    }

    public List<YanxuanBean> getYanxuan() {
        return yanxuan;
    }

    public String getBk_title() {
        return bk_title;
    }

    public String getBk_pic() {
        return bk_pic;
    }

    public List<BaokuanBean> getBaokuan() {
        return baokuan;
    }

    /**
     * BaokuanBean exposes its key as getProductid() while YanxuanBean uses getId(), so code
     * reading both lists must call the matching getter.
     */
    public static class BaokuanBean {
        /**
         * buycount is an int and memberprice a double in both types, so the same formatting
         * applies to each list.
         */
        private int buycount;
        private double memberprice;
        private String productname;
        /**
         * coupon is a string in both item types, so any numeric use needs parsing first.
         */
        private String coupon;
        private String picurl;
        private int productid;

        public int getBuycount() {
            return buycount;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getProductname() {
            return productname;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getProductid() {
            return productid;
        }
    }

    public static class YanxuanBean {
        private int buycount;
        private double memberprice;
        private String productname;
        private String coupon;
        private String picurl;
        private int id;

        public int getBuycount() {
            return buycount;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getProductname() {
            return productname;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getId() {
            return id;
        }
    }
}
