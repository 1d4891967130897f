/*
 * Read-only detail model holding title texts, an id, pintuan_status, a long time value, and lists
 * of ProductsBean and UsersBean. No class here has a setter or constructor arguments, so values
 * are present only when the fields are written directly. The list getters return null when a list
 * was never filled.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class PintuanDetailBean {

    private String bot_title;
    private int id;
    private int pintuan_status;
    private List<ProductsBean> products;
    private String short_title;
    /**
     * Held as a long, unlike the String times in the other beans, so large numeric values fit
     * without int overflow.
     */
    private long time;
    private String title;
    private List<UsersBean> users;

    public String getBot_title() {
        return bot_title;
    }

    public int getId() {
        return id;
    }

    public int getPintuan_status() {
        return pintuan_status;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public String getShort_title() {
        return short_title;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public static class ProductsBean {

        /**
         * Each product carries two double prices. Any comparison between market_price and
         * shop_price is left to the caller.
         */
        private double market_price;
        private String product_img;
        private String productname;
        private double shop_price;

        public double getMarket_price() {
            return market_price;
        }

        public String getProduct_img() {
            return product_img;
        }

        public String getProductname() {
            return productname;
        }

        public double getShop_price() {
            return shop_price;
        }
    }

    public static class UsersBean {

        private String head_url;

        public String getHead_url() {
            return head_url;
        }
    }
}
