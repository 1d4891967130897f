package com.cn.nordenor.bean;

public class IntegralInfoBean {
    public static class RenwuBean {
    }
}
