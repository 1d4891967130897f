package com.cn.nordenor.bean;

public class CityModel {
    public static class DataBean {
        public static class ListBeanX {
            public static class ListBean {
            }
        }
    }
}
