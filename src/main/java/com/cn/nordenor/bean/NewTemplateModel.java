/*
 * Mutable template record with the same eight fields as MyNewTPAModel.DataBean but no type
 * relation to it, so values must be copied field by field between them. Getters and setters store
 * and return values unchanged.
 */
package com.cn.nordenor.bean;

public class NewTemplateModel {

    /**
     * ID, parentID and shopID use a capitalised ID, giving accessors such as getID and setID,
     * while regionId keeps lower case.
     */
    private int ID;
    /**
     * firstHeavy is a double with no check, so a negative value is kept.
     */
    private double firstHeavy;
    private String name;
    private int parentID;
    private int regionId;
    private int shopID;
    private String templateName;
    private String transportRange;

    public void setID(int ID) {
        this.ID = ID;
    }

    public double getFirstHeavy() {
        return firstHeavy;
    }

    public void setFirstHeavy(double firstHeavy) {
        this.firstHeavy = firstHeavy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setShopID(int shopID) {
        this.shopID = shopID;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTransportRange() {
        return transportRange;
    }

    public void setTransportRange(String transportRange) {
        this.transportRange = transportRange;
    }

    public int getID() {
        return ID;
    }

    public int getParentID() {
        return parentID;
    }

    public int getRegionId() {
        return regionId;
    }

    public int getShopID() {
        return shopID;
    }

    public String getTemplateName() {
        return templateName;
    }
}
