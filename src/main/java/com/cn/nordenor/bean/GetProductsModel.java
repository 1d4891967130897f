package com.cn.nordenor.bean;

import java.util.List;

public class GetProductsModel {
    private DataBean data;
    private int code;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int skucount;
            private String biaoqian;
            private int isvirtual;
            private String productname;
            private int coupons;
            private boolean isad;
            private boolean originalprice;
            private String memo;
            private double memberprice;
            private String shopno;
            private String shopName;
            private String region;
            private int shippingfee;
            private String picurl;
            private String adordersn;

            public int getId() {
                return id;
            }

            public int getSkucount() {
                return skucount;
            }

            public String getBiaoqian() {
                return biaoqian;
            }

            public int getIsvirtual() {
                return isvirtual;
            }

            public String getProductname() {
                return productname;
            }

            public int getCoupons() {
                return coupons;
            }

            public boolean isIsad() {
                return isad;
            }

            public boolean isOriginalprice() {
                return originalprice;
            }

            public String getMemo() {
                return memo;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public String getShopno() {
                return shopno;
            }

            public String getShopName() {
                return shopName;
            }

            public String getRegion() {
                return region;
            }

            public int getShippingfee() {
                return shippingfee;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getAdordersn() {
                return adordersn;
            }
        }
    }
}
