package com.cn.nordenor.bean;

import java.util.List;

public class SaleDetailDataModel {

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

        private AddSaleResslistModel.DataBean address;
        private AforderBean aforder;
        private String attr;
        private String buyer_headurl;
        private String buyer_nickname;
        private int buyer_shopid;
        private String buyer_shopname;
        private String buyer_shopno;
        private String buyer_tel;
        private int buyer_userid;
        private String endtime;
        private Express express;
        private String freight_desc;
        private boolean isbind;
        private List<LaberBean> laber;
        private int newstatus;
        private String orderaddtime;
        private String orderno;
        private String paytime;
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
        private String shop_status;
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
        }

        public static class LaberBean {

            private String laber;

            public String getLaber() {
                return laber;
            }
        }

        public static class PicListBean {

            private String picBig;
            private String picSmall;

            public String getPicBig() {
                return picBig;
            }

            public String getPicSmall() {
                return picSmall;
            }
        }

        public static class AforderBean {

            private int afterSaleType;
            private double amount;
            private double couponPrice;
            private int currentStep;
            private int orderId;
            private String orderSn;
            private int order_Status;
            private double platFormDiscountAmount;
            private String reasons;
            private String remark;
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
        }
    }
}
