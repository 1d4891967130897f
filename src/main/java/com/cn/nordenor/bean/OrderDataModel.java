/*
 * Holds one order-list result as a tree of plain mutable beans. At the top are an int code and a
 * DataBean. The DataBean's list holds ListBean entries, and each entry carries seller fields, a
 * list of InfoBean order records, a list of OrderItemsBean lines and one PlatDiscountBean. No type
 * computes, checks or links any value: each field is set through its own public setter and read
 * back unchanged through its getter. No call order is needed, but every reference field stays null
 * until its setter runs, so readers must walk the tree top-down and check each level. The nested
 * types are static, so each can be built alone and attached to its parent afterwards.
 */
package com.cn.nordenor.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has code 0 and data null.
 * equals and hashCode are not overridden, so two instances with identical fields still compare
 * unequal, and list lookups such as contains match by identity.
 */
public class OrderDataModel {

    /**
     * Plain int with no range check; it stays 0 until setCode runs, so a read of 0 cannot tell an
     * unset code from one set to zero.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes made through it show in this
     * model; it is null until setData is called.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Static nested type, so it can be created as new OrderDataModel.DataBean() without an outer
     * OrderDataModel and then handed to setData.
     */
    public static class DataBean {

        /**
         * Null, not empty, until setList runs, so a for-each over getList() on a new DataBean
         * throws NullPointerException.
         */
        private List<ListBean> list;

        /**
         * Hands back the same list object that was given to setList, so adding or removing entries
         * through either reference changes what every holder of this DataBean sees.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * One list entry, grouping seller fields with that entry's order records, item lines and
         * discount. The three children are set independently, so nothing keeps info and
         * order_items in step or checks that their orderid values agree.
         */
        public static class ListBean {

            private List<InfoBean> info;
            /**
             * Both flags default to false, so an entry whose setter never ran reads the same as
             * one explicitly set to false.
             */
            private boolean isshowcomment;
            private boolean isshowzhuijia;
            private List<OrderItemsBean> order_items;
            /**
             * A single object rather than a list; it stays null until setPlat_discount runs, so
             * check getPlat_discount() before calling getDiscountAmount() on it.
             */
            private PlatDiscountBean plat_discount;
            private String seller_headurl;
            private String seller_nickname;
            /**
             * seller_shopid and seller_userid default to 0 when their setters never run, which
             * reads the same as an explicit 0.
             */
            private int seller_shopid;
            private String seller_shopname;
            private String seller_shopno;
            private int seller_userid;

            /**
             * Returns the stored list reference, or null when setInfo was never called; element
             * order is whatever the caller supplied.
             */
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

            /**
             * Per-order record. Money fields are double, most status fields are String while
             * trade_status and pintuan_status are int, and time values such as paytime are kept as
             * unparsed text.
             */
            public static class InfoBean {

                private int changescore;
                /**
                 * Amounts use binary double, so sums can drift: 0.1 + 0.2 gives
                 * 0.30000000000000004. Nothing here rounds or combines coupon_price, order_amount
                 * and shipping_fee.
                 */
                private double coupon_price;
                private boolean ispintuan;
                private String mobile;
                private double order_amount;
                /**
                 * Status is a String, so compare it with equals rather than ==; it is null until
                 * setOrder_status runs.
                 */
                private String order_status;
                private int orderid;
                /**
                 * ordersn is text while orderid is an int; both are stored separately, and nothing
                 * checks that they name the same order.
                 */
                private String ordersn;
                private String pay_status;
                /**
                 * The setters accept any combination of pintuan_status and ispintuan, such as
                 * ispintuan false together with pintuan_status 2; nothing keeps the two
                 * consistent.
                 */
                private int pintuan_status;
                private String shipping_status;
                private String shopName;
                private int trade_status;
                private String address1;
                private String address2;
                private int card_id;
                private String consignee;
                /**
                 * Kept as the raw String given to setPaytime, with no parsing or format check.
                 */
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

                /**
                 * Setters store whatever they receive, including negatives, nulls and empty
                 * strings, and return void, so calls cannot be chained.
                 */
                public void setChangescore(int changescore) {
                    this.changescore = changescore;
                }

                public void setCoupon_price(double coupon_price) {
                    this.coupon_price = coupon_price;
                }

