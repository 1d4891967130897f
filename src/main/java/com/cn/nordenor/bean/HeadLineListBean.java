package com.cn.nordenor.bean;

public class HeadLineListBean {
    public static class ListBeanX {
        public static class ListBean {
        }
    }
}
