package com.cn.nordenor.bean;

public class CollectShopModel {
    public static class ListBean {
    }
}
