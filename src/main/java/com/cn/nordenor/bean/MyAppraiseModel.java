/*
 * Describes one rated entry with text, a star value in both numeric and text form, a title, an
 * image, a video path and a list of photo strings, keyed by commentid and itemid. Each photo is
 * wrapped in its own Base64strModel, whose string is passed in at construction and can be replaced
 * later. The three nested video beans stand apart from the outer fields: VideoBean and ZJVideoBean
 * each hold one pair of picture and video URLs, and AllVideoBean exposes both pairs read-only.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class MyAppraiseModel {

    private int commentid;
    private String content_goods;
    private String imgPic;
    private int itemid;
    /**
     * The getter returns this list itself, so adding to the returned list changes the model; it is
     * null until setPhoto is called.
     */
    private List<Base64strModel> photo;
    /**
     * rank_star and rank_str are set independently, so nothing keeps the number and the text in
     * agreement.
     */
    private int rank_star;
    private String rank_str;
    private String title;
    private String video;

    public void setCommentid(int commentid) {
        this.commentid = commentid;
    }

    public String getContent_goods() {
        return content_goods;
    }

    public void setContent_goods(String content_goods) {
        this.content_goods = content_goods;
    }

    public String getImgPic() {
        return imgPic;
    }

    public void setImgPic(String imgPic) {
        this.imgPic = imgPic;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public List<Base64strModel> getPhoto() {
        return photo;
    }

    public void setPhoto(List<Base64strModel> photo) {
        this.photo = photo;
    }

    public int getRank_star() {
        return rank_star;
    }

    public void setRank_star(int rank_star) {
        this.rank_star = rank_star;
    }

    public String getRank_str() {
        return rank_str;
    }

    public void setRank_str(String rank_str) {
        this.rank_str = rank_str;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Has only getters, so its four strings stay null unless filled reflectively.
     */
    public static class AllVideoBean {

        private String picurl;
        private String videourl;
        private String zj_picurl;
        private String zj_videourl;

        public String getPicurl() {
            return picurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getZj_picurl() {
            return zj_picurl;
        }

        public String getZj_videourl() {
            return zj_videourl;
        }
    }

    public static class Base64strModel {

        private String base64str;

        /**
         * The only constructor takes the string, so every instance starts with a value, though
         * null is not rejected.
         */
        public Base64strModel(String base64str) {
            this.base64str = base64str;
        }

        public String getBase64str() {
            return base64str;
        }

        public void setBase64str(String base64str) {
            this.base64str = base64str;
        }
    }

    public static class VideoBean {

        private String picurl;
        private String videourl;

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getVideourl() {
            return videourl;
        }
    }

    public static class ZJVideoBean {

        private String zj_picurl;
        private String zj_videourl;

        public void setZj_picurl(String zj_picurl) {
            this.zj_picurl = zj_picurl;
        }

        public void setZj_videourl(String zj_videourl) {
            this.zj_videourl = zj_videourl;
        }

        public String getZj_picurl() {
            return zj_picurl;
        }

        public String getZj_videourl() {
            return zj_videourl;
        }
    }

    /**
     * Getters for commentid and itemid sit after the nested types; both return 0 if never set.
     */
    public int getCommentid() {
        return commentid;
    }

    public int getItemid() {
        return itemid;
    }
}
