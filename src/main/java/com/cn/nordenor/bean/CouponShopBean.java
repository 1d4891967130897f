/*
 * Describes one shop-level coupon: amount, orderamount and discount as doubles, plus shopname,
 * shopno, couponid, an int isreceive and a list of ProductlistBean items. Only isreceive has a
 * setter, so a caller can change that value on an object it already holds while every other value
 * stays read-only. productlist reads null unless filled.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CouponShopBean {
    private double amount;
    private double orderamount;
    private double discount;
    private String shopname;
    private int isreceive;
    private List<ProductlistBean> productlist;
    private int couponid;
    private String shopno;

    public double getAmount() {
        return amount;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public double getDiscount() {
        return discount;
    }

    public String getShopname() {
        return shopname;
    }

    public int getIsreceive() {
        return isreceive;
    }

    public void setIsreceive(int isreceive) {
        this.isreceive = isreceive;
    }

    public List<ProductlistBean> getProductlist() {
        return productlist;
    }

    public int getCouponid() {
        return couponid;
    }

    public String getShopno() {
        return shopno;
    }

    public static class ProductlistBean {
        private String picurl;
        /**
         * markprice is a double here but a String in CouponProductBean, so values moved between
         * the two types need conversion.
         */
        private double markprice;
        private int productid;

        public String getPicurl() {
            return picurl;
        }

        public double getMarkprice() {
            return markprice;
        }

        public int getProductid() {
            return productid;
        }
    }
}
