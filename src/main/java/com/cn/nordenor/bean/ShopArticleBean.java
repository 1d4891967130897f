/*
 * Holds article data: counts, text, picture and link strings, a user id, a type and a
 * VideoListBean2 object. It reports its type through the MultiItemEntity interface of the
 * BaseRecyclerViewAdapterHelper library, which that library's multi-type adapters call to pick a
 * layout for each item.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopArticleBean implements MultiItemEntity {

    private int comments;
    private String content;
    private int likes;
    private String name;
    private String picUrl;
    private String reviews;
    private String title;
    private int type;
    private String url;
    private int userId;
    private VideoListBean2 video;

    public int getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public int getLikes() {
        return likes;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getReviews() {
        return reviews;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public int getUserId() {
        return userId;
    }

    public VideoListBean2 getVideo() {
        return video;
    }

    /**
     * Returns the same type field that getType returns, so after setType(2) this returns 2.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
