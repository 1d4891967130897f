package com.cn.nordenor.bean;

public class DailyGoodShopListBean {
    public static class ListBean {
        public static class ProlistBean {
        }
        public static class ShopinfoBean {
        }
    }
}
