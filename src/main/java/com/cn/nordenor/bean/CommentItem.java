/*
 * Carries one comment's user id, comment id, comment text and first reply, filled all at once by
 * the four-argument constructor or field by field through the setters after the empty constructor.
 */
package com.cn.nordenor.bean;

public class CommentItem {

    /**
     * uid is a String here, while CommentDetailsBean and CommodityModel.ListBean hold uid as an
     * int, so moving values between them needs a conversion.
     */
    private String uid; // 评论用户id
    private int commentsid; //评论id
    private String content_goods; // 评论内容
    private String content_reply; // 初次回复内容

    public CommentItem( ) {
    }

    public int getCommentsid() {
        return commentsid;
    }

    public String getContent_goods() {
        return content_goods;
    }

    public String getContent_reply() {
        return content_reply;
    }

    public String getUid() {
        return uid;
    }

    public void setCommentsid(int commentsid) {
        this.commentsid = commentsid;
    }

    public void setContent_goods(String content_goods) {
        this.content_goods = content_goods;
    }

    public void setContent_reply(String content_reply) {
        this.content_reply = content_reply;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Assigns in the order uid, commentsid, content_goods, content_reply; swapping the two text
     * arguments still compiles and stores the comment text as the reply.
     */
    public CommentItem(String uid, int commentsid, String content_goods, String content_reply) {

        this.uid = uid;
        this.commentsid = commentsid;
        this.content_goods = content_goods;
        this.content_reply = content_reply;
    }
}
