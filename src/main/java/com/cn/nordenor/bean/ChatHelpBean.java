package com.cn.nordenor.bean;

public class ChatHelpBean {
    public static class ListBean {
    }
}
