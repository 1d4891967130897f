package com.cn.nordenor.bean;

public class ClassLyListDataModel {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
