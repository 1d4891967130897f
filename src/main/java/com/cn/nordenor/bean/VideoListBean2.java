/*
 * A serializable record of one video entry: uploader details, counts, viewer flags and media URLs,
 * read and written through plain getters and setters that do no checks and derive nothing. Being
 * Serializable, it can travel whole inside a Bundle or Intent. No serialVersionUID is declared, so
 * the runtime computes one from the class shape, and adding, removing or retyping a field changes
 * it.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;

public class VideoListBean2 implements Serializable {

    private String address;
    private String addtime;
    /**
     * collectcount and the collection flag are separate fields. setCollection never changes the
     * count, so a caller that toggles one must update the other itself.
     */
    private int collectcount;
    private boolean collection;
    private String coltitle;
    private int comments;
    /**
     * The only long field, so values past the int limit of about 2.1 billion still fit.
     */
    private long duration;
    private String headPicurl;
    private int id;
    private boolean isCare;
    /**
     * likes is a tally kept apart from islike. Setting islike to true leaves likes at whatever
     * value it already held.
     */
    private boolean islike;
    private int likes;
    private String nickname;
    private String picUrl;
    private int productId;
    private int sharesCount;
    private String title;
    /**
     * Held as an int rather than a boolean, and no range is enforced.
     */
    private int topping;
    private int userId;
    private String videoUrl;
    private int viewsCount;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public String getColtitle() {
        return coltitle;
    }

    public void setColtitle(String coltitle) {
        this.coltitle = coltitle;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getHeadPicurl() {
        return headPicurl;
    }

    public void setHeadPicurl(String headPicurl) {
        this.headPicurl = headPicurl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The name isIsCare comes from applying the is-prefix bean rule to a field already called
     * isCare. Bean introspection therefore reports the property as isCare.
     */
    public boolean isIsCare() {
        return isCare;
    }

    public void setIsCare(boolean isCare) {
        this.isCare = isCare;
    }

    public boolean isIslike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSharesCount() {
        return sharesCount;
    }

    public void setSharesCount(int sharesCount) {
        this.sharesCount = sharesCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopping() {
        return topping;
    }

    public void setTopping(int topping) {
        this.topping = topping;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public void setViewsCount(int viewsCount) {
        this.viewsCount = viewsCount;
    }
}
