/*
 * Record of a user entry with a head picture, a nickname and a userId. Only the int fields
 * isShieldUser and status can change after loading, so callers can update those two in place.
 */
package com.cn.nordenor.bean;

public class VideoBrowseBean {

    private String headPicur;
    private int isShieldUser;
    private String nickName;
    private int status;
    private int userId;

    public String getHeadPicur() {
        return headPicur;
    }

    public int getIsShieldUser() {
        return isShieldUser;
    }

    public void setIsShieldUser(int isShieldUser) {
        this.isShieldUser = isShieldUser;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserId() {
        return userId;
    }
}
