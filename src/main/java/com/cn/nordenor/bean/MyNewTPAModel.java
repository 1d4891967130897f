/*
 * Wraps a result code with a list of template rows, each DataBean carrying ids for itself, a
 * parent, a region and a shop, plus names, a transport range string and a firstHeavy amount. The
 * DataBean fields match NewTemplateModel one for one, yet the two are unrelated types, so moving
 * data between them means copying each field.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class MyNewTPAModel {

    private int code;
    /**
     * data is null until set, and getData returns the stored list itself rather than a copy.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The field is named ID in capitals, so its accessors are getID and setID; parentID and
         * shopID follow the same pattern while regionId does not.
         */
        private int ID;
        private double firstHeavy;
        private String name;
        private int parentID;
        private int regionId;
        private int shopID;
        private String templateName;
        private String transportRange;

        public int getID() {
            return ID;
        }

        public double getFirstHeavy() {
            return firstHeavy;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getTransportRange() {
            return transportRange;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setFirstHeavy(double firstHeavy) {
            this.firstHeavy = firstHeavy;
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

        public void setTransportRange(String transportRange) {
            this.transportRange = transportRange;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
