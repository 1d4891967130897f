package com.cn.nordenor.bean;

public class BabyPromoteListBean {
    public static class ListBean {
    }
}
