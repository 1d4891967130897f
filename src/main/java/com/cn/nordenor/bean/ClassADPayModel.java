package com.cn.nordenor.bean;

public class ClassADPayModel {
    private String cid;
    private String userid;
    private String categoryname;
    private String productId;
    private String adproductsId;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setAdproductsId(String adproductsId) {
        this.adproductsId = adproductsId;
    }
}
