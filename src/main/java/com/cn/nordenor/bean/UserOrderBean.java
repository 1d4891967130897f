/*
 * Read-only nested order listing. Each ListBean has an icon, an info list of InfoBean records and
 * an order_items list whose OrderItemsBean entries each wrap one ItemBean. No class here has
 * setters, so values stay at Java defaults unless filled reflectively, and lists are returned as
 * stored. Reaching a product means walking getList(), then getOrder_items(), then getItem(), and
 * any of these may return null.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class UserOrderBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String icon;
        /**
         * Held as a list, so callers must choose which element to read; the class does not limit
         * it to one entry.
         */
        private List<InfoBean> info;
        private List<OrderItemsBean> order_items;

        public String getIcon() {
            return icon;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public List<OrderItemsBean> getOrder_items() {
            return order_items;
        }

        public static class InfoBean {

            /**
             * Times such as addtime, paytime, shippingtime and updatetime are kept as Strings;
             * nothing here parses them.
             */
            private String addtime;
            /**
             * The amounts commission and order_amount are doubles; pay_status and shipping_status
             * are Strings, while pintuan_status and trade_status are ints.
             */
            private double commission;
            private boolean ispintuan;
            private boolean issettlement;
            private double order_amount;
            private int orderid;
            private String ordersn;
            private String pay_status;
            private String paytime;
            private int pintuan_status;
            private String shipping_status;
            private String shippingtime;
            private String shopName;
            private String shopNo;
            private int trade_status;
            private String updatetime;

            public String getAddtime() {
                return addtime;
            }

            public double getCommission() {
                return commission;
            }

            public boolean isIspintuan() {
                return ispintuan;
            }

            public boolean isIssettlement() {
                return issettlement;
            }

            public double getOrder_amount() {
                return order_amount;
            }

            public int getOrderid() {
                return orderid;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getPaytime() {
                return paytime;
            }

            public int getPintuan_status() {
                return pintuan_status;
            }

            public String getShipping_status() {
                return shipping_status;
            }

            public String getShippingtime() {
                return shippingtime;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopNo() {
                return shopNo;
            }

            public int getTrade_status() {
                return trade_status;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }

        public static class OrderItemsBean {

            /**
             * A single item wrapped in its own class, so each order_items entry holds one product
             * line.
             */
            private ItemBean item;

            public ItemBean getItem() {
                return item;
            }

            public static class ItemBean {

                /**
                 * ordernum is an int count and shop_price is a double; the class computes no line
                 * total from them.
                 */
                private int ordernum;
                /**
                 * product_attr is a single string; any splitting of attributes happens outside
                 * this class.
                 */
                private String product_attr;
                private int product_id;
                private String product_img;
                private String productname;
                private double shop_price;

                public int getOrdernum() {
                    return ordernum;
                }

                public String getProduct_attr() {
                    return product_attr;
                }

                public int getProduct_id() {
                    return product_id;
                }

                public String getProduct_img() {
                    return product_img;
                }

                public String getProductname() {
                    return productname;
                }

                public double getShop_price() {
                    return shop_price;
                }
            }
        }
    }
}
