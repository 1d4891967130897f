package com.cn.nordenor.bean;

public class AreaBean {
    public static class ListBean {
    }
}
