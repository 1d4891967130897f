package com.cn.nordenor.bean;

public class ArticleBean {
    public static class ProductBean {
    }
}
