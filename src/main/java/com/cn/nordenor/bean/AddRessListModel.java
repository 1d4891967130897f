package com.cn.nordenor.bean;

public class AddRessListModel {
    public static class DataBean {
    }
}
