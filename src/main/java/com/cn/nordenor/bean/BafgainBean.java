package com.cn.nordenor.bean;

public class BafgainBean {
    public static class BargainingrecordBean {
    }
}
