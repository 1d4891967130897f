/*
 * Wraps an int code and a DataBeanX whose list holds ListBean entries. Each entry has a prolist of
 * ProlistBean products (id, picurl, adordersn) and a shopinfo list of ShopinfoBean shops. Every
 * level has a getter and a setter that store values as given, so callers can build or edit the
 * whole tree, and lists are kept by reference. A shop name is reached by
 * getData().getList().get(i).getShopinfo().get(j).getShopName(), and data, list, prolist and
 * shopinfo all stay null until set, so each link needs a check.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class DailyGoodShopListModel {
    private int code;
    /**
     * Null until setData is called; code defaults to 0.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Adds one level between the top object and the list. Here the list sits one call deeper than
     * in DailyGoodShopListBean, where getList is on the top object itself.
     */
    public static class DataBeanX {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private List<ProlistBean> prolist;
            /**
             * shopinfo is a list even where one shop per entry is read. An empty list makes get(0)
             * throw IndexOutOfBoundsException, and a null one throws NullPointerException.
             */
            private List<ShopinfoBean> shopinfo;

            public List<ProlistBean> getProlist() {
                return prolist;
            }

            public void setProlist(List<ProlistBean> prolist) {
                this.prolist = prolist;
            }

            public List<ShopinfoBean> getShopinfo() {
                return shopinfo;
            }

            public void setShopinfo(List<ShopinfoBean> shopinfo) {
                this.shopinfo = shopinfo;
            }

            /**
             * Its setters store values unchecked. Because the list holds references, changing a
             * ProlistBean taken from prolist changes the entry in that list too.
             */
            public static class ProlistBean {
                private int id;
                private String picurl;
                private String adordersn;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getPicurl() {
                    return picurl;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }

                public String getAdordersn() {
                    return adordersn;
                }

                public void setAdordersn(String adordersn) {
                    this.adordersn = adordersn;
                }
            }

            /**
             * Capitalised fields keep their names in the setter parameters, as in
             * setShopName(String ShopName). The parameter shadows the field, so the this. prefix
             * is what reaches the field; without it the setter would assign the parameter to
             * itself.
             */
            public static class ShopinfoBean {
                private String picurl;
                private String ShopName;
                private String ShopDescript;
                private int ShopType;
                /**
                 * State is a String, so compare it with equals rather than ==.
                 */
                private String State;
                private int VIP;
                /**
                 * Money is a double, so summing it across shops can carry rounding error. For
                 * example, 0.1 + 0.2 yields 0.30000000000000004.
                 */
                private double Money;
                private String ShopNo;

                public String getPicurl() {
                    return picurl;
                }

                public void setPicurl(String picurl) {
                    this.picurl = picurl;
                }

                public String getShopName() {
                    return ShopName;
                }

                public void setShopName(String ShopName) {
                    this.ShopName = ShopName;
                }

                public String getShopDescript() {
                    return ShopDescript;
                }

                public void setShopDescript(String ShopDescript) {
                    this.ShopDescript = ShopDescript;
                }

                public int getShopType() {
                    return ShopType;
                }

                public void setShopType(int ShopType) {
                    this.ShopType = ShopType;
                }

                public String getState() {
                    return State;
                }

                public void setState(String State) {
                    this.State = State;
                }

                public int getVIP() {
                    return VIP;
                }

                public void setVIP(int VIP) {
                    this.VIP = VIP;
                }

                public double getMoney() {
                    return Money;
                }

                public void setMoney(double Money) {
                    this.Money = Money;
                }

                public String getShopNo() {
                    return ShopNo;
                }

                public void setShopNo(String ShopNo) {
                    this.ShopNo = ShopNo;
                }
            }
        }
    }
}
