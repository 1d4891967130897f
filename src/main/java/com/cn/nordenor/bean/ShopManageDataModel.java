/*
 * Models a coded answer whose data is a list of product entries. Unlike the sibling product beans,
 * every field here has a setter, so a caller can build or edit entries itself. Each setter sits
 * after the nested class declaration, which Java allows in any order.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ShopManageDataModel {

    /**
     * Neither code nor data is checked here. data stays null until setData is called.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private double activityprice;
            private int buycount;
            private int id;
            /**
             * isonsale is an int here, unlike the String of the same name in ShopManageDataBean,
             * so copying between them needs conversion.
             */
            private int isonsale;
            private double memberprice;
            private String picurl;
            private String productname;
            /**
             * type is a per-entry boolean with no link to isonsale, so changing one leaves the
             * other as it was.
             */
            private boolean type;

            public double getActivityprice() {
                return activityprice;
            }

            public int getBuycount() {
                return buycount;
            }

            public int getId() {
                return id;
            }

            public int getIsonsale() {
                return isonsale;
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

            public boolean isType() {
                return type;
            }

            public void setType(boolean type) {
                this.type = type;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            public void setBuycount(int buycount) {
                this.buycount = buycount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsonsale(int isonsale) {
                this.isonsale = isonsale;
            }

            public void setMemberprice(double memberprice) {
                this.memberprice = memberprice;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }
        }

        /**
         * Replaces the list reference outright. The old list is not copied or cleared, so earlier
         * references to it keep their entries.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
