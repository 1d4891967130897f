package com.cn.nordenor.bean;

public class ChatMsgListBean {
    public static class DataBean {
    }
    public static class ListBean {
    }
}
