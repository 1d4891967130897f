package com.cn.nordenor.bean;

public class HistoryMsgBean {
    public static class ListBean {
    }
}
