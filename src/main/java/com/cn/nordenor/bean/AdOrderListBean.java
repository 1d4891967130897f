package com.cn.nordenor.bean;

public class AdOrderListBean {
    public static class ListBean {
    }
}
