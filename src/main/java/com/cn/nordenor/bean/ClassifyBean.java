package com.cn.nordenor.bean;

public class ClassifyBean {
    public static class ListBeanXX {
        public static class AdListBean {
        }
        public static class BrandListBean {
        }
        public static class ListBeanX {
            public static class ListBean {
            }
        }
    }
}
