package com.cn.nordenor.bean;

import java.util.List;

public class DailyGoodShopListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<ShopinfoBean> shopinfo;
        private List<ProlistBean> prolist;

        public List<ShopinfoBean> getShopinfo() {
            return shopinfo;
        }

        public List<ProlistBean> getProlist() {
            return prolist;
        }

        public static class ProlistBean {
            private int id;
            private String adordersn;
            private String picurl;

            public int getId() {
                return id;
            }

            public String getAdordersn() {
                return adordersn;
            }

            public String getPicurl() {
                return picurl;
            }
        }

        public static class ShopinfoBean {
            private String shopNo;
            private String picurl;
            private String shopName;
            private String shopDescript;
            private int shopType;
            private String state;
            private int VIP;
            private int money;

            public String getShopNo() {
                return shopNo;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopDescript() {
                return shopDescript;
            }

            public int getShopType() {
                return shopType;
            }

            public String getState() {
                return state;
            }

            public int getVIP() {
                return VIP;
            }

            public int getMoney() {
                return money;
            }
        }
    }
}
