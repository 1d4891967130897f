/*
 * Carries one recommended item with id, productId, buycount, memberprice and picurl, all read-only
 * with no constructor or setter, so unset fields read as 0, 0.0 or null.
 */
package com.cn.nordenor.bean;

public class StrictRecommendBean {

    private int buycount;
    private int id;
    private double memberprice;
    private String picurl;
    private int productId;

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

    public int getProductId() {
        return productId;
    }
}
