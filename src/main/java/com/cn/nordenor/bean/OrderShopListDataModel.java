/*
 * Holds a shop-side order-list result built from the same kind of nested beans as OrderDataModel.
 * At the top are an int code and a DataBean whose list holds ListBean entries. Each entry carries
 * buyer fields, a changeamount, InfoBean order records, OrderItemsBean lines and two separate
 * discount objects. Every value is set through a public setter and returned unchanged by its
 * getter, and nothing is computed, validated or cross-checked. Reference fields stay null until
 * set, so readers walk code, data, list and each entry's children, checking for null at each step.
 */
package com.cn.nordenor.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so new instances have code 0 and data null.
 * equals is not overridden, so two instances compare by identity.
 */
public class OrderShopListDataModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean itself, not a copy; null until setData runs.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        /**
         * Returns the same list passed to setList, or null on a new DataBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Buyer-side entry. Its nested types share names with those in OrderDataModel but are
         * distinct Java types, so an OrderDataModel InfoBean cannot be stored here, and values
         * must be copied field by field.
         */
        public static class ListBean {

            private String buyer_headurl;
            private String buyer_nickname;
            private int buyer_shopid;
            private String buyer_shopname;
            private String buyer_shopno;
            private int buyer_userid;
            /**
             * changeamount is a double stored as given; nothing here relates it to order_amount or
             * to either discount amount.
             */
            private double changeamount;
            private List<InfoBean> info;
            private List<OrderItemsBean> order_items;
            /**
             * plat_discount and platform_discount are two fields of two unrelated types with the
             * same single discountAmount field; setting one leaves the other null.
             */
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

            /**
             * Order record. Compared with OrderDataModel's InfoBean, it adds pack_id, addtime and
             * remark but lacks coupon_price, shipping_fee, shopName and shopNo, so code reading
             * one type cannot be reused on the other unchanged.
             */
            public static class InfoBean {

                /**
                 * Money is kept as double, and sums can pick up binary rounding error, for example
                 * 0.1 + 0.2 gives 0.30000000000000004; nothing here rounds.
                 */
                private double order_amount;
                private int orderid;
                /**
                 * pack_id defaults to 0 when setPack_id never runs, which reads the same as an
                 * explicit 0.
                 */
                private int pack_id;
                private String address1;
                private String address2;
                /**
                 * addtime and paytime are raw Strings with no parsing or format check.
                 */
                private String addtime;
                private String consignee;
                private boolean ispintuan;
                private String mobile;
                /**
                 * String statuses must be compared with equals; trade_status and pintuan_status
                 * are ints instead and default to 0.
                 */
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

                /**
                 * Setters store the argument as given, including null or negative values, and
                 * return void, so calls cannot be chained.
                 */
                public void setOrder_amount(double order_amount) {
                    this.order_amount = order_amount;
                }

                public void setOrderid(int orderid) {
                    this.orderid = orderid;
                }

                public void setPack_id(int pack_id) {
                    this.pack_id = pack_id;
                }

                public void setAddress1(String address1) {
                    this.address1 = address1;
                }

                public void setAddress2(String address2) {
                    this.address2 = address2;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public void setConsignee(String consignee) {
                    this.consignee = consignee;
                }

                public void setIspintuan(boolean ispintuan) {
                    this.ispintuan = ispintuan;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setOrder_status(String order_status) {
                    this.order_status = order_status;
                }

                public void setOrdersn(String ordersn) {
                    this.ordersn = ordersn;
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

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setShipping(String shipping) {
                    this.shipping = shipping;
                }

                public void setShipping_name(String shipping_name) {
                    this.shipping_name = shipping_name;
                }

                public void setShipping_status(String shipping_status) {
                    this.shipping_status = shipping_status;
                }

                public void setTracknum(String tracknum) {
                    this.tracknum = tracknum;
                }

                public void setTrade_status(int trade_status) {
                    this.trade_status = trade_status;
                }
            }

            /**
             * One order line with only af and item; unlike the OrderDataModel line, it has no
             * comment or af_status field.
             */
            public static class OrderItemsBean {

                private AfBean af;
                private ItemBean item;

                public AfBean getAf() {
                    return af;
                }

                public ItemBean getItem() {
                    return item;
                }

                /**
                 * Two int fields, both 0 until set; the same shape as OrderDataModel's AfBean, but
                 * a separate type.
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
                 * Product data with no subtotal field. A line total such as 9.5 × 2 = 19.0 from
                 * shop_price and ordernum is neither computed nor stored here.
                 */
                public static class ItemBean {

                    /**
                     * is_yanxuan defaults to false, so an unset flag reads the same as an explicit
                     * false.
                     */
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

                    public void setIs_yanxuan(boolean is_yanxuan) {
                        this.is_yanxuan = is_yanxuan;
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
                }

                /**
                 * Stores the reference as given; later changes to that AfBean show through
                 * getAf().
                 */
                public void setAf(AfBean af) {
                    this.af = af;
                }

                public void setItem(ItemBean item) {
                    this.item = item;
                }
            }

            /**
             * PlatDiscountBean and PlatformDiscountBean have identical content but are unrelated
             * types, so one cannot be passed where the other is expected.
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

            public static class PlatformDiscountBean {

                private double discountAmount;

                public double getDiscountAmount() {
                    return discountAmount;
                }

                public void setDiscountAmount(double discountAmount) {
                    this.discountAmount = discountAmount;
                }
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

            /**
             * Keeps the caller's list object; null is accepted and makes getInfo() return null.
             */
            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            public void setOrder_items(List<OrderItemsBean> order_items) {
                this.order_items = order_items;
            }

            public void setPlat_discount(PlatDiscountBean plat_discount) {
                this.plat_discount = plat_discount;
            }

            public void setPlatform_discount(PlatformDiscountBean platform_discount) {
                this.platform_discount = platform_discount;
            }
        }

        /**
         * Stores the list reference unchanged, so the caller and this DataBean share one list.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Replaces the whole DataBean subtree; no copy is made, so later edits to the passed object
     * show through getData().
     */
    public void setData(DataBean data) {
        this.data = data;
    }
}
