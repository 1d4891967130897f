package com.cn.nordenor.bean;

public class JianDingModel {
    public static class DataBean {
        public static class DsBean {
        }
    }
}
