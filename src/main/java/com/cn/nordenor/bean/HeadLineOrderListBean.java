package com.cn.nordenor.bean;

public class HeadLineOrderListBean {
    public static class ListBean {
    }
}
