package com.cn.nordenor.bean;

public class ChatMsgListFModel {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
