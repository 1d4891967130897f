/*
 * Nests DsBean two levels deep under DataBean. Neither outer class has fields, so the only data is
 * DsBean's short title, title and double price.
 */
package com.cn.nordenor.bean;

public class JianDingModel {

    public static class DataBean {

        public static class DsBean {
            private String short_title;
            private String title;
            private double price;

            public String getShort_title() {
                return short_title;
            }

            public String getTitle() {
                return title;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
