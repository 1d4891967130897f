/*
 * Declares no fields of its own. The outer class and DataBean only name ListBean, a read-only
 * product entry referred to as ShopListDataModel.DataBean.ListBean.
 */
package com.cn.nordenor.bean;

public class ShopListDataModel {

    public static class DataBean {

        public static class ListBean {

            /**
             * None of the five fields has a setter, so the ints and doubles read 0 and the Strings
             * read null until the fields are filled some other way.
             */
            private int buycount;
            private int id;
            private double memberprice;
            private String picurl;
            private String productname;

            public int getBuycount() {
                return buycount;
            }

            public int getId() {
                return id;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getProductname() {
                return productname;
            }
        }
    }
}
