/*
 * Holds the fields of an article to be published: title, column, user, shop, picture, element
 * content and info id, all as strings. Each getter returns what its setter last stored, or null
 * before that.
 */
package com.cn.nordenor.bean;

public class ReleaseArticleBean {

    private String InfoTitle;
    private String ColumnId;
    private String UserId;
    private String ShopId;
    private String PicUrl;
    public String getColumnId() {
        return ColumnId;
    }

    public String getElementContent() {
        return ElementContent;
    }

    public String getInfoId() {
        return InfoId;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getShopId() {
        return ShopId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setColumnId(String columnId) {
        // The parameter name differs from the field only in case, so the assignment works without
        // this.
        ColumnId = columnId;
    }

    public void setElementContent(String elementContent) {
        ElementContent = elementContent;
    }

    public void setInfoId(String infoId) {
        InfoId = infoId;
    }

    public void setInfoTitle(String infoTitle) {
        InfoTitle = infoTitle;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public void setShopId(String shopId) {
        ShopId = shopId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Declared after the accessors that use them; Java allows this for fields, so moving these
     * lines has no effect.
     */
    private String ElementContent;
    private String InfoId;
}
