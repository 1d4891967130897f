/*
 * Read-only order row with ordersn, goods_id, productid, shop number and name, product name,
 * picture, status and two prices. goods_id is a String while productid is an int, so the two ids
 * cannot be swapped without conversion.
 */
package com.cn.nordenor.bean;

public class BarginOrderListBean {
    private String ordersn;
    private String goods_id;
    private int productid;
    private String shopno;
    private String shopname;
    private String productname;
    /**
     * Both prices are doubles, so sums or comparisons carry binary floating-point rounding.
     */
    private double memberprice;
    private double bargainingpprice;
    private int status;
    private String picurl;

    public String getOrdersn() {
        return ordersn;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public int getProductid() {
        return productid;
    }

    public String getShopno() {
        return shopno;
    }

    public String getShopname() {
        return shopname;
    }

    public String getProductname() {
        return productname;
    }

    public double getMemberprice() {
        return memberprice;
    }

    public double getBargainingpprice() {
        return bargainingpprice;
    }

    public int getStatus() {
        return status;
    }

    public String getPicurl() {
        return picurl;
    }
}
