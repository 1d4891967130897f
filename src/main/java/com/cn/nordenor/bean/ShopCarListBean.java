/*
 * Models a list of shops, each with its coupons, its products and a checked flag, as a three-level
 * tree of plain objects read through getters. The shop and product checkbox flags and the coupon
 * and product counts are the only values with setters, so they are the only parts a caller can
 * change in place after the tree is built.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ShopCarListBean {

    /**
     * Stays null unless the field is filled without a setter, since the class has none. getShops
     * returns the list itself, so edits made through it reach every holder of this bean.
     */
    private List<ShopsBean> shops;

    public List<ShopsBean> getShops() {
        return shops;
    }

    /**
     * Static, so it can be created without an enclosing ShopCarListBean instance.
     */
    public static class ShopsBean {

        /**
         * This shop-level flag is stored apart from each product's own checkbox. Nothing here
         * keeps the two in step, so setting one leaves the other as it was.
         */
        private boolean checkbox;
        private List<Coupons> coupons;
        private List<ProductListBean> productList;
        private String shopname;

        public boolean isCheckbox() {
            return checkbox;
        }

        public void setCheckbox(boolean checkbox) {
            this.checkbox = checkbox;
        }

        public List<Coupons> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<Coupons> coupons) {
            this.coupons = coupons;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public String getShopname() {
            return shopname;
        }

        public static class Coupons {

            private String begintime;
            /**
             * count has a setter while every other coupon field is read-only, so a caller can
             * change it locally without touching the rest.
             */
            private int count;
            private int couponId;
            private String endtime;
            private int limitnum;
            private double minusprice;
            private double price;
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

            public int getLimitnum() {
                return limitnum;
            }

            public double getMinusprice() {
                return minusprice;
            }

            public double getPrice() {
                return price;
            }

            public int getUse_count() {
                return use_count;
            }
        }

        public static class ProductListBean {

            private String adordersn;
            private boolean checkbox;
            private String product_attr;
            /**
             * Held as a String, so a caller changing the quantity must format it first and parse
             * it before any arithmetic: 2 is stored as "2".
             */
            private String product_count;
            private String product_id;
            private String product_img;
            private String product_name;
            private String rec_id;
            private String shop_price;

            public String getAdordersn() {
                return adordersn;
            }

            public boolean isCheckbox() {
                return checkbox;
            }

            public void setCheckbox(boolean checkbox) {
                this.checkbox = checkbox;
            }

            public String getProduct_attr() {
                return product_attr;
            }

            public String getProduct_count() {
                return product_count;
            }

            public void setProduct_count(String product_count) {
                this.product_count = product_count;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_img() {
                return product_img;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getRec_id() {
                return rec_id;
            }

            public String getShop_price() {
                return shop_price;
            }
        }
    }
}
