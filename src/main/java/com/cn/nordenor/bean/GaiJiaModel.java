/*
 * Collects an orderid, a shopid, a shippingfee and a list of ItemsBean, each pairing an itemid
 * with its subtotal. Every field has a setter, so the object can be built up field by field
 * instead of only being read back.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class GaiJiaModel {
    /**
     * Amounts and ids are strings here, so they hold whatever text callers set, with no numeric
     * check.
     */
    private String shippingfee;
    /**
     * items starts as null, not as an empty list, so set a list before adding to what getItems()
     * returns.
     */
    private List<ItemsBean> items;
    private String shopid;
    private String orderid;

    public String getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(String shippingfee) {
        this.shippingfee = shippingfee;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public static class ItemsBean {
        private String subtotal;
        private String itemid;

        public String getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }

        public String getItemid() {
            return itemid;
        }

        public void setItemid(String itemid) {
            this.itemid = itemid;
        }
    }
}
