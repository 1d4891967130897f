package com.cn.nordenor.bean;

public class CollectionModel {
    public static class ListBean {
    }
}
