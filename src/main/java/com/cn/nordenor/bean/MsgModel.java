/*
 * Mutable holder for one order row: recipient address, mobile and name, product name and picture,
 * order id and status, and two monetary amounts. Every field has a plain getter and setter with no
 * checks, so any value, including null or a negative number, is stored exactly as given.
 */
package com.cn.nordenor.bean;

public class MsgModel {

    private String address;
    private String mobile;
    /**
     * orderamount and total are separate doubles; nothing here ties one to the other, so callers
     * must set each.
     */
    private double orderamount;
    private int orderid;
    private String picurl;
    private String productname;
    private String realname;
    /**
     * status is an int, so a row built without setStatus reads as 0.
     */
    private int status;
    private double total;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(double orderamount) {
        this.orderamount = orderamount;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
