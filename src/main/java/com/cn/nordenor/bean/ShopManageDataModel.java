package com.cn.nordenor.bean;

import java.util.List;

public class ShopManageDataModel {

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
            private int isonsale;
            private double memberprice;
            private String picurl;
            private String productname;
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
        }
    }
}
