package com.cn.nordenor.bean;

public class AddCommodityItemDataModel {
    public static class DataBean {
    }
}
