package com.cn.nordenor.bean;

public class ActivityProjectListModel {
    public static class DataBean {
        public static class DsBean {
        }
    }
}
