package com.cn.nordenor.bean;

public class HomeActivitisListBean {
    public static class ListBean {
    }
}
