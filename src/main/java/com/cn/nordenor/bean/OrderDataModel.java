package com.cn.nordenor.bean;

import java.util.List;

public class OrderDataModel {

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

            private List<InfoBean> info;
            private boolean isshowcomment;
            private boolean isshowzhuijia;
            private List<OrderItemsBean> order_items;
            private PlatDiscountBean plat_discount;
            private String seller_headurl;
            private String seller_nickname;
            private int seller_shopid;
            private String seller_shopname;
            private String seller_shopno;
            private int seller_userid;

            public List<InfoBean> getInfo() {
                return info;
            }

            public boolean isIsshowcomment() {
                return isshowcomment;
            }

            public boolean isIsshowzhuijia() {
                return isshowzhuijia;
            }

            public List<OrderItemsBean> getOrder_items() {
                return order_items;
            }

            public PlatDiscountBean getPlat_discount() {
                return plat_discount;
            }

            public String getSeller_headurl() {
                return seller_headurl;
            }

            public String getSeller_nickname() {
                return seller_nickname;
            }

            public int getSeller_shopid() {
                return seller_shopid;
            }

            public String getSeller_shopname() {
                return seller_shopname;
            }

            public String getSeller_shopno() {
                return seller_shopno;
            }

            public int getSeller_userid() {
                return seller_userid;
            }

            public static class InfoBean {

                private int changescore;
                private double coupon_price;
                private boolean ispintuan;
                private String mobile;
                private double order_amount;
                private String order_status;
                private int orderid;
                private String ordersn;
                private String pay_status;
                private int pintuan_status;
                private String shipping_status;
                private String shopName;
                private int trade_status;
                private String address1;
                private String address2;
                private int card_id;
                private String consignee;
                private String paytime;
                private String shipping;
                private double shipping_fee;
                private String shipping_name;
                private String shopNo;
                private String tracknum;

                public int getChangescore() {
                    return changescore;
                }

                public double getCoupon_price() {
                    return coupon_price;
                }

                public boolean isIspintuan() {
                    return ispintuan;
                }

                public String getMobile() {
                    return mobile;
                }

                public double getOrder_amount() {
                    return order_amount;
                }

                public String getOrder_status() {
                    return order_status;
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

                public int getPintuan_status() {
                    return pintuan_status;
                }

                public String getShipping_status() {
                    return shipping_status;
                }

                public String getShopName() {
                    return shopName;
                }

                public int getTrade_status() {
                    return trade_status;
                }

                public String getAddress1() {
                    return address1;
                }

                public String getAddress2() {
                    return address2;
                }

                public int getCard_id() {
                    return card_id;
                }

                public String getConsignee() {
                    return consignee;
                }

                public String getPaytime() {
                    return paytime;
                }

                public String getShipping() {
                    return shipping;
                }

                public double getShipping_fee() {
                    return shipping_fee;
                }

                public String getShipping_name() {
                    return shipping_name;
                }

                public String getShopNo() {
                    return shopNo;
                }

                public String getTracknum() {
                    return tracknum;
                }
            }

            public static class OrderItemsBean {

                private AfBean af;
                private String af_status;
                private CommentBean comment;
                private ItemBean item;

                public AfBean getAf() {
                    return af;
                }

                public String getAf_status() {
                    return af_status;
                }

                public CommentBean getComment() {
                    return comment;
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

                public static class CommentBean {

                    private String content_goods;
                    private String content_sec;
                    private String content_sec_pic;
                    private int id;
                    private String pic;

                    public String getContent_goods() {
                        return content_goods;
                    }

                    public String getContent_sec() {
                        return content_sec;
                    }

                    public String getContent_sec_pic() {
                        return content_sec_pic;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getPic() {
                        return pic;
                    }
                }

                public static class ItemBean {

                    private int commentid;
                    private int item_id;
                    private int orderid;
                    private int ordernum;
                    private String product_attr;
                    private String product_img;
                    private String productname;
                    private double shop_price;
                    private double subtotal;

                    public int getCommentid() {
                        return commentid;
                    }

                    public int getItem_id() {
                        return item_id;
                    }

                    public int getOrderid() {
                        return orderid;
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

                    public double getSubtotal() {
                        return subtotal;
                    }
                }
            }

            public static class PlatDiscountBean {

                private double discountAmount;

                public double getDiscountAmount() {
                    return discountAmount;
                }
            }
        }
    }
}
