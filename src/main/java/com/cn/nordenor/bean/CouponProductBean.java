package com.cn.nordenor.bean;

public class CouponProductBean {
}
