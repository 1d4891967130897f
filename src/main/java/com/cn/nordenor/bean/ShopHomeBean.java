/*
 * Models one answer made of three independent lists: banners, coupons and products. Each object is
 * read-only except the coupon count, which has a setter.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ShopHomeBean {

    /**
     * None of the three lists has a setter, and each stays null unless filled without one. A
     * caller must check each list separately, since any one may be null while the others are
     * present.
     */
    private List<BannerBean> banner;
    private List<CouponBean> coupon;
    private List<ProductsBean> products;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class BannerBean {

        private String ADUrl;
        private String APPpicurl;
        private String appurl;

        public String getADUrl() {
            return ADUrl;
        }

        public String getAPPpicurl() {
            return APPpicurl;
        }

        public String getAppurl() {
            return appurl;
        }
    }

    public static class CouponBean {

        private String begintime;
        private int count;
        private int couponId;
        private String endtime;
        private double minusprice;
        private double price;

        public String getBegintime() {
            return begintime;
        }

        public int getCount() {
            return count;
        }

        /**
         * The only setter in these classes, so a coupon's count can be changed in place, for
         * example lowered from 3 to 2, without rebuilding the list.
         */
        public void setCount(int count) {
            this.count = count;
        }

        public int getCouponId() {
            return couponId;
        }

        public String getEndtime() {
            return endtime;
        }

        public double getMinusprice() {
            return minusprice;
        }

        public double getPrice() {
            return price;
        }
    }

    public static class ProductsBean {

        private int id;
        private String picurl;
        private String productname;

        public int getId() {
            return id;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }
    }
}
