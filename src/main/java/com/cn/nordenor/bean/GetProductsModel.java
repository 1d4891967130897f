package com.cn.nordenor.bean;

public class GetProductsModel {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
