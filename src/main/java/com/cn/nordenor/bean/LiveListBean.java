/*
 * Holds a list of ListBean entries, each grouping an InfoBean, a list of ProductsBean and a
 * ShopBean. ListBean and its nested types implement Serializable but LiveListBean does not, so a
 * single entry can be serialized on its own while the wrapper cannot. InfoBean has setters for id,
 * the picture, play, push and socket urls, and prid, so those can be changed after an entry is
 * filled; its other fields are read-only.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class LiveListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializing an entry also requires the products list's runtime class to be serializable,
     * because the field is typed only as List. No serialVersionUID is declared, so the runtime
     * derives one from the class shape.
     */
    public static class ListBean implements Serializable {

        private InfoBean info;
        private List<ProductsBean> products;
        private ShopBean shop;

        public InfoBean getInfo() {
            return info;
        }

        /**
         * Replaces the whole InfoBean reference without copying, so later changes to the passed
         * object show through this entry.
         */
        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public ShopBean getShop() {
            return shop;
        }

        public static class InfoBean implements Serializable {

            private int id;
            private int likes;
            private String location;
            /**
             * onlines is a String, unlike the int likes beside it, so any numeric use needs
             * parsing by the caller.
             */
            private String onlines;
            private String picurl;
            private String playurl;
            /**
             * prid is an int here and defaults to 0 when absent.
             */
            private int prid;
            private String pushurl;
            private String socketUrl;
            private int status;
            private String title;
            private int userid;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLikes() {
                return likes;
            }

            public String getLocation() {
                return location;
            }

            public String getOnlines() {
                return onlines;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getPlayurl() {
                return playurl;
            }

            public void setPlayurl(String playurl) {
                this.playurl = playurl;
            }

            public int getPrid() {
                return prid;
            }

            public void setPrid(int prid) {
                this.prid = prid;
            }

            public String getPushurl() {
                return pushurl;
            }

            public void setPushurl(String pushurl) {
                this.pushurl = pushurl;
            }

            public String getSocketUrl() {
                return socketUrl;
            }

            public void setSocketUrl(String socketUrl) {
                this.socketUrl = socketUrl;
            }

            public int getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public int getUserid() {
                return userid;
            }
        }

        /**
         * price is a double. id defaults to 0 and the strings to null when absent.
         */
        public static class ProductsBean implements Serializable {

            private int id;
            private String picurl;
            private double price;
            private String productname;

            public int getId() {
                return id;
            }

            public String getPicurl() {
                return picurl;
            }

            public double getPrice() {
                return price;
            }

            public String getProductname() {
                return productname;
            }
        }

        /**
         * Holds only a picture and a shop name. It is distinct from LiveInfoBean.ShopBean despite
         * the same simple name.
         */
        public static class ShopBean implements Serializable {

            private String picurl;
            private String shopName;

            public String getPicurl() {
                return picurl;
            }

            public String getShopName() {
                return shopName;
            }
        }
    }
}
