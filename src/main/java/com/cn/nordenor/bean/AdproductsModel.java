package com.cn.nordenor.bean;

import java.util.List;

public class AdproductsModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private double price;
        private String title;
        private int weizhi;
        private String startdate;
        private String enddate;

        public int getId() {
            return id;
        }

        public double getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public int getWeizhi() {
            return weizhi;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getEnddate() {
            return enddate;
        }
    }
}
