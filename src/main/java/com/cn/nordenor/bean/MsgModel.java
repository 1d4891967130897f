package com.cn.nordenor.bean;

public class MsgModel {

    private String address;
    private String mobile;
    private double orderamount;
    private int orderid;
    private String picurl;
    private String productname;
    private String realname;
    private int status;
    private double total;

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public double getOrderamount() {
        return orderamount;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getProductname() {
        return productname;
    }

    public String getRealname() {
        return realname;
    }

    public int getStatus() {
        return status;
    }

    public double getTotal() {
        return total;
    }
}
