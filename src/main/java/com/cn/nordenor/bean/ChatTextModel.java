package com.cn.nordenor.bean;

public class ChatTextModel {
    public static class ChatBean {
        public static class CouponBean {
        }
        public static class Msg {
        }
        public static class ProlinkBean {
        }
    }
    public static class ChatNeedBean {
    }
    public static class OrdersBean {
    }
}
