/*
 * Nests a list of ListBean entries, each pairing a shopinfo list of ShopinfoBean records with a
 * prolist of ProlistBean records, with getters only. shopinfo is itself a list, so a caller reads
 * one shop with getShopinfo().get(0) after checking that the list is non-null and non-empty.
 * DailyGoodShopListModel carries the same shape with setters, but its nested types are separate
 * classes and cannot be assigned to these.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class DailyGoodShopListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * An empty list here makes get(0) throw IndexOutOfBoundsException, and a null one throws
         * NullPointerException, so guard both cases.
         */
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

        /**
         * Field names start with a capital except picurl, and the getters follow them, as in
         * getVIP and getMoney. ShopType and VIP are ints defaulting to 0, State is a String, and
         * Money is a double.
         */
        public static class ShopinfoBean {
            private String ShopNo;
            private String picurl;
            private String ShopName;
            private String ShopDescript;
            private int ShopType;
            private String State;
            private int VIP;
            private double Money;

            public String getShopNo() {
                return ShopNo;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getShopName() {
                return ShopName;
            }

            public String getShopDescript() {
                return ShopDescript;
            }

            public int getShopType() {
                return ShopType;
            }

            public String getState() {
                return State;
            }

            public int getVIP() {
                return VIP;
            }

            public double getMoney() {
                return Money;
            }
        }
    }
}
