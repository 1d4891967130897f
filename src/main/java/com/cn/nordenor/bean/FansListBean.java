/*
 * Describes one entry with a UserId, NickName, introduction, HeadPicurl and an int Status; only
 * Status has a setter, so it alone can change after loading.
 */
package com.cn.nordenor.bean;

public class FansListBean {
    private int UserId;
    private int Status;
    private String NickName;
    private String introduction;
    private String HeadPicurl;

    public int getUserId() {
        return UserId;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getNickName() {
        return NickName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadPicurl() {
        return HeadPicurl;
    }
}
