package com.cn.nordenor.bean;

public class CommodityDataModel {
    public static class BabyListBean {
    }
    public static class BaseListBean {
    }
    public static class SpecBean {
    }
    public static class SpecDescBean {
    }
    public static class SpecValuesBean {
    }
}
