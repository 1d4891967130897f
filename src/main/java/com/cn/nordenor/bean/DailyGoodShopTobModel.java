package com.cn.nordenor.bean;

public class DailyGoodShopTobModel {
    public static class DataBean {
        public static class DsBean {
        }
    }
}
