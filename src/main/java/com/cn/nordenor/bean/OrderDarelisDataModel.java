package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDarelisDataModel {

    private int code;
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class DataBean {

        private String aferrmsg;
        private String afstatus;
        private String buyer_headurl;
        private String buyer_nickname;
        private int buyer_shopid;
        private String buyer_shopname;
        private String buyer_shopno;
        private int buyer_userid;
        private double changeamount;
        private String enddate;
        private List<InfoBean> info;
        private List<infolistBean> infolist;
        private String infomore;
        private boolean isshowcomment;
        private boolean isshowzhuijia;
        private List<OrderItemsBean> order_items;
        private PlatformDiscountBean platform_discount;
        private String seller_headurl;
        private String seller_nickname;
        private int seller_shopid;
        private String seller_shopname;
        private String seller_shopno;
        private String seller_tel;
        private int seller_userid;
        private String systemmsg;

        public String getAferrmsg() {
            return aferrmsg;
        }

        public String getAfstatus() {
            return afstatus;
        }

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

        public String getEnddate() {
            return enddate;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public List<infolistBean> getInfolist() {
            return infolist;
        }

        public String getInfomore() {
            return infomore;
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

        public PlatformDiscountBean getPlatform_discount() {
            return platform_discount;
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

        public String getSeller_tel() {
            return seller_tel;
        }

        public int getSeller_userid() {
            return seller_userid;
        }

        public String getSystemmsg() {
            return systemmsg;
        }

        public static class InfoBean {

            private String address1;
            private String address2;
            private String addtime;
            private String aftime;
            private String card_message;
            private int changescore;
            private String consignee;
            private double coupon_price;
            private String dealtime;
            private double freightinsurance;
            private double goods_amount;
            private boolean isfreightinsurance;
            private boolean ispintuan;
            private String mobile;
            private double order_amount;
            private String order_status;
            private int orderid;
            private String ordersn;
            private String pay_name;
            private String pay_status;
            private String paytime;
            private int pintuan_status;
            private String recive_time;
            private double shipping_fee;
            private String shipping_status;
            private String shippingtime;
            private String shopName;
            private int trade_status;
            private String updatetime;
            private double card_fee;
            private int card_id;
            private String postscript;
            private String shipping;
            private String shipping_name;
            private int shopId;
            private String shop_mobile;
            private String tracknum;

            public String getAddress1() {
                return address1;
            }

            public String getAddress2() {
                return address2;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getAftime() {
                return aftime;
            }

            public String getCard_message() {
                return card_message;
            }

            public int getChangescore() {
                return changescore;
            }

            public String getConsignee() {
                return consignee;
            }

            public double getCoupon_price() {
                return coupon_price;
            }

            public String getDealtime() {
                return dealtime;
            }

            public double getFreightinsurance() {
                return freightinsurance;
            }

            public double getGoods_amount() {
                return goods_amount;
            }

            public boolean isIsfreightinsurance() {
                return isfreightinsurance;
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

            public String getPay_name() {
                return pay_name;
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

            public String getRecive_time() {
                return recive_time;
            }

            public double getShipping_fee() {
                return shipping_fee;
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

            public int getTrade_status() {
                return trade_status;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public double getCard_fee() {
                return card_fee;
            }

            public int getCard_id() {
                return card_id;
            }

            public String getPostscript() {
                return postscript;
            }

            public String getShipping() {
                return shipping;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public int getShopId() {
                return shopId;
            }

            public String getShop_mobile() {
                return shop_mobile;
            }

            public String getTracknum() {
                return tracknum;
            }
        }

        public static class OrderItemsBean implements Serializable {

            private AfBean af;
            private String af_status;
            private Comment comment;
            private ItemBean item;
            private double str_1;
            private int type;

            public AfBean getAf() {
                return af;
            }

            public String getAf_status() {
                return af_status;
            }

            public Comment getComment() {
                return comment;
            }

            public void setComment(Comment comment) {
                this.comment = comment;
            }

            public ItemBean getItem() {
                return item;
            }

            public void setItem(ItemBean item) {
                this.item = item;
            }

            public double getStr_1() {
                return str_1;
            }

            public void setStr_1(double str_1) {
                this.str_1 = str_1;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public static class Comment implements Serializable {

                private String content_goods;
                private String content_sec;
                private String content_sec_pic;
                private String pic;
                private int id;

                public String getContent_goods() {
                    return content_goods;
                }

                public void setContent_goods(String content_goods) {
                    this.content_goods = content_goods;
                }

                public String getContent_sec() {
                    return content_sec;
                }

                public void setContent_sec(String content_sec) {
                    this.content_sec = content_sec;
                }

                public String getContent_sec_pic() {
                    return content_sec_pic;
                }

                public void setContent_sec_pic(String content_sec_pic) {
                    this.content_sec_pic = content_sec_pic;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public int getId() {
                    return id;
                }
            }

            public static class ItemBean implements Serializable {

                private String adordersn;
                private int commentid;
                private int item_id;
                private int ordernum;
                private String product_attr;
                private int product_id;
                private String product_img;
                private String productname;
                private double shop_price;
                private boolean is_yanxuan;
                private int orderid;
                private double subtotal;

                public String getAdordersn() {
                    return adordersn;
                }

                public int getCommentid() {
                    return commentid;
                }

                public void setCommentid(int commentid) {
                    this.commentid = commentid;
                }

                public int getItem_id() {
                    return item_id;
                }

                public void setItem_id(int item_id) {
                    this.item_id = item_id;
                }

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

                public void setProduct_img(String product_img) {
                    this.product_img = product_img;
                }

                public String getProductname() {
                    return productname;
                }

                public void setProductname(String productname) {
                    this.productname = productname;
                }

                public double getShop_price() {
                    return shop_price;
                }

                public boolean isIs_yanxuan() {
                    return is_yanxuan;
                }

                public int getOrderid() {
                    return orderid;
                }

                public double getSubtotal() {
                    return subtotal;
                }
            }

            public static class AfBean implements Serializable {

                private int ID;
                private int order_Status;

                public int getID() {
                    return ID;
                }

                public int getOrder_Status() {
                    return order_Status;
                }
            }
        }

        public static class infolistBean {

            private String path;
            private String title;

            public String getPath() {
                return path;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class PlatformDiscountBean {

            private double discountAmount;
            private String title;

            public double getDiscountAmount() {
                return discountAmount;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
