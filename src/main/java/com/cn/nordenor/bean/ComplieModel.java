package com.cn.nordenor.bean;

public class ComplieModel {
    public static class DataBean {
    }
}
