/*
 * Read-only model of one product detail page. The top level holds page-wide values such as string
 * times, the shipping fee, favorite flags, and background and detail images. It points to nested
 * types: InfoBean for the core product record, DataBean for shop, pictures, reviews and spec
 * selection, and Live for stream urls. It also holds lists of group entries, recommendations,
 * attributes and coupons, the coupons reusing ProductCoponModel.DataBean. Only Attr and
 * InfoBean.activeState have setters; every other value stays as filled, and any object or list
 * field may be null.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ProductDetailBean {

    private String activitydesc;
    private List<Attr> attr;
    private String backgroundPicurl;
    private String backgroundUrl;
    /**
     * The entries use the ProductCoponModel.DataBean type, so they can be changed through its
     * setters even though this class offers no setter for the list itself.
     */
    private List<ProductCoponModel.DataBean> coupon;
    private DataBean data;
    /**
     * datenow, starttime and endtime are all strings. Comparing them as times needs parsing by the
     * caller, and their string order matches time order only if they share one fixed-width format.
     */
    private String datenow;
    private String detail_bg;
    private String detail_pic;
    private String detail_title;
    private String endtime;
    private String hongbao;
    private InfoBean info;
    /**
     * Favorite state uses two encodings: is_fav_shop is a boolean and is_favorite is an int. The
     * first is tested for truth, the second compared with a number.
     */
    private boolean is_fav_shop;
    private int is_favorite;
    private boolean isfreightinsurance;
    private boolean isplat;
    private String limitedgoods;
    private Live live;
    /**
     * pintuanlist, recommendlist and shop_recommend_list are independent lists, and each may be
     * null rather than empty.
     */
    private List<PintuanlistBean> pintuanlist;
    private String recommend;
    private List<RecommendListBean> recommendlist;
    /**
     * The shipping fee is a double. An unset double field is 0.0, so a missing fee and a zero fee
     * read the same.
     */
    private double shippingfee;
    private List<ShopRecommendListBean> shop_recommend_list;
    /**
     * showtime is an int while starttime and endtime are strings; nothing here links them.
     */
    private int showtime;
    private String starttime;
    private String useraddress;

    public String getActivitydesc() {
        return activitydesc;
    }

    public List<Attr> getAttr() {
        return attr;
    }

    public String getBackgroundPicurl() {
        return backgroundPicurl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public List<ProductCoponModel.DataBean> getCoupon() {
        return coupon;
    }

    public DataBean getData() {
        return data;
    }

    public String getDatenow() {
        return datenow;
    }

    public String getDetail_bg() {
        return detail_bg;
    }

    public String getDetail_pic() {
        return detail_pic;
    }

    public String getDetail_title() {
        return detail_title;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getHongbao() {
        return hongbao;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Boolean getters keep the field prefix, which gives the names isIs_fav_shop,
     * isIsfreightinsurance and isIsplat.
     */
    public boolean isIs_fav_shop() {
        return is_fav_shop;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public boolean isIsfreightinsurance() {
        return isfreightinsurance;
    }

    public boolean isIsplat() {
        return isplat;
    }

    public String getLimitedgoods() {
        return limitedgoods;
    }

    public Live getLive() {
        return live;
    }

    public List<PintuanlistBean> getPintuanlist() {
        return pintuanlist;
    }

    public String getRecommend() {
        return recommend;
    }

    public List<RecommendListBean> getRecommendlist() {
        return recommendlist;
    }

    public double getShippingfee() {
        return shippingfee;
    }

    public List<ShopRecommendListBean> getShop_recommend_list() {
        return shop_recommend_list;
    }

    public int getShowtime() {
        return showtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getUseraddress() {
        return useraddress;
    }

    /**
     * Name and value pair of strings. It is the only nested type here with setters on both fields,
     * so entries can be built in code.
     */
    public static class Attr {

        private String attr_name;
        private String attr_value;

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public void setAttr_value(String attr_value) {
            this.attr_value = attr_value;
        }
    }

    /**
     * Shop and catalog part of the page. Prices come in mixed types: price is a String, while
     * commission, score and the star ratings are doubles, and PRODUCT_HASH entries keep their
     * prices as strings.
     */
    public static class DataBean {

        /**
         * The field name is all capitals with an underscore, so its getter is getPRODUCT_HASH.
         * Each entry pairs a good_id string with a GoodsinfoBean.
         */
        private List<PRODUCTHASHBean> PRODUCT_HASH;
        private String biaoqian;
        private double commission;
        private List<DetailpiclistBean> detailpiclist;
        private String goods_id;
        /**
         * infopiclist holds bare strings, while detailpiclist and piclist wrap each picture in an
         * object. piclist reuses the Parcelable PiclistBean, so its items can go into a Bundle or
         * Intent directly.
         */
        private List<String> infopiclist;
        private int integral;
        private int month_buycount;
        private List<PiclistBean> piclist;
        /**
         * Nothing ties pingjia_total to the size of pingjia_list, so read each one from its own
         * field.
         */
        private List<PingjiaListBean> pingjia_list;
        private int pingjia_total;
        /**
         * Unlike the double prices elsewhere in this class, this price is a String. Numeric use
         * needs parsing, which throws NumberFormatException for text that is not a number.
         */
        private String price;
        private List<ProductSpecListBean> product_spec_list;
        private String region;
        private double score;
        private String shop_logo;
        private int shop_userid;
        private String shopheadurl;
        private int shopid;
        private String shopname;
        private String shopnickname;
        /**
         * shopno, shopname and shopnickname are distinct strings with no fallback from one to
         * another.
         */
        private String shopno;
        /**
         * Three double star ratings plus score. No range is enforced here, so any range limit is
         * up to the reader.
         */
        private double star_buyer;
        private double star_intro;
        private double star_logic;

        public List<PRODUCTHASHBean> getPRODUCT_HASH() {
            return PRODUCT_HASH;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public double getCommission() {
            return commission;
        }

        public List<DetailpiclistBean> getDetailpiclist() {
            return detailpiclist;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public List<String> getInfopiclist() {
            return infopiclist;
        }

        public int getIntegral() {
            return integral;
        }

        public int getMonth_buycount() {
            return month_buycount;
        }

        public List<PiclistBean> getPiclist() {
            return piclist;
        }

        public List<PingjiaListBean> getPingjia_list() {
            return pingjia_list;
        }

        public int getPingjia_total() {
            return pingjia_total;
        }

        public String getPrice() {
            return price;
        }

        public List<ProductSpecListBean> getProduct_spec_list() {
            return product_spec_list;
        }

        public String getRegion() {
            return region;
        }

        public double getScore() {
            return score;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public int getShop_userid() {
            return shop_userid;
        }

        public String getShopheadurl() {
            return shopheadurl;
        }

        public int getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopnickname() {
            return shopnickname;
        }

        public String getShopno() {
            return shopno;
        }

        public double getStar_buyer() {
            return star_buyer;
        }

        public double getStar_intro() {
            return star_intro;
        }

        public double getStar_logic() {
            return star_logic;
        }

        public static class DetailpiclistBean {

            private String picBig;

            public String getPicBig() {
                return picBig;
            }
        }

        /**
         * goodsinfo carries spec_private_value_id, the same field name used in SpecValueListBean.
         * Both are strings, so any matching between the two is string equality.
         */
        public static class PRODUCTHASHBean {

            private String good_id;
            private GoodsinfoBean goodsinfo;

            public String getGood_id() {
                return good_id;
            }

            public GoodsinfoBean getGoodsinfo() {
                return goodsinfo;
            }

            public static class GoodsinfoBean {

                /**
                 * activityprice, price and storage are all strings, so stock checks and price
                 * arithmetic need parsing first.
                 */
                private String activityprice;
                private String pic_url;
                private String price;
                private String spec_private_value_id;
                private String storage;

                public String getActivityprice() {
                    return activityprice;
                }

                public String getPic_url() {
                    return pic_url;
                }

                public String getPrice() {
                    return price;
                }

                public String getSpec_private_value_id() {
                    return spec_private_value_id;
                }

                public String getStorage() {
                    return storage;
                }
            }
        }

        /**
         * One review: two content strings, the author's nickname and head url, a pic string and
         * addtime, all kept as stored.
         */
        public static class PingjiaListBean {

            private String addtime;
            private String content_goods;
            private String content_serv;
            private String head_url;
            private String nickname;
            private String pic;

            public String getAddtime() {
                return addtime;
            }

            public String getContent_goods() {
                return content_goods;
            }

            public String getContent_serv() {
                return content_serv;
            }

            public String getHead_url() {
                return head_url;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPic() {
                return pic;
            }
        }

        /**
         * A spec group with id, name, show type and type as strings, plus its list of selectable
         * values.
         */
        public static class ProductSpecListBean {

            private String spec_id;
            private String spec_name;
            private String spec_show_type;
            private String spec_type;
            private List<SpecValueListBean> spec_value_list;

            public String getSpec_id() {
                return spec_id;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public String getSpec_show_type() {
                return spec_show_type;
            }

            public String getSpec_type() {
                return spec_type;
            }

            public List<SpecValueListBean> getSpec_value_list() {
                return spec_value_list;
            }

            public static class SpecValueListBean {

                /**
                 * is_checked is the only boolean here, read through isIs_checked. There is no
                 * setter, so a selection change cannot be recorded on this object.
                 */
                private boolean is_checked;
                private String spec_id;
                private String spec_image;
                private String spec_private_value_id;
                private String spec_type;
                private String spec_value;

                public boolean isIs_checked() {
                    return is_checked;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public String getSpec_image() {
                    return spec_image;
                }

                public String getSpec_private_value_id() {
                    return spec_private_value_id;
                }

                public String getSpec_type() {
                    return spec_type;
                }

                public String getSpec_value() {
                    return spec_value;
                }
            }
        }
    }

    /**
     * Core product record. activeState is the only field with a setter, so it is the one value in
     * this page model that code can change after filling.
     */
    public static class InfoBean {

        private int activeState;
        private int activityId;
        /**
         * The three prices are doubles and ispintuan is a boolean. isspecialoffer, isdel, isonsale
         * and isvirtual are strings, so they need string comparison rather than truth tests.
         */
        private double activityprice;
        private int id;
        private boolean ispintuan;
        private String isspecialoffer;
        private String picurl;
        private String productname;
        /**
         * storage is an int here but a string in GoodsinfoBean, so the two stock figures need
         * different handling.
         */
        private int storage;
        private String video_pic;
        private String video_url;
        private String isdel;
        private String isonsale;
        private String isvirtual;
        private double marketprice;
        private double memberprice;
        private String pdt_desc;
        /**
         * shopId is camel case here while DataBean uses shopid; both are ints.
         */
        private int shopId;

        public int getActiveState() {
            return activeState;
        }

        public void setActiveState(int activeState) {
            this.activeState = activeState;
        }

        public int getActivityId() {
            return activityId;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public int getId() {
            return id;
        }

        public boolean isIspintuan() {
            return ispintuan;
        }

        public String getIsspecialoffer() {
            return isspecialoffer;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }

        public int getStorage() {
            return storage;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getIsdel() {
            return isdel;
        }

        public String getIsonsale() {
            return isonsale;
        }

        public String getIsvirtual() {
            return isvirtual;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPdt_desc() {
            return pdt_desc;
        }

        public int getShopId() {
            return shopId;
        }
    }

    /**
     * Stream record holding play, push and socket urls as strings plus id and prid ints, all
     * read-only.
     */
    public static class Live {

        private int id;
        private String picurl;
        private String playurl;
        private int prid;
        private String pushurl;
        private String socketUrl;

        public int getId() {
            return id;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getPlayurl() {
            return playurl;
        }

        public int getPrid() {
            return prid;
        }

        public String getPushurl() {
            return pushurl;
        }

        public String getSocketUrl() {
            return socketUrl;
        }
    }

    /**
     * Group entry with an id, a userid, a nickname, a head url and an endtime string.
     */
    public static class PintuanlistBean {

        private String endtime;
        private String head_url;
        private int id;
        private String nickname;
        private int userid;

        public String getEndtime() {
            return endtime;
        }

        public String getHead_url() {
            return head_url;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUserid() {
            return userid;
        }
    }

    /**
     * Recommended item with a buycount and a single double memberprice; adordersn is a string
     * carried as given.
     */
    public static class RecommendListBean {

        private String adordersn;
        private int buycount;
        private int id;
        private double memberprice;
        private String picurl;
        private String productname;

        public String getAdordersn() {
            return adordersn;
        }

        public int getBuycount() {
            return buycount;
        }

        public int getId() {
            return id;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }
    }

    /**
     * Same shape as RecommendListBean but without buycount, and with activityprice and
     * isspecialoffer added, the latter again a string.
     */
    public static class ShopRecommendListBean {

        private double activityprice;
        private String adordersn;
        private int id;
        private String isspecialoffer;
        private double memberprice;
        private String picurl;
        private String productname;

        public double getActivityprice() {
            return activityprice;
        }

        public String getAdordersn() {
            return adordersn;
        }

        public int getId() {
            return id;
        }

        public String getIsspecialoffer() {
            return isspecialoffer;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }
    }
}
