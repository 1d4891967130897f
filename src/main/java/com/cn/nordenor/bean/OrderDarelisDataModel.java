/*
 * Holds one order-detail response: a code, an error message and a DataBean that gathers buyer and
 * seller identities, status text, display flags, a platform discount and three lists. The info
 * list carries InfoBean address, amount, status and time fields; order_items carries one
 * OrderItemsBean per line, each with an ItemBean, an AfBean and a Comment; infolist carries path
 * and title pairs. Only OrderItemsBean and its three nested types implement Serializable, so a
 * single line item can be serialized on its own while DataBean and InfoBean cannot. Every accessor
 * stores or returns values unchanged, with no checks.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reading any order field means calling getData() first, which is null until setData runs or the
 * object is filled reflectively.
 */
public class OrderDarelisDataModel {

    /**
     * code and errmsg sit beside data at top level and are independent of it, so an instance can
     * carry a code while data is still null.
     */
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

    /**
     * Static nested, so DataBean can be built without an outer instance; its own lists are null
     * until set.
     */
    public static class DataBean {

        /**
         * aferrmsg and afstatus are Strings, while the per-line af_status and AfBean.order_Status
         * are a String and an int; comparing across them needs a conversion.
         */
        private String aferrmsg;
        private String afstatus;
        private String buyer_headurl;
        private String buyer_nickname;
        /**
         * Buyer and seller each get a user id and shop id as ints, plus shop name, shop number and
         * nickname as Strings; an absent id reads 0.
         */
        private int buyer_shopid;
        private String buyer_shopname;
        private String buyer_shopno;
        private int buyer_userid;
        /**
         * changeamount is a double while InfoBean.changescore is an int, so the two are not
         * interchangeable.
         */
        private double changeamount;
        /**
         * enddate is an unparsed String; any date handling belongs to the caller.
         */
        private String enddate;
        /**
         * info is a list, so reading a single record means indexing it, and that needs a non-null,
         * non-empty check first or get(0) throws.
         */
        private List<InfoBean> info;
        /**
         * The element type is named infolistBean in lower case; it holds path and title strings.
         */
        private List<infolistBean> infolist;
        private String infomore;
        /**
         * Boolean flags default to false, so a missing value reads the same as an explicit false.
         */
        private boolean isshowcomment;
        private boolean isshowzhuijia;
        /**
         * order_items holds the Serializable line items, but the list itself is whatever List was
         * set, so whether the whole list serializes depends on that implementation.
         */
        private List<OrderItemsBean> order_items;
        /**
         * platform_discount is a single object, null when absent, so getDiscountAmount needs a
         * null check on it first.
         */
        private PlatformDiscountBean platform_discount;
        private String seller_headurl;
        private String seller_nickname;
        private int seller_shopid;
        private String seller_shopname;
        private String seller_shopno;
        private String seller_tel;
        private int seller_userid;
        /**
         * systemmsg and infomore are free-form Strings returned exactly as stored.
         */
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

        /**
         * Named isIsshowcomment because the field already starts with is; by JavaBeans rules the
         * property name is isshowcomment.
         */
        public boolean isIsshowcomment() {
            return isshowcomment;
        }

        public boolean isIsshowzhuijia() {
            return isshowzhuijia;
        }

        /**
         * Returns the stored list itself, so edits made through the result change this DataBean.
         */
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

        /**
         * InfoBean gathers a record's addresses, contact, timestamps, amounts and statuses; it is
         * not Serializable, so it can't travel with an OrderItemsBean through Java serialization.
         */
        public static class InfoBean {

            /**
             * The address is split into address1 and address2 with no rule here on how they
             * combine.
             */
            private String address1;
            private String address2;
            /**
             * addtime, aftime, dealtime, paytime, recive_time, shippingtime and updatetime are all
             * plain Strings stored without parsing, so their format is whatever was supplied.
             */
            private String addtime;
            private String aftime;
            private String card_message;
            /**
             * changescore is an int, so fractional values cannot be held.
             */
            private int changescore;
            private String consignee;
            /**
             * Money fields such as coupon_price, freightinsurance, goods_amount, order_amount,
             * shipping_fee and card_fee are doubles; adding 0.1 and 0.2 gives 0.30000000000000004,
             * so totals should be rounded before display or comparison.
             */
            private double coupon_price;
            private String dealtime;
            private double freightinsurance;
            private double goods_amount;
            /**
             * isfreightinsurance and freightinsurance are set separately, so the flag and the
             * amount can disagree; nothing here reconciles them.
             */
            private boolean isfreightinsurance;
            /**
             * ispintuan and pintuan_status are separate, a boolean and an int, and are set
             * independently.
             */
            private boolean ispintuan;
            private String mobile;
            private double order_amount;
            /**
             * order_status, pay_status and shipping_status are Strings, whereas trade_status and
             * pintuan_status are ints that read 0 when absent.
             */
            private String order_status;
            /**
             * orderid is the int id and ordersn a separate String; ItemBean carries its own
             * orderid too.
             */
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
            /**
             * shopName and shopId use camel case while shop_mobile uses an underscore; accessor
             * names follow each field exactly.
             */
            private String shopName;
            private int trade_status;
            private String updatetime;
            private double card_fee;
            /**
             * card_id is an int, so a record with no card reads 0, the same as an id of 0.
             */
            private int card_id;
            /**
             * postscript is stored verbatim; nothing trims it or limits its length.
             */
            private String postscript;
            /**
             * shipping and shipping_name are two distinct Strings, each with its own accessors.
             */
            private String shipping;
            private String shipping_name;
            private int shopId;
            private String shop_mobile;
            /**
             * tracknum is a String, so leading zeros in it are kept.
             */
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

