package com.cn.nordenor.bean;

public class CityBean {
    public static class DataBean {
        public static class ListBeanX {
            public static class ListBean {
            }
        }
    }
}
