/*
 * Read-only holder of a nickname, picture URL and user id; with no setters or constructor, fields
 * stay null or 0 unless set reflectively.
 */
package com.cn.nordenor.bean;

public class MsgCustomerInfoBean {

    private String nickname;
    private String picurl;
    private int userid;

    public String getNickname() {
        return nickname;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getUserid() {
        return userid;
    }
}
