package com.cn.nordenor.bean;

public class GetStorescategoryModel {
    public static class DataBean {
    }
}
