package com.cn.nordenor.bean;

public class GetcategorylistModel {
    public static class DataBean {
        public static class ListBeanXX {
            public static class AdListBean {
            }
            public static class ListBeanX {
                public static class ListBean {
                }
            }
        }
    }
}
