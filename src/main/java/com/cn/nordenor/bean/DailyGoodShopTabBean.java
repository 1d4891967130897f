package com.cn.nordenor.bean;

public class DailyGoodShopTabBean {
    public static class DsBean {
    }
}
