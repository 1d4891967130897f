/*
 * Describes a themed home page: a page bgcolor, picurl and topurl, an ActivityBean, column tabs,
 * shop coupons, a product list in data, nested column sections in list, a jingxuan list, a
 * MyactivityBean summary and a top_list of products. Outer fields have only getters, so their
 * values come in from outside and keep Java defaults (null lists and strings) otherwise. jingxuan
 * reuses ListBeanXX.ListBeanX, the item type found inside each list section, so both places share
 * one shape. Only ColumnBean is Serializable, and only ColumnBean and ListBeanXX have setters.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ThematicHomeBean {

    private ActivityBean activity;
    private String bgcolor;
    private List<ColumnBean> column;
    private List<CouponsBean> coupons;
    private List<DataBean> data;
    /**
     * jingxuan and the lists inside list sections are separate fields of the same item type;
     * filling one does not fill the other.
     */
    private List<ListBeanXX.ListBeanX> jingxuan;
    private List<ListBeanXX> list;
    private MyactivityBean myactivity;
    private String picurl;
    /**
     * Each top_list entry wraps its product in ProductBeanXXXXXX, a separate type from the
     * ProductBeanXXX used in section items, so the two carry different fields (prices and coupon
     * here, hits and buycount there).
     */
    private List<TopListBean> top_list;
    private String topurl;

    public ActivityBean getActivity() {
        return activity;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public List<ColumnBean> getColumn() {
        return column;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<ListBeanXX.ListBeanX> getJingxuan() {
        return jingxuan;
    }

    public List<ListBeanXX> getList() {
        return list;
    }

    public MyactivityBean getMyactivity() {
        return myactivity;
    }

    public String getPicurl() {
        return picurl;
    }

    public List<TopListBean> getTop_list() {
        return top_list;
    }

    public String getTopurl() {
        return topurl;
    }

    public static class ActivityBean {

        private String jingxuanBg;

        public String getJingxuanBg() {
            return jingxuanBg;
        }
    }

    /**
     * ColumnBean is the only Serializable type in this file, so column entries can be written with
     * Java serialization on their own; it declares no serialVersionUID, so the JVM derives one
     * from its fields and changing them stops earlier serialized data from reading back.
     */
    public static class ColumnBean implements Serializable {

        private String colTitle;
        private int columnid;
        private int id;

        public String getColTitle() {
            return colTitle;
        }

        public void setColTitle(String colTitle) {
            this.colTitle = colTitle;
        }

        public int getColumnid() {
            return columnid;
        }

        public void setColumnid(int columnid) {
            this.columnid = columnid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * A coupon entry carries minusprice and price as doubles together with shop fields and a
     * ProductBeanX that holds only a picture URL; product stays null when the entry has none.
     */
    public static class CouponsBean {

        private double minusprice;
        private double price;
        private ProductBeanX product;
        private String shoplogo;
        private String shopname;
        private String shopno;

        public double getMinusprice() {
            return minusprice;
        }

        public double getPrice() {
            return price;
        }

        public ProductBeanX getProduct() {
            return product;
        }

        public String getShoplogo() {
            return shoplogo;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopno() {
            return shopno;
        }

        public static class ProductBeanX {

            private String picurl;

            public String getPicurl() {
                return picurl;
            }
        }
    }

    /**
     * Product entries hold activityprice and memberprice side by side; this class keeps both
     * values and picks neither, so the choice of which to show lies with the caller.
     */
    public static class DataBean {

        private double activityprice;
        private String biaoqian;
        private int buycount;
        private String coupon;
        private String headurl;
        private int id;
        private double memberprice;
        private String picurl;
        private String productname;
        private String shopname;
        private String shopno;

        public double getActivityprice() {
            return activityprice;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public int getBuycount() {
            return buycount;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getHeadurl() {
            return headurl;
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

        public String getShopname() {
            return shopname;
        }

        public String getShopno() {
            return shopno;
        }
    }

    /**
     * A column section: its own colTitle and columnid, a bghome string, mainTag and subtitle, plus
     * a list of ListBeanX items. Every field but columnid has a setter, so columnid stays as
     * loaded while the rest can be rewritten in place.
     */
    public static class ListBeanXX {

        private String bghome;
        private String colTitle;
        private int columnid;
        private List<ListBeanX> list;
        private String mainTag;
        private String subtitle;

        public String getBghome() {
            return bghome;
        }

        public void setBghome(String bghome) {
            this.bghome = bghome;
        }

        public String getColTitle() {
            return colTitle;
        }

        public void setColTitle(String colTitle) {
            this.colTitle = colTitle;
        }

        public int getColumnid() {
            return columnid;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Stores the given list reference itself, so later changes the caller makes to that list
         * appear in this section.
         */
        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public String getMainTag() {
            return mainTag;
        }

        public void setMainTag(String mainTag) {
            this.mainTag = mainTag;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        /**
         * Each item repeats a colTitle and columnid next to its product, tag and tagbgpic; the
         * shown code never checks that these match the enclosing ListBeanXX.
         */
        public static class ListBeanX {

            private String colTitle;
            private int columnid;
            private ProductBeanXXX product;
            private String tag;
            private String tagbgpic;

            public String getColTitle() {
                return colTitle;
            }

            public int getColumnid() {
                return columnid;
            }

            public ProductBeanXXX getProduct() {
                return product;
            }

            public String getTag() {
                return tag;
            }

            public String getTagbgpic() {
                return tagbgpic;
            }

            public static class ProductBeanXXX {

                private int buycount;
                /**
                 * hits and buycount are separate counters, both read-only and 0 when not filled.
                 */
                private int hits;
                private int id;
                private String picurl;
                private String productname;

                public int getBuycount() {
                    return buycount;
                }

                public int getHits() {
                    return hits;
                }

                public int getId() {
                    return id;
                }

                public String getPicurl() {
                    return picurl;
                }

                public String getProductname() {
                    return productname;
                }
            }
        }
    }

    /**
     * Summary holding coupons and points as ints, hbAmount as a double, and nickname and userpic
     * strings; everything is read-only and reads as 0 or null when absent.
     */
    public static class MyactivityBean {

        private int coupons;
        private double hbAmount;
        private String nickname;
        private int points;
        private String userpic;

        public int getCoupons() {
            return coupons;
        }

        public double getHbAmount() {
            return hbAmount;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPoints() {
            return points;
        }

        public String getUserpic() {
            return userpic;
        }
    }

    public static class TopListBean {

        private ProductBeanXXXXXX product;

        public ProductBeanXXXXXX getProduct() {
            return product;
        }

        /**
         * Product details for a top_list entry; coupon and biaoqian are strings rather than
         * numbers, so any numeric use must parse them first.
         */
        public static class ProductBeanXXXXXX {

            private double activityprice;
            private String biaoqian;
            private String coupon;
            private int id;
            private double memberprice;
            private String picurl;
            private String productname;

            public double getActivityprice() {
                return activityprice;
            }

            public String getBiaoqian() {
                return biaoqian;
            }

            public String getCoupon() {
                return coupon;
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
    }
}
