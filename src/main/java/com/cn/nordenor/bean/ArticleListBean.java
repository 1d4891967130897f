package com.cn.nordenor.bean;

public class ArticleListBean {
    public static class ListBean {
    }
}