            /**
             * Boolean getters add the is prefix to fields already named is..., giving
             * isIsfreightinsurance and isIspintuan.
             */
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

            /**
             * InfoBean setters assign directly with no validation, so a negative amount or an
             * empty status string is stored as given.
             */
            public void setAddress1(String address1) {
                this.address1 = address1;
            }

            public void setAddress2(String address2) {
                this.address2 = address2;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setAftime(String aftime) {
                this.aftime = aftime;
            }

            public void setCard_message(String card_message) {
                this.card_message = card_message;
            }

            public void setChangescore(int changescore) {
                this.changescore = changescore;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setCoupon_price(double coupon_price) {
                this.coupon_price = coupon_price;
            }

            public void setDealtime(String dealtime) {
                this.dealtime = dealtime;
            }

            public void setFreightinsurance(double freightinsurance) {
                this.freightinsurance = freightinsurance;
            }

            public void setGoods_amount(double goods_amount) {
                this.goods_amount = goods_amount;
            }

            public void setIsfreightinsurance(boolean isfreightinsurance) {
                this.isfreightinsurance = isfreightinsurance;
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

            public void setPay_name(String pay_name) {
                this.pay_name = pay_name;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public void setPintuan_status(int pintuan_status) {
                this.pintuan_status = pintuan_status;
            }

            public void setRecive_time(String recive_time) {
                this.recive_time = recive_time;
            }

            public void setShipping_fee(double shipping_fee) {
                this.shipping_fee = shipping_fee;
            }

            public void setShipping_status(String shipping_status) {
                this.shipping_status = shipping_status;
            }

            public void setShippingtime(String shippingtime) {
                this.shippingtime = shippingtime;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setTrade_status(int trade_status) {
                this.trade_status = trade_status;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public void setCard_fee(double card_fee) {
                this.card_fee = card_fee;
            }

            public void setCard_id(int card_id) {
                this.card_id = card_id;
            }

            public void setPostscript(String postscript) {
                this.postscript = postscript;
            }

            public void setShipping(String shipping) {
                this.shipping = shipping;
            }

            public void setShipping_name(String shipping_name) {
                this.shipping_name = shipping_name;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public void setShop_mobile(String shop_mobile) {
                this.shop_mobile = shop_mobile;
            }

            public void setTracknum(String tracknum) {
                this.tracknum = tracknum;
            }
        }

        /**
         * OrderItemsBean is Serializable, as are its Comment, ItemBean and AfBean; all four must
         * stay Serializable, since a non-serializable field value makes writing the item fail with
         * NotSerializableException. Being static, it holds no link to the enclosing DataBean, so
         * serializing an item never pulls in the whole order.
         */
        public static class OrderItemsBean implements Serializable {

            /**
             * af, comment and item are null until set; a call such as getItem().getProductname()
             * needs a null check on item first.
             */
            private AfBean af;
            /**
             * af_status is a String kept apart from af.order_Status, an int; the two are not
             * synchronised here.
             */
            private String af_status;
            private Comment comment;
            private ItemBean item;
            /**
             * str_1 is a double and defaults to 0.0 when never set.
             */
            private double str_1;
            /**
             * type is an int with no range check; any integer is stored.
             */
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

            /**
             * None of these Serializable classes declares serialVersionUID, so the runtime derives
             * one from each class's shape; adding or removing a field changes it, and copies
             * serialized before the change then fail to read with InvalidClassException.
             */
            public static class Comment implements Serializable {

                private String content_goods;
                private String content_sec;
                /**
                 * Comment keeps content_sec_pic as one String, whereas
                 * MyCommodotyModel.DataBean.ListBean keeps a List<String> of that name, so values
                 * can't be assigned across directly.
                 */
                private String content_sec_pic;
                private String pic;
                /**
                 * id is an int defaulting to 0; ItemBean.commentid is a separate field, and no
                 * code ties the two together.
                 */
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

                public void setId(int id) {
                    this.id = id;
                }
            }

            /**
             * ItemBean has setters for every field, so a line item can be built in code and then
             * serialized with its OrderItemsBean.
             */
            public static class ItemBean implements Serializable {

                /**
                 * adordersn is a String, as in MyCommodotyModel's ListBean, so comparing the two
                 * needs equals rather than ==.
                 */
                private String adordersn;
                private int commentid;
                /**
                 * item_id, product_id and orderid are three separate ints; each defaults to 0 when
                 * never set.
                 */
                private int item_id;
                /**
                 * ordernum is an int count with no lower bound checked.
                 */
                private int ordernum;
                private String product_attr;
                private int product_id;
                private String product_img;
                private String productname;
                /**
                 * shop_price and subtotal are independent doubles; nothing computes subtotal from
                 * shop_price and ordernum, so callers must keep them consistent.
                 */
                private double shop_price;
                /**
                 * is_yanxuan yields the getter isIs_yanxuan under the is-prefix rule for booleans.
                 */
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

                public void setAdordersn(String adordersn) {
                    this.adordersn = adordersn;
                }

                public void setOrdernum(int ordernum) {
                    this.ordernum = ordernum;
                }

                public void setProduct_attr(String product_attr) {
                    this.product_attr = product_attr;
                }

                public void setProduct_id(int product_id) {
                    this.product_id = product_id;
                }

                public void setShop_price(double shop_price) {
                    this.shop_price = shop_price;
                }

                public void setIs_yanxuan(boolean is_yanxuan) {
                    this.is_yanxuan = is_yanxuan;
                }

                public void setOrderid(int orderid) {
                    this.orderid = orderid;
                }

                public void setSubtotal(double subtotal) {
                    this.subtotal = subtotal;
                }
            }

            /**
             * ID and order_Status are ints defaulting to 0 when never set; af itself is null until
             * setAf runs, so check it before reading either.
             */
            public static class AfBean implements Serializable {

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

            public void setAf(AfBean af) {
                this.af = af;
            }

            public void setAf_status(String af_status) {
                this.af_status = af_status;
            }
        }

        /**
         * The lower-case class name infolistBean is used exactly as written in DataBean's field
         * type and accessors.
         */
        public static class infolistBean {

            private String path;
            private String title;

            public String getPath() {
                return path;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Both setters accept null, which getPath and getTitle then return.
             */
            public void setPath(String path) {
                this.path = path;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class PlatformDiscountBean {

            /**
             * discountAmount is a double, approximate for decimal sums; title is a free String.
             */
            private double discountAmount;
            private String title;

            public double getDiscountAmount() {
                return discountAmount;
            }

            public String getTitle() {
                return title;
            }

            public void setDiscountAmount(double discountAmount) {
                this.discountAmount = discountAmount;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * The DataBean setters follow its nested types; each assigns the value directly and keeps
         * any List by reference rather than copying it.
         */
        public void setAferrmsg(String aferrmsg) {
            this.aferrmsg = aferrmsg;
        }

        public void setAfstatus(String afstatus) {
            this.afstatus = afstatus;
        }

        public void setBuyer_headurl(String buyer_headurl) {
            this.buyer_headurl = buyer_headurl;
        }

        public void setBuyer_nickname(String buyer_nickname) {
            this.buyer_nickname = buyer_nickname;
        }

        public void setBuyer_shopid(int buyer_shopid) {
            this.buyer_shopid = buyer_shopid;
        }

        public void setBuyer_shopname(String buyer_shopname) {
            this.buyer_shopname = buyer_shopname;
        }

        public void setBuyer_shopno(String buyer_shopno) {
            this.buyer_shopno = buyer_shopno;
        }

        public void setBuyer_userid(int buyer_userid) {
            this.buyer_userid = buyer_userid;
        }

        public void setChangeamount(double changeamount) {
            this.changeamount = changeamount;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public void setInfolist(List<infolistBean> infolist) {
            this.infolist = infolist;
        }

        public void setInfomore(String infomore) {
            this.infomore = infomore;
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

        public void setPlatform_discount(PlatformDiscountBean platform_discount) {
            this.platform_discount = platform_discount;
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

        public void setSeller_tel(String seller_tel) {
            this.seller_tel = seller_tel;
        }

        public void setSeller_userid(int seller_userid) {
            this.seller_userid = seller_userid;
        }

        public void setSystemmsg(String systemmsg) {
            this.systemmsg = systemmsg;
        }
    }

    /**
     * Top-level setters store the value as given; setData(null) is accepted and leaves getData
     * returning null.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
