package com.cn.nordenor.bean;

public class AboutUsModel {
    public static class DataBean {
    }
}
