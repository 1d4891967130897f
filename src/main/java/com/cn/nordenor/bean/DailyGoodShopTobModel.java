/*
 * Two empty outer classes only nest DsBean, which exposes a single title string through its
 * getter.
 */
package com.cn.nordenor.bean;

public class DailyGoodShopTobModel {

    public static class DataBean {

        public static class DsBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
