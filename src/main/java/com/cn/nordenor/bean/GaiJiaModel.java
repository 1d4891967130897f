package com.cn.nordenor.bean;

import java.util.List;

public class GaiJiaModel {
    private String shippingfee;
    private List<ItemsBean> items;
    private String shopid;
    private String orderid;

    public void setShippingfee(String shippingfee) {
        this.shippingfee = shippingfee;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public static class ItemsBean {
        private String subtotal;
        private String itemid;

        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }
    }
}
