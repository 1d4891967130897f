package com.cn.nordenor.bean;

public class BlackListModel {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
