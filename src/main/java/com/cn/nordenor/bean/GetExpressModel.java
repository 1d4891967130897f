package com.cn.nordenor.bean;

public class GetExpressModel {
    public static class DataBean {
    }
}
