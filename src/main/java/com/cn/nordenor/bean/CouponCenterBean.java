package com.cn.nordenor.bean;

public class CouponCenterBean {
    public static class LiquanBean {
    }
    public static class ModelBean {
    }
}
