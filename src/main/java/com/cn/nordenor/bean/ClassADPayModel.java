/*
 * Holds five String values (cid, userid, categoryname, productId and adproductsId), each with a
 * getter and a setter. Nothing is checked, so null or empty values are stored and returned exactly
 * as given.
 */
package com.cn.nordenor.bean;

public class ClassADPayModel {
    /**
     * Every field is a String, so id-like values keep any leading zeros or spacing exactly as set.
     */
    private String cid;
    private String userid;
    private String categoryname;
    private String productId;
    private String adproductsId;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAdproductsId() {
        return adproductsId;
    }

    public void setAdproductsId(String adproductsId) {
        this.adproductsId = adproductsId;
    }
}
