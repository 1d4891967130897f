package com.cn.nordenor.bean;

public class AttentionListBean {
    private String nickName;
    private String introduction;
    private String headPicurl;
    private int status;
    private boolean sel;
    private String userId;
    private String shopId;
    private String shopNo;
    private String shopName;

    public String getNickName() {
        return nickName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadPicurl() {
        return headPicurl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public String getUserId() {
        return userId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopNo() {
        return shopNo;
    }

    public String getShopName() {
        return shopName;
    }
}
