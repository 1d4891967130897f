package com.cn.nordenor.bean;

public class ComBabyModel {
    public static class DataBean {
        public static class AttrValuesBean {
        }
        public static class InfoBean {
        }
        public static class MGalleryBean {
        }
        public static class SpecBean {
        }
        public static class SpecDescBean {
        }
        public static class SpecValuesBean {
        }
    }
}
