/*
 * Wraps one int userId that is set at construction; there is no getter or setter.
 */
package com.cn.nordenor.bean;

public class UserIdBean {

    private int userId;

    public UserIdBean(int userId) {
        this.userId = userId;
    }
}
