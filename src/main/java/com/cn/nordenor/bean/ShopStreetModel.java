/*
 * Declares no fields outside ListBean. The outer class and DataBean only name it, and ListBean
 * holds one shop's distance, location, picture, description, name and type, all read-only.
 */
package com.cn.nordenor.bean;

public class ShopStreetModel {

    public static class DataBean {

        public static class ListBean {

            /**
             * distance, lat and lng are doubles that read 0.0 until filled some other way, since
             * no setter exists.
             */
            private double distance;
            private double lat;
            private double lng;
            private String picurl;
            private String shopDescript;
            private String shopName;
            private int shopType;

            public double getDistance() {
                return distance;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getShopDescript() {
                return shopDescript;
            }

            public String getShopName() {
                return shopName;
            }

            public int getShopType() {
                return shopType;
            }
        }
    }
}
