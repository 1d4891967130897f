package com.cn.nordenor.bean;

public class DailyGoodShopListModel {
    public static class DataBeanX {
        public static class ListBean {
            public static class ProlistBean {
            }
            public static class ShopinfoBean {
            }
        }
    }
}
