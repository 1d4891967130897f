package com.cn.nordenor.bean;

public class FinanceBean {
    public static class ListBean {
    }
}