                public void setIspintuan(boolean ispintuan) {
                    this.ispintuan = ispintuan;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setOrder_amount(double order_amount) {
                    this.order_amount = order_amount;
                }

                public void setOrder_status(String order_status) {
                    this.order_status = order_status;
                }

                public void setOrderid(int orderid) {
                    this.orderid = orderid;
                }

                public void setOrdersn(String ordersn) {
                    this.ordersn = ordersn;
                }

                public void setPay_status(String pay_status) {
                    this.pay_status = pay_status;
                }

                public void setPintuan_status(int pintuan_status) {
                    this.pintuan_status = pintuan_status;
                }

                public void setShipping_status(String shipping_status) {
                    this.shipping_status = shipping_status;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public void setTrade_status(int trade_status) {
                    this.trade_status = trade_status;
                }

                public void setAddress1(String address1) {
                    this.address1 = address1;
                }

                public void setAddress2(String address2) {
                    this.address2 = address2;
                }

                public void setCard_id(int card_id) {
                    this.card_id = card_id;
                }

                public void setConsignee(String consignee) {
                    this.consignee = consignee;
                }

                public void setPaytime(String paytime) {
                    this.paytime = paytime;
                }

                public void setShipping(String shipping) {
                    this.shipping = shipping;
                }

                public void setShipping_fee(double shipping_fee) {
                    this.shipping_fee = shipping_fee;
                }

                public void setShipping_name(String shipping_name) {
                    this.shipping_name = shipping_name;
                }

                public void setShopNo(String shopNo) {
                    this.shopNo = shopNo;
                }

                public void setTracknum(String tracknum) {
                    this.tracknum = tracknum;
                }
            }

            /**
             * One order line. af and comment stay null until set, while item holds the product
             * data. af_status is a separate String, and it is not derived from the int
             * order_Status inside af.
             */
            public static class OrderItemsBean {

                /**
                 * Null until setAf runs; its type carries only the int fields ID and order_Status.
                 */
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

                /**
                 * Holder of two ints, both 0 by default; the capitalised field names are kept
                 * exactly as written, and the getters follow them.
                 */
                public static class AfBean {

                    private int ID;
                    private int order_Status;

                    public int getID() {
                        return ID;
                    }

                    public int getOrder_Status() {
                        return order_Status;
                    }

                    public void setID(int ID) {
                        this.ID = ID;
                    }

                    public void setOrder_Status(int order_Status) {
                        this.order_Status = order_Status;
                    }
                }

                /**
                 * Comment text and picture fields; each picture field is a single String, not a
                 * list. The int id defaults to 0 when it is never set.
                 */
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

                    public void setContent_goods(String content_goods) {
                        this.content_goods = content_goods;
                    }

                    public void setContent_sec(String content_sec) {
                        this.content_sec = content_sec;
                    }

                    public void setContent_sec_pic(String content_sec_pic) {
                        this.content_sec_pic = content_sec_pic;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }
                }

                /**
                 * Product line data. subtotal is stored, not computed, so setting shop_price 9.5
                 * and ordernum 2 leaves subtotal at its previous value, 0.0 on a new ItemBean,
                 * rather than 19.0.
                 */
                public static class ItemBean {

                    /**
                     * commentid is an int defaulting to 0, held apart from the id in the line's
                     * CommentBean; nothing keeps the two equal.
                     */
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

                    public void setCommentid(int commentid) {
                        this.commentid = commentid;
                    }

                    public void setItem_id(int item_id) {
                        this.item_id = item_id;
                    }

                    public void setOrderid(int orderid) {
                        this.orderid = orderid;
                    }

                    public void setOrdernum(int ordernum) {
                        this.ordernum = ordernum;
                    }

                    public void setProduct_attr(String product_attr) {
                        this.product_attr = product_attr;
                    }

                    public void setProduct_img(String product_img) {
                        this.product_img = product_img;
                    }

                    public void setProductname(String productname) {
                        this.productname = productname;
                    }

                    public void setShop_price(double shop_price) {
                        this.shop_price = shop_price;
                    }

                    /**
                     * Stores the given value unchanged; it is not checked against shop_price times
                     * ordernum.
                     */
                    public void setSubtotal(double subtotal) {
                        this.subtotal = subtotal;
                    }
                }

                /**
                 * Stores the given AfBean reference; passing null clears it, and later edits to
                 * the passed object show through getAf().
                 */
                public void setAf(AfBean af) {
                    this.af = af;
                }

                public void setAf_status(String af_status) {
                    this.af_status = af_status;
                }

                public void setComment(CommentBean comment) {
                    this.comment = comment;
                }

                public void setItem(ItemBean item) {
                    this.item = item;
                }
            }

            /**
             * Holds only discountAmount, 0.0 until set. It is a different type from
             * OrderShopListDataModel's PlatDiscountBean even though both declare the same field,
             * so one cannot be assigned to the other.
             */
            public static class PlatDiscountBean {

                private double discountAmount;

                public double getDiscountAmount() {
                    return discountAmount;
                }

                public void setDiscountAmount(double discountAmount) {
                    this.discountAmount = discountAmount;
                }
            }

            /**
             * Keeps the caller's list object itself; null is accepted and makes getInfo() return
             * null again.
             */
            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            public void setIsshowcomment(boolean isshowcomment) {
                this.isshowcomment = isshowcomment;
            }

            public void setIsshowzhuijia(boolean isshowzhuijia) {
                this.isshowzhuijia = isshowzhuijia;
            }

            public void setOrder_items(List<OrderItemsBean> order_items) {
                this.order_items = order_items;
            }

            public void setPlat_discount(PlatDiscountBean plat_discount) {
                this.plat_discount = plat_discount;
            }

            public void setSeller_headurl(String seller_headurl) {
                this.seller_headurl = seller_headurl;
            }

            public void setSeller_nickname(String seller_nickname) {
                this.seller_nickname = seller_nickname;
            }

            public void setSeller_shopid(int seller_shopid) {
                this.seller_shopid = seller_shopid;
            }

            public void setSeller_shopname(String seller_shopname) {
                this.seller_shopname = seller_shopname;
            }

            public void setSeller_shopno(String seller_shopno) {
                this.seller_shopno = seller_shopno;
            }

            public void setSeller_userid(int seller_userid) {
                this.seller_userid = seller_userid;
            }
        }

        /**
         * Stores the list reference unchanged, so later changes the caller makes to that list are
         * visible through getList().
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replaces the whole DataBean subtree at once; the previous DataBean is no longer reachable
     * from this model.
     */
    public void setData(DataBean data) {
        this.data = data;
    }
}
