package com.cn.nordenor.bean;

public class GaiJiaModel {
    public static class ItemsBean {
    }
}
