/*
 * Read-only record of one comment: id, author userid, nickname and head picture, content and
 * addtime, plus parentId and parentNickName. With no setters, its fields stay null or 0 unless
 * filled reflectively.
 */
package com.cn.nordenor.bean;

public class VideoAddCommentBean {

    private String addtime;
    private String content;
    private String headPicurl;
    private int id;
    private String nickName;
    private int parentId;
    private String parentNickName;
    private int userid;

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getHeadPicurl() {
        return headPicurl;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public int getUserid() {
        return userid;
    }
}
