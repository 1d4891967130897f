/*
 * Declares only nested types. DataBean is an empty container, and its ListBean holds the picture
 * URL, ordersn, description, addtime and jiandingid of one record, all exposed through getters
 * with no setters.
 */
package com.cn.nordenor.bean;

public class AuthenticateOrderListModel {

    public static class DataBean {

        /**
         * Nested static classes need no outer instance, so ListBean can be created on its own.
         */
        public static class ListBean {
            private String picurl;
            private String ordersn;
            private String description;
            private String addtime;
            private int jiandingid;

            public String getPicurl() {
                return picurl;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public String getDescription() {
                return description;
            }

            public String getAddtime() {
                return addtime;
            }

            public int getJiandingid() {
                return jiandingid;
            }
        }
    }
}
