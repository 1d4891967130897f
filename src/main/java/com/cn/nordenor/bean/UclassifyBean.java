/*
 * Holds one classification record: its own id and a parent id, titles in two forms, a path string,
 * keywords, info text, three picture strings, a sort number and two flags. Each field has exactly
 * one getter and one setter, and these only read or write the field, with no validation, trimming
 * or conversion. Unset ints read 0, booleans false and Strings null.
 */
package com.cn.nordenor.bean;

public class UclassifyBean {

    /**
     * Field names keep their capitalized spelling, and the accessors follow them (getColId,
     * isAPPIsShow). Any mapping keyed on field names depends on that exact spelling.
     */
    private int ClerkId;
    private String ColColumType;
    /**
     * Stored as text; nothing here parses or checks the date format.
     */
    private String ColDateTime;
    private int ColId;
    private String ColInfo;
    private String ColKeywords;
    /**
     * A primitive int, so a record with no parent reads 0, not null. Code here cannot tell that
     * apart from a real parent id of 0.
     */
    private int ColParentId;
    private String ColPathStr;
    private String ColTitle;
    private String ColTitle_en;
    private String PicFloor;
    private String PictureBig;
    private String PictureSmall;
    private int TopNum;
    /**
     * Both flags default to false when never set. The is-prefixed getters stack on the field
     * names, giving isAPPIsShow and isIsRecomend.
     */
    private boolean APPIsShow;
    private boolean IsRecomend;

    public int getClerkId() {
        return ClerkId;
    }

    public String getColColumType() {
        return ColColumType;
    }

    public String getColDateTime() {
        return ColDateTime;
    }

    public int getColId() {
        return ColId;
    }

    public String getColInfo() {
        return ColInfo;
    }

    public String getColKeywords() {
        return ColKeywords;
    }

    public int getColParentId() {
        return ColParentId;
    }

    public String getColPathStr() {
        return ColPathStr;
    }

    public String getColTitle() {
        return ColTitle;
    }

    public String getColTitle_en() {
        return ColTitle_en;
    }

    public String getPicFloor() {
        return PicFloor;
    }

    public String getPictureBig() {
        return PictureBig;
    }

    public String getPictureSmall() {
        return PictureSmall;
    }

    public int getTopNum() {
        return TopNum;
    }

    public boolean isAPPIsShow() {
        return APPIsShow;
    }

    public boolean isIsRecomend() {
        return IsRecomend;
    }

    public void setClerkId(int ClerkId) {
        this.ClerkId = ClerkId;
    }

    public void setColColumType(String ColColumType) {
        this.ColColumType = ColColumType;
    }

    public void setColDateTime(String ColDateTime) {
        this.ColDateTime = ColDateTime;
    }

    public void setColId(int ColId) {
        this.ColId = ColId;
    }

    public void setColInfo(String ColInfo) {
        this.ColInfo = ColInfo;
    }

    public void setColKeywords(String ColKeywords) {
        this.ColKeywords = ColKeywords;
    }

    public void setColParentId(int ColParentId) {
        this.ColParentId = ColParentId;
    }

    public void setColPathStr(String ColPathStr) {
        this.ColPathStr = ColPathStr;
    }

    public void setColTitle(String ColTitle) {
        this.ColTitle = ColTitle;
    }

    public void setColTitle_en(String ColTitle_en) {
        this.ColTitle_en = ColTitle_en;
    }

    public void setPicFloor(String PicFloor) {
        this.PicFloor = PicFloor;
    }

    public void setPictureBig(String PictureBig) {
        this.PictureBig = PictureBig;
    }

    public void setPictureSmall(String PictureSmall) {
        this.PictureSmall = PictureSmall;
    }

    public void setTopNum(int TopNum) {
        this.TopNum = TopNum;
    }

    public void setAPPIsShow(boolean APPIsShow) {
        this.APPIsShow = APPIsShow;
    }

    public void setIsRecomend(boolean IsRecomend) {
        this.IsRecomend = IsRecomend;
    }
}
