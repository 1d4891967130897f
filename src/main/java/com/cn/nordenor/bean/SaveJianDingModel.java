/*
 * Plain mutable holder of seven fields with getters and setters and no logic, so any value can be
 * stored and nothing is checked.
 */
package com.cn.nordenor.bean;

public class SaveJianDingModel {
    /**
     * The numeric ids are primitive ints, so an unset id reads as 0 rather than null, and an unset
     * id cannot be told apart from an explicit 0.
     */
    private int cid;
    private String description;
    private boolean isopen;
    private int jiandingid;
    private String mobile;
    private String picurl;
    private int userid;

    public int getCid() {
        return cid;
    }

    public String getDescription() {
        return description;
    }

    public int getJiandingid() {
        return jiandingid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getUserid() {
        return userid;
    }

    /**
     * This boolean accessor adds the is prefix to a field already named isopen, giving isIsopen
     * and setIsopen. Bean-style tools that derive names from accessors see a property named
     * isopen.
     */
    public boolean isIsopen() {
        return isopen;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }

    public void setJiandingid(int jiandingid) {
        this.jiandingid = jiandingid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
