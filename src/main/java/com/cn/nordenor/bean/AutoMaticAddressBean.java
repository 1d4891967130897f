package com.cn.nordenor.bean;

public class AutoMaticAddressBean {
    public static class DataBean {
    }
}
