package com.cn.nordenor.bean;

public class CouponModel {
    public static class DataBean {
    }
}
