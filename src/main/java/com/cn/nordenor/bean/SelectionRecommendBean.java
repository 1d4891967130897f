/*
 * Models a response with three lists of product-like entries under the keys hotsale, recommend and
 * youxuan. The keys are taken straight from the field names, since nothing is annotated. Each list
 * stays null when its key is absent, and each getter returns the stored list itself.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SelectionRecommendBean {

    private List<HotsaleBean> hotsale;
    private List<RecommendBean> recommend;
    private List<YouxuanBean> youxuan;


    public List<HotsaleBean> getHotsale() {
        return hotsale;
    }

    public void setHotsale(List<HotsaleBean> hotsale) {
        this.hotsale = hotsale;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public List<YouxuanBean> getYouxuan() {
        return youxuan;
    }

    public void setYouxuan(List<YouxuanBean> youxuan) {
        this.youxuan = youxuan;
    }

    /**
     * An item with id, memberprice and picurl. memberprice is a double, so 9.9 is held as the
     * nearest binary double and is better formatted than compared exactly. A missing id or price
     * reads as 0.
     */
    public static class HotsaleBean {

        private int id;
        private double memberprice;
        private String picurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

    /**
     * Same fields as HotsaleBean but a distinct type. An instance of one cannot be passed where
     * the other is expected, and edits to one do not carry over to the other.
     */
    public static class RecommendBean {

        private int id;
        private double memberprice;
        private String picurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

    /**
     * Adds title to the id, memberprice and picurl fields. A missing title stays null, while a
     * missing id or price reads as 0.
     */
    public static class YouxuanBean {

        private int id;
        private String title;
        private double memberprice;
        private String picurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}
