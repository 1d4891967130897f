/*
 * Holds a user id and a comment id, both strings, set once in the constructor.
 */
package com.cn.nordenor.bean;

public class PraiseBean {

    private String userid;
    private String commentid;

    public PraiseBean(String userid, String commentid) {
        this.userid = userid;
        this.commentid = commentid;
    }
}
