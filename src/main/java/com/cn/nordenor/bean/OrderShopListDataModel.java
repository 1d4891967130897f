package com.cn.nordenor.bean;

import java.util.List;

public class OrderShopListDataModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String buyer_headurl;
            private String buyer_nickname;
            private int buyer_shopid;
            private String buyer_shopname;
            private String buyer_shopno;
            private int buyer_userid;
            private double changeamount;
            private List<InfoBean> info;
            private List<OrderItemsBean> order_items;
            private PlatDiscountBean plat_discount;
            private PlatformDiscountBean platform_discount;

            public String getBuyer_headurl() {
                return buyer_headurl;
            }

            public String getBuyer_nickname() {
                return buyer_nickname;
            }

            public int getBuyer_shopid() {
                return buyer_shopid;
            }

            public String getBuyer_shopname() {
                return buyer_shopname;
            }

            public String getBuyer_shopno() {
                return buyer_shopno;
            }

            public int getBuyer_userid() {
                return buyer_userid;
            }

            public double getChangeamount() {
                return changeamount;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public List<OrderItemsBean> getOrder_items() {
                return order_items;
            }

            public PlatDiscountBean getPlat_discount() {
                return plat_discount;
            }

            public PlatformDiscountBean getPlatform_discount() {
                return platform_discount;
            }

            public static class InfoBean {

                private double order_amount;
                private int orderid;
                private int pack_id;
                private String address1;
                private String address2;
                private String addtime;
                private String consignee;
                private boolean ispintuan;
                private String mobile;
                private String order_status;
                private String ordersn;
                private String pay_status;
                private String paytime;
                private int pintuan_status;
                private String remark;
                private String shipping;
                private String shipping_name;
                private String shipping_status;
                private String tracknum;
                private int trade_status;

                public double getOrder_amount() {
                    return order_amount;
                }

                public int getOrderid() {
                    return orderid;
                }

                public int getPack_id() {
                    return pack_id;
                }

                public String getAddress1() {
                    return address1;
                }

                public String getAddress2() {
                    return address2;
                }

                public String getAddtime() {
                    return addtime;
                }

                public String getConsignee() {
                    return consignee;
                }

                public boolean isIspintuan() {
                    return ispintuan;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getOrder_status() {
                    return order_status;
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

                public String getRemark() {
                    return remark;
                }

                public String getShipping() {
                    return shipping;
                }

                public String getShipping_name() {
                    return shipping_name;
                }

                public String getShipping_status() {
                    return shipping_status;
                }

                public String getTracknum() {
                    return tracknum;
                }

                public int getTrade_status() {
                    return trade_status;
                }
            }

            public static class OrderItemsBean {

                private AfBean af;
                private ItemBean item;

                public AfBean getAf() {
                    return af;
                }

                public ItemBean getItem() {
                    return item;
                }

                public static class AfBean {

                    private int ID;
                    private int order_Status;

                    public int getID() {
                        return ID;
                    }

                    public int getOrder_Status() {
                        return order_Status;
                    }
                }

                public static class ItemBean {

                    private boolean is_yanxuan;
                    private int ordernum;
                    private String product_attr;
                    private String product_img;
                    private String productname;
                    private double shop_price;

                    public boolean isIs_yanxuan() {
                        return is_yanxuan;
                    }

                    public int getOrdernum() {
                        return ordernum;
                    }

                    public String getProduct_attr() {
                        return product_attr;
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

            public static class PlatDiscountBean {

                private double discountAmount;

                public double getDiscountAmount() {
                    return discountAmount;
                }
            }

            public static class PlatformDiscountBean {

                private double discountAmount;

                public double getDiscountAmount() {
                    return discountAmount;
                }
            }
        }
    }
}
