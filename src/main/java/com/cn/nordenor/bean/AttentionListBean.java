/*
 * Holds one entry of user and shop details: nickname, introduction, head picture, ids, shop number
 * and name are read-only. Status and sel have setters, so they are the only fields code can change
 * after the object exists.
 */
package com.cn.nordenor.bean;

public class AttentionListBean {
    private String NickName;
    private String introduction;
    private String HeadPicurl;
    private int Status;
    private boolean sel;
    private int UserId;
    private int ShopId;
    private String ShopNo;
    private String ShopName;

    public String getNickName() {
        return NickName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadPicurl() {
        return HeadPicurl;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    /**
     * sel defaults to false until setSel is called, and nothing else in the class reads or changes
     * it.
     */
    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public int getUserId() {
        return UserId;
    }

    public int getShopId() {
        return ShopId;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public String getShopName() {
        return ShopName;
    }
}
