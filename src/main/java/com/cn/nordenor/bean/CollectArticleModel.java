package com.cn.nordenor.bean;

public class CollectArticleModel {
    public static class ListBean {
    }
}
