package com.cn.nordenor.bean;

public class BackoutDataModel {
    public static class DataBean {
    }
}
