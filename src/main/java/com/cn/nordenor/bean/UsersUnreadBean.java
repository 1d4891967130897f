/*
 * Read-only pair of an int message count and an int user id, both defaulting to 0.
 */
package com.cn.nordenor.bean;

public class UsersUnreadBean {

    private int msgcount;
    private int userid;

    public int getMsgcount() {
        return msgcount;
    }

    public int getUserid() {
        return userid;
    }
}
