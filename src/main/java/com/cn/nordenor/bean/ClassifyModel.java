package com.cn.nordenor.bean;

public class ClassifyModel {
    public static class ListBean {
    }
}
