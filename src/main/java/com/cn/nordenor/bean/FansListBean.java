package com.cn.nordenor.bean;

public class FansListBean {
    private String userId;
    private int status;
    private String nickName;
    private String introduction;
    private String headPicurl;

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadPicurl() {
        return headPicurl;
    }
}
