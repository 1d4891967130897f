package com.cn.nordenor.bean;

public class ClassAdPaygetOrdersnModel {
    public static class DataBean {
    }
}
