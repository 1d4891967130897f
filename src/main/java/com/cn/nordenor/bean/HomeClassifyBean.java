package com.cn.nordenor.bean;

public class HomeClassifyBean {
    public static class BaokuanBean {
    }
    public static class YanxuanBean {
    }
}
