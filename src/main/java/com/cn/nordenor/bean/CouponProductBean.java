/*
 * Read-only record of one product: productname, markprice, buycount, coupon, picurl and productid.
 * markprice and coupon are strings, so numeric use needs parsing first, while buycount and
 * productid default to 0 when unset.
 */
package com.cn.nordenor.bean;

public class CouponProductBean {
    private String productname;
    private String markprice;
    private int buycount;
    private String coupon;
    private String picurl;
    private int productid;

    public String getProductname() {
        return productname;
    }

    public String getMarkprice() {
        return markprice;
    }

    public int getBuycount() {
        return buycount;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getProductid() {
        return productid;
    }
}
