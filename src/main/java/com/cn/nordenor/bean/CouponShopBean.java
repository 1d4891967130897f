package com.cn.nordenor.bean;

public class CouponShopBean {
    public static class ProductlistBean {
    }
}
