package com.cn.nordenor.bean;

public class HomeModel {
    public static class BanListBean {
    }
    public static class BotZtListBean {
    }
    public static class CategoryBean {
    }
    public static class CategoryBotBean {
    }
    public static class HomemenuBean {
    }
    public static class HomeztBean {
        public static class ListBeanX {
        }
    }
    public static class MsBean {
    }
    public static class MsProListBean {
    }
    public static class NoticelistBean {
        public static class ListBean {
        }
    }
    public static class PlatactivityBean {
    }
    public static class PlatproductsBean {
    }
    public static class ProductlistBean {
    }
    public static class Vipproducts {
    }
    public static class YxRecommendBean {
    }
}
