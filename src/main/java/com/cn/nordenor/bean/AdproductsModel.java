package com.cn.nordenor.bean;

public class AdproductsModel {
    public static class DataBean {
    }
}
