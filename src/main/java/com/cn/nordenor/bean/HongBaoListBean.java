package com.cn.nordenor.bean;

public class HongBaoListBean {
    public static class ListBean {
    }
}
