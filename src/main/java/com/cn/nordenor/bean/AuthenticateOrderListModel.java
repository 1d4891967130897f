package com.cn.nordenor.bean;

public class AuthenticateOrderListModel {
    public static class DataBean {
        public static class ListBean {
        }
    }
}
