/*
 * Models one video-related message-list item and implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-type adapter can choose a layout from getItemType().
 * @SerializedName ties each mostly capitalized JSON key to a camelCase field, and video holds a
 * nested VideoListBean2. Content, Memo and UserId have no annotation; the key's spelling is
 * carried in the field name itself.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MsgVideoListBean implements MultiItemEntity {
    @SerializedName("addtime")
    private String addtime;
    private String Content;
    @SerializedName("HeadPicurl")
    private String headPicurl;
    @SerializedName("IsRead")
    private int isRead;
    @SerializedName("VideoId")
    private int videoId;
    private String Memo;
    @SerializedName("NickName")
    private String nickName;
    private int UserId;
    @SerializedName("Video")
    private VideoListBean2 video;
    @SerializedName("VideoPicurl")
    private String videoPicurl;
    @SerializedName("VideoUrl")
    private String videoUrl;
    /**
     * The class keeps its implicit no-arg constructor, so Gson runs this initializer. A parsed
     * item therefore reports type 1 unless the JSON supplies an itemType key or setItemType
     * changes it afterwards.
     */
    private int itemType=1;//1自己的视频 2系统推荐的 默认1
    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return Content;
    }

    public String getHeadPicurl() {
        return headPicurl;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Returns the stored itemType rather than deriving it from the video fields, so marking an
     * item as type 2 needs an explicit setItemType(2).
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMemo() {
        return Memo;
    }

    public String getNickName() {
        return nickName;
    }

    public int getUserId() {
        return UserId;
    }

    public VideoListBean2 getVideo() {
        return video;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoPicurl() {
        return videoPicurl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setHeadPicurl(String headPicurl) {
        this.headPicurl = headPicurl;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setVideo(VideoListBean2 video) {
        this.video = video;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoPicurl(String videoPicurl) {
        this.videoPicurl = videoPicurl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
