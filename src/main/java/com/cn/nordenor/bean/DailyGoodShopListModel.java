package com.cn.nordenor.bean;

import java.util.List;

public class DailyGoodShopListModel {
    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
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
                private String adordersn;

                public int getId() {
                    return id;
                }

                public String getPicurl() {
                    return picurl;
                }

                public String getAdordersn() {
                    return adordersn;
                }
            }

            public static class ShopinfoBean {
                private String picurl;
                private String shopName;
                private String shopDescript;
                private int shopType;
                private String state;
                private int VIP;
                private int money;
                private String shopNo;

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

                public String getShopNo() {
                    return shopNo;
                }
            }
        }
    }
}
