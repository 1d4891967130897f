package com.cn.nordenor.bean;

public class HeadLinePayBean {
}
