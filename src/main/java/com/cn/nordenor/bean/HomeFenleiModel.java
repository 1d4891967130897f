package com.cn.nordenor.bean;

public class HomeFenleiModel {
    public static class DataBean {
        public static class ListBeanX {
            public static class ListBean {
            }
        }
    }
}
