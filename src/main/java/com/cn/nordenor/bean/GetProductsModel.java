/*
 * Models a product list response: an int code and errmsg sit beside data, whose list holds one
 * ListBean per product. Every level has getters and setters, so the tree can be read after loading
 * or built by hand. Reaching a product takes getData().getList().get(i), and each step can be null
 * if that field was never set.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class GetProductsModel {
    /**
     * data stays null when it is never set, for example when only code and errmsg were filled, so
     * check it before calling getList().
     */
    private DataBean data;
    /**
     * An unset code reads 0, the same as a code explicitly set to 0, so this class cannot tell the
     * two apart.
     */
    private int code;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int id;
            private int skucount;
            /**
             * biaoqian, memo and adordersn are free strings, and the class neither checks nor
             * parses them.
             */
            private String biaoqian;
            /**
             * isvirtual is an int while isad and originalprice are booleans, so it can hold more
             * than two values, and tests on it compare numbers.
             */
            private int isvirtual;
            private String productname;
            private int coupons;
            /**
             * For a boolean named isad, the bean pattern is "is" plus the capitalised name, which
             * gives isIsad() and setIsad().
             */
            private boolean isad;
            /**
             * originalprice is a boolean, so it holds true or false rather than an amount;
             * memberprice is the double here.
             */
            private boolean originalprice;
            private String memo;
            private double memberprice;
            /**
             * shopno and shopName are kept side by side, with no check that they match.
             */
            private String shopno;
            private String shopName;
            private String region;
            /**
             * shippingfee is an int while memberprice is a double, so a fractional value such as
             * 5.5 cannot be stored here, because an int field keeps only whole numbers.
             */
            private int shippingfee;
            private String picurl;
            private String adordersn;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSkucount() {
                return skucount;
            }

            public void setSkucount(int skucount) {
                this.skucount = skucount;
            }

            public String getBiaoqian() {
                return biaoqian;
            }

            public void setBiaoqian(String biaoqian) {
                this.biaoqian = biaoqian;
            }

            public int getIsvirtual() {
                return isvirtual;
            }

            public void setIsvirtual(int isvirtual) {
                this.isvirtual = isvirtual;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public int getCoupons() {
                return coupons;
            }

            public void setCoupons(int coupons) {
                this.coupons = coupons;
            }

            public boolean isIsad() {
                return isad;
            }

            public void setIsad(boolean isad) {
                this.isad = isad;
            }

            public boolean isOriginalprice() {
                return originalprice;
            }

            public void setOriginalprice(boolean originalprice) {
                this.originalprice = originalprice;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public void setMemberprice(double memberprice) {
                this.memberprice = memberprice;
            }

            public String getShopno() {
                return shopno;
            }

            public void setShopno(String shopno) {
                this.shopno = shopno;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public int getShippingfee() {
                return shippingfee;
            }

            public void setShippingfee(int shippingfee) {
                this.shippingfee = shippingfee;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getAdordersn() {
                return adordersn;
            }

            public void setAdordersn(String adordersn) {
                this.adordersn = adordersn;
            }
        }
    }
}
