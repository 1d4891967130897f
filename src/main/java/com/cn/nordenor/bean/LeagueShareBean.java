/*
 * Gson-mapped share content: a title, text, an order URL and a list of PicsBean images, each field
 * tied to its JSON key by @SerializedName. PicsBean carries several URLs for one image, plus an
 * isSel flag that has no annotation.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeagueShareBean {
    @SerializedName("content")
    private String content;
    @SerializedName("orderurl")
    private String orderurl;
    /**
     * Null when the key is absent. getPics returns the stored instance, so edits to that list
     * change this bean.
     */
    @SerializedName("pics")
    private List<PicsBean> pics;
    @SerializedName("title")
    private String title;

    public String getContent() {
        return content;
    }

    public String getOrderurl() {
        return orderurl;
    }

    public List<PicsBean> getPics() {
        return pics;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOrderurl(String orderurl) {
        this.orderurl = orderurl;
    }

    public void setPics(List<PicsBean> pics) {
        this.pics = pics;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each picture keeps img_original, img_url, mid_url and thumb_url as separate Strings, and the
     * class does not choose among them.
     */
    public static class PicsBean {
        @SerializedName("img_desc")
        private String imgDesc;
        @SerializedName("img_id")
        private int imgId;
        @SerializedName("img_orders")
        private int imgOrders;
        @SerializedName("img_original")
        private String imgOriginal;
        @SerializedName("img_url")
        private String imgUrl;
        /**
         * Object-typed, so Gson yields a String, Double, Boolean, map or list depending on the
         * JSON. Compare it only after checking its type.
         */
        @SerializedName("isdefault")
        private Object isdefault;
        @SerializedName("mid_url")
        private String midUrl;
        @SerializedName("product_id")
        private int productId;
        @SerializedName("thumb_url")
        private String thumbUrl;
        private boolean isSel;

        public String getImgDesc() {
            return imgDesc;
        }

        public int getImgId() {
            return imgId;
        }

        public int getImgOrders() {
            return imgOrders;
        }

        public String getImgOriginal() {
            return imgOriginal;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Object getIsdefault() {
            return isdefault;
        }

        public String getMidUrl() {
            return midUrl;
        }

        public int getProductId() {
            return productId;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public boolean isSel() {
            return isSel;
        }

        public void setImgDesc(String imgDesc) {
            this.imgDesc = imgDesc;
        }

        public void setImgId(int imgId) {
            this.imgId = imgId;
        }

        public void setImgOrders(int imgOrders) {
            this.imgOrders = imgOrders;
        }

        public void setImgOriginal(String imgOriginal) {
            this.imgOriginal = imgOriginal;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsdefault(Object isdefault) {
            this.isdefault = isdefault;
        }

        public void setMidUrl(String midUrl) {
            this.midUrl = midUrl;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setSel(boolean sel) {
            isSel = sel;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }
}
