/*
 * Holds a list of BannerBean entries, each with an image string and a link string, and a list of
 * RecommendBean entries, each holding a product list (id and picture) and a shop info list. No
 * type here has a constructor or setter, so every field keeps its Java default (0, false, 0.0 or
 * null) unless set by reflection, and callers get null lists when a value was never filled.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class StoreAdBean {

    private List<BannerBean> banner;
    private List<RecommendBean> recommend;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public static class BannerBean {

        private String adimg;
        private String adurl;

        public String getAdimg() {
            return adimg;
        }

        public String getAdurl() {
            return adurl;
        }
    }

    public static class RecommendBean {

        private List<ProlistBean> prolist;
        private List<ShopinfoBean> shopinfo;

        public List<ProlistBean> getProlist() {
            return prolist;
        }

        public List<ShopinfoBean> getShopinfo() {
            return shopinfo;
        }

        public static class ProlistBean {

            private int id;
            private String picurl;

            public int getId() {
                return id;
            }

            public String getPicurl() {
                return picurl;
            }
        }

        /**
         * The boolean field isImportant is read through isIsImportant, since the getter adds the
         * is prefix to the field name as it stands; VIP keeps its upper-case name in getVIP.
         */
        public static class ShopinfoBean {

            private int VIP;
            private boolean isImportant;
            private double money;
            private String picurl;
            private String shopName;
            private String shopNo;
            private int shopType;
            private String state;

            public int getVIP() {
                return VIP;
            }

            public boolean isIsImportant() {
                return isImportant;
            }

            public double getMoney() {
                return money;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopNo() {
                return shopNo;
            }

            public int getShopType() {
                return shopType;
            }

            public String getState() {
                return state;
            }
        }
    }
}
