package com.cn.nordenor.bean;

public class ActivityprojectAllowModel {
    public static class DataBean {
        public static class ListBean {
            public static class ActivitySkuBean {
            }
            public static class SkuBean {
            }
        }
    }
}
