/*
 * Describes a user who can be mentioned, filled from JSON through Gson's key names, and renders
 * that user as "@name " for display and as a bracketed id-and-name token for upload; a null name
 * shows as "@null ".
 */
package com.cn.nordenor.bean;

import com.cn.nordenor.video.ait.MentionStyle;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AitFriendBean implements Serializable, MentionStyle {

    @SerializedName("HeadPicurl")
    private String headPicurl;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("UserId")
    private int userId;

    public String getHeadPicurl() {
        return headPicurl;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return userId;
    }

    public void setHeadPicurl(String headPicurl) {
        this.headPicurl = headPicurl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String showText() {
        return "@"+nickName+" ";
    }

    @Override
    public String uploadFormatText() {
        // For userId 42 and nickName Ann this yields [#id:42,nickname:Ann#]; the # is appended to
        // the name argument, not the format, and a null name becomes "null#".
        return String.format("[#id:%s,nickname:%s]", userId+"",nickName+"#");
    }

    @Override
    public int color() {
        return 0xfffed011;
    }
}
