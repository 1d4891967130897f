package com.cn.nordenor.bean;

public class CommitItemBean {
    public static class ListBean {
    }
}
