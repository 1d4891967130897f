/*
 * Holds five strings, headurl, nickname, title1, title2 and userid, with getters only; userid is a
 * string here, unlike the int ids in other beans.
 */
package com.cn.nordenor.bean;

public class HbInfoBean {
    private String headurl;
    private String nickname;
    private String title1;
    private String title2;
    private String userid;

    public String getHeadurl() {
        return headurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getUserid() {
        return userid;
    }
}
