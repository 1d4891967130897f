package com.cn.nordenor.bean;

public class FootPrintBean {
    public static class ListBean {
    }
}
