package com.cn.nordenor.bean;

public class GoodsAttrsBean {
    public static class AttributesBean {
        public static class AttributesItem {
        }
    }
    public static class StockGoodsBean {
        public static class GoodsInfoBean {
        }
    }
}
