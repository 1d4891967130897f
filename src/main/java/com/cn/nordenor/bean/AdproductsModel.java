/*
 * Wraps a code and a list of entries, each with an id, price, title, weizhi and start/end date
 * strings, through getters and setters. No field is derived or validated. Callers reading entries
 * must check getData() for null before iterating.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class AdproductsModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * A binary double, so summing prices can drift; 0.1 + 0.2 gives 0.30000000000000004, so
         * round before display or comparison.
         */
        private double price;
        private String title;
        /**
         * Stored as given; nothing here restricts its range.
         */
        private int weizhi;
        /**
         * Dates are raw Strings; no parsing is done, and no check ensures startdate comes before
         * enddate.
         */
        private String startdate;
        private String enddate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getWeizhi() {
            return weizhi;
        }

        public void setWeizhi(int weizhi) {
            this.weizhi = weizhi;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }
    }
}
