package com.cn.nordenor.bean;

public class ActivityprojectSKUPopModel {
    public static class SkuBean {
    }
}
