/*
 * Holds an integer code, an error message string and one detail object. That object gathers buyer
 * and seller identity, order times and numbers, progress step texts, shipping data, labels,
 * pictures, and a nested record of amounts and status. Every type here is a plain field store with
 * matching getters and setters and no validation, so values come in only through the setters or
 * direct field writes and go out through the getters unchanged. Nested objects and lists stay null
 * until assigned, and the primitive fields default to 0, 0.0 or false, which cannot be told apart
 * from values that were set explicitly.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SaleDetailDataModel {

    /**
     * Defaults to 0 when unset; nothing in this class interprets the value, so any meaning of
     * particular codes lies with the callers.
     */
    private int code;
    private DataBean data;
    /**
     * Returned exactly as stored; null when never set.
     */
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
     * The buyer_* and seller_* fields form two parallel groups of the same shape: head URL,
     * nickname, shop id, shop name, shop number, telephone and user id. Nothing here links a buyer
     * field to its seller counterpart.
     */
    public static class DataBean {

        /**
         * Typed as the nested DataBean of AddSaleResslistModel, so this class depends on that
         * type's shape; a change there changes what getAddress returns.
         */
        private AddSaleResslistModel.DataBean address;
        /**
         * Nested amounts-and-status record; null until setAforder is called.
         */
        private AforderBean aforder;
        private String attr;
        private String buyer_headurl;
        private String buyer_nickname;
        /**
         * The int ids default to 0 when unset, so a 0 read back cannot be told apart from a real
         * id of 0.
         */
        private int buyer_shopid;
        private String buyer_shopname;
        private String buyer_shopno;
        private String buyer_tel;
        private int buyer_userid;
        /**
         * endtime, orderaddtime, paytime and shippingtime are plain strings with no parsing or
         * format check, so any date handling must be done by the caller.
         */
        private String endtime;
        /**
         * Shipping details object; it is null until setExpress is called, so
         * getExpress().getTracknum() needs a null check first.
         */
        private Express express;
        private String freight_desc;
        /**
         * Read through isIsbind, the getter name that Java bean conventions derive for a boolean
         * field named isbind; defaults to false.
         */
        private boolean isbind;
        /**
         * List of label holders, stored and returned by reference, so later edits to the list
         * passed to setLaber show through getLaber.
         */
        private List<LaberBean> laber;
        /**
         * newstatus and step are independent ints with no range check. setStep(3) stores 3, and
         * nothing here ties that value to steptitle, stepcontent or newstatus.
         */
        private int newstatus;
        private String orderaddtime;
        private String orderno;
        private String paytime;
        /**
         * Each entry carries a big and a small picture string; pic_url is a separate single string
         * and is not derived from this list.
         */
        private List<PicListBean> pic_list;
        private String pic_url;
        private String productname;
        private String seller_headurl;
        private String seller_nickname;
        private int seller_shopid;
        private String seller_shopname;
        private String seller_shopno;
        private String seller_tel;
        private int seller_userid;
        private String shippingtime;
        /**
         * shop_status is a String, unlike the ints newstatus and step, so comparing it needs
         * equals rather than ==.
         */
        private String shop_status;
        /**
         * shopsteptitle and shopstepcontent form a second title-and-content pair next to steptitle
         * and stepcontent; nothing here keeps the two pairs in agreement.
         */
        private String shopstepcontent;
        private String shopsteptitle;
        private int step;
        private String stepcontent;
        private String steptitle;

        public AddSaleResslistModel.DataBean getAddress() {
            return address;
        }

        public AforderBean getAforder() {
            return aforder;
        }

        public String getAttr() {
            return attr;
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

        public String getBuyer_tel() {
            return buyer_tel;
        }

        public int getBuyer_userid() {
            return buyer_userid;
        }

        public String getEndtime() {
            return endtime;
        }

        public Express getExpress() {
            return express;
        }

        public String getFreight_desc() {
            return freight_desc;
        }

        public boolean isIsbind() {
            return isbind;
        }

        public List<LaberBean> getLaber() {
            return laber;
        }

        public int getNewstatus() {
            return newstatus;
        }

        public String getOrderaddtime() {
            return orderaddtime;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getPaytime() {
            return paytime;
        }

        public List<PicListBean> getPic_list() {
            return pic_list;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getProductname() {
            return productname;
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

        public String getShippingtime() {
            return shippingtime;
        }

        public String getShop_status() {
            return shop_status;
        }

        public String getShopstepcontent() {
            return shopstepcontent;
        }

        public String getShopsteptitle() {
            return shopsteptitle;
        }

        public int getStep() {
            return step;
        }

        public String getStepcontent() {
            return stepcontent;
        }

        public String getSteptitle() {
            return steptitle;
        }

        /**
         * Four independent strings; setting one leaves the others as they were, so a partly filled
         * object is possible.
         */
        public static class Express {

            private String content;
            private String shipping;
            private String shipping_name;
            private String tracknum;

            public String getContent() {
                return content;
            }

            public String getShipping() {
                return shipping;
            }

            public String getShipping_name() {
                return shipping_name;
            }

            public String getTracknum() {
                return tracknum;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setShipping(String shipping) {
                this.shipping = shipping;
            }

            public void setShipping_name(String shipping_name) {
                this.shipping_name = shipping_name;
            }

            public void setTracknum(String tracknum) {
                this.tracknum = tracknum;
            }
        }

        /**
         * Holds one label string; the outer field laber is a list of these objects, and this inner
         * field reuses the same name.
         */
        public static class LaberBean {

            private String laber;

            public String getLaber() {
                return laber;
            }

            public void setLaber(String laber) {
                this.laber = laber;
            }
        }

        /**
         * Pair of picture strings with no link enforced between them; setting picBig does not
         * change picSmall.
         */
        public static class PicListBean {

            private String picBig;
            private String picSmall;

            public String getPicBig() {
                return picBig;
            }

            public String getPicSmall() {
                return picSmall;
            }

            public void setPicBig(String picBig) {
                this.picBig = picBig;
            }

            public void setPicSmall(String picSmall) {
                this.picSmall = picSmall;
            }
        }

        /**
         * The three double amounts are stored separately and none is computed from the others. For
         * example, setting amount to 100.0 and couponPrice to 10.0 leaves both as given, and no
         * net value is derived.
         */
        public static class AforderBean {

            private int afterSaleType;
            /**
             * Doubles use binary floating point, so a value such as 0.1 is held only
             * approximately, and adding 0.1 and 0.2 yields 0.30000000000000004; round before
             * display or comparison.
             */
            private double amount;
            private double couponPrice;
            private int currentStep;
            private int orderId;
            private String orderSn;
            /**
             * The name mixes case and an underscore, so its accessors are getOrder_Status and
             * setOrder_Status; any name-based field mapping must use this exact spelling.
             */
            private int order_Status;
            private double platFormDiscountAmount;
            private String reasons;
            private String remark;
            /**
             * status is a String while order_Status is an int; the two are not linked, so updating
             * one leaves the other unchanged.
             */
            private String status;
            private String updateTime;

            public int getAfterSaleType() {
                return afterSaleType;
            }

            public double getAmount() {
                return amount;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public int getCurrentStep() {
                return currentStep;
            }

            public int getOrderId() {
                return orderId;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public int getOrder_Status() {
                return order_Status;
            }

            public double getPlatFormDiscountAmount() {
                return platFormDiscountAmount;
            }

            public String getReasons() {
                return reasons;
            }

            public String getRemark() {
                return remark;
            }

            public String getStatus() {
                return status;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setAfterSaleType(int afterSaleType) {
                this.afterSaleType = afterSaleType;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setCouponPrice(double couponPrice) {
                this.couponPrice = couponPrice;
            }

            public void setCurrentStep(int currentStep) {
                this.currentStep = currentStep;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public void setOrder_Status(int order_Status) {
                this.order_Status = order_Status;
            }

            public void setPlatFormDiscountAmount(double platFormDiscountAmount) {
                this.platFormDiscountAmount = platFormDiscountAmount;
            }

            public void setReasons(String reasons) {
                this.reasons = reasons;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * The setters below assign the given value with no checks and no copies; passing null
         * clears a reference field.
         */
        public void setAddress(AddSaleResslistModel.DataBean address) {
            this.address = address;
        }

        public void setAforder(AforderBean aforder) {
            this.aforder = aforder;
        }

        public void setAttr(String attr) {
            this.attr = attr;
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

        public void setBuyer_tel(String buyer_tel) {
            this.buyer_tel = buyer_tel;
        }

        public void setBuyer_userid(int buyer_userid) {
            this.buyer_userid = buyer_userid;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setExpress(Express express) {
            this.express = express;
        }

        public void setFreight_desc(String freight_desc) {
            this.freight_desc = freight_desc;
        }

        public void setIsbind(boolean isbind) {
            this.isbind = isbind;
        }

        public void setLaber(List<LaberBean> laber) {
            this.laber = laber;
        }

        public void setNewstatus(int newstatus) {
            this.newstatus = newstatus;
        }

        public void setOrderaddtime(String orderaddtime) {
            this.orderaddtime = orderaddtime;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public void setPic_list(List<PicListBean> pic_list) {
            this.pic_list = pic_list;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setProductname(String productname) {
            this.productname = productname;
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

        public void setShippingtime(String shippingtime) {
            this.shippingtime = shippingtime;
        }

        public void setShop_status(String shop_status) {
            this.shop_status = shop_status;
        }

        public void setShopstepcontent(String shopstepcontent) {
            this.shopstepcontent = shopstepcontent;
        }

        public void setShopsteptitle(String shopsteptitle) {
            this.shopsteptitle = shopsteptitle;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public void setStepcontent(String stepcontent) {
            this.stepcontent = stepcontent;
        }

        public void setSteptitle(String steptitle) {
            this.steptitle = steptitle;
        }
    }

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
