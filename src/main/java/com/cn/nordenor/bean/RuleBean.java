/*
 * Maps one information entry between JSON and Java using Gson: each field carries a
 * @SerializedName naming its JSON member, so capitalised keys such as InfoId bind to camelCase
 * fields. Gson reads and writes the fields directly, so the getters and setters serve only other
 * code and their names play no part in the mapping. Ids, order and hit counts are ints, flags such
 * as InfoIsTop and InfoIsDisplay are strings, and IsPush is a boolean.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class RuleBean  {

    @SerializedName("InfoId")
    private int infoId;
    @SerializedName("InfoTitle")
    private String infoTitle;
    @SerializedName("ShopId")
    private int shopId;
    @SerializedName("ColumnId")
    private int columnId;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("InfoContent")
    private String infoContent;
    @SerializedName("InfoShortContent")
    private String infoShortContent;
    @SerializedName("NewUrl")
    private String newUrl;
    @SerializedName("Tags")
    private String tags;
    @SerializedName("InfoDateTime")
    private String infoDateTime;
    @SerializedName("InfoOrders")
    private int infoOrders;
    @SerializedName("InfoHits")
    private int infoHits;
    /**
     * infoIsTop and infoIsDisplay are strings, so callers compare text rather than test a boolean;
     * the class does not parse them.
     */
    @SerializedName("InfoIsTop")
    private String infoIsTop;
    @SerializedName("InfoIsDisplay")
    private String infoIsDisplay;
    @SerializedName("PicUrl")
    private String picUrl;
    @SerializedName("ElementContent")
    private String elementContent;
    /**
     * Typed as Object, so Gson fills it with a generic value chosen from the JSON, such as a
     * String, a Double or a map, or null when the key is absent or null.
     */
    @SerializedName("PushTime")
    private Object pushTime;
    @SerializedName("IsPush")
    private boolean isPush;
    /**
     * The only key here written in lower case; it must match the JSON member name exactly, since
     * Gson's key matching is case-sensitive.
     */
    @SerializedName("lan")
    private String lan;

    public int getColumnId() {
        return columnId;
    }

    public String getElementContent() {
        return elementContent;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public String getInfoDateTime() {
        return infoDateTime;
    }

    public int getInfoHits() {
        return infoHits;
    }

    public int getInfoId() {
        return infoId;
    }

    public String getInfoIsDisplay() {
        return infoIsDisplay;
    }

    public String getInfoIsTop() {
        return infoIsTop;
    }

    public int getInfoOrders() {
        return infoOrders;
    }

    public String getInfoShortContent() {
        return infoShortContent;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getLan() {
        return lan;
    }

    public String getNewUrl() {
        return newUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Object getPushTime() {
        return pushTime;
    }

    public int getShopId() {
        return shopId;
    }

    public String getTags() {
        return tags;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Named isIsPush because the field is isPush; bean tools derive a property named isPush from
     * it, while Gson still uses the IsPush key.
     */
    public boolean isIsPush() {
        return isPush;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setElementContent(String elementContent) {
        this.elementContent = elementContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public void setInfoDateTime(String infoDateTime) {
        this.infoDateTime = infoDateTime;
    }

    public void setInfoHits(int infoHits) {
        this.infoHits = infoHits;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public void setInfoIsDisplay(String infoIsDisplay) {
        this.infoIsDisplay = infoIsDisplay;
    }

    public void setInfoIsTop(String infoIsTop) {
        this.infoIsTop = infoIsTop;
    }

    public void setInfoOrders(int infoOrders) {
        this.infoOrders = infoOrders;
    }

    public void setInfoShortContent(String infoShortContent) {
        this.infoShortContent = infoShortContent;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setNewUrl(String newUrl) {
        this.newUrl = newUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPushTime(Object pushTime) {
        this.pushTime = pushTime;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
