package com.cn.nordenor.bean;

public class AddSaleResslistModel {
    public static class DataBean {
    }
}
