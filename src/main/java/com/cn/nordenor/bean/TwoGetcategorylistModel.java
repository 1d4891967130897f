/*
 * Models a category response as a tree of Serializable beans: an envelope with a code, an error
 * message and a DataBean, whose list holds ListBeanX columns, each with its own ad, brand and
 * child lists. Every class in the tree implements Serializable because Java serialization writes
 * the whole reachable object graph, and a non-serializable member would make writing the outer
 * object throw NotSerializableException. No class declares serialVersionUID, so the runtime
 * derives one from each class's shape, and adding or renaming a field makes earlier serialized
 * forms unreadable. The classes only store values and validate nothing.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class TwoGetcategorylistModel implements Serializable {

    /**
     * Result code as an int, 0 when never set; this class does not interpret it.
     */
    private int code;
    private DataBean data;
    /**
     * Null when never set; it is not tied to code in any way here.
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Static nested, so a DataBean holds no reference to an outer instance and serializes without
     * pulling one into the graph.
     */
    public static class DataBean implements Serializable {

        /**
         * An int carried beside the list; no range is enforced and it is not compared with how
         * deep the list actually nests.
         */
        private int deep;
        private List<ListBeanX> list;

        public int getDeep() {
            return deep;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setDeep(int deep) {
            this.deep = deep;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One column entry with typed child lists; its ListBean children reuse the names list and
         * ad_list but type them as Object, so typed nesting stops one level below ListBeanX.
         */
        public static class ListBeanX implements Serializable {

            /**
             * Fields start with capitals while accessors use bean-style names such as
             * getPictureSmall and getBrandList; renaming a field changes the serialized form and
             * the derived serialVersionUID.
             */
            private String PictureSmall;
            private int ColId;
            private String ColTitle;
            /**
             * These lists are serialized with this object, so the List implementation stored here
             * and every element must be serializable too; an ArrayList of these beans is.
             */
            private List<AdListBean> ad_list;
            private List<BrandListBean> BrandList;
            private List<ListBean> list;

            public List<AdListBean> getAd_list() {
                return ad_list;
            }

            public List<BrandListBean> getBrandList() {
                return BrandList;
            }

            public int getColId() {
                return ColId;
            }

            public String getColTitle() {
                return ColTitle;
            }

            public List<ListBean> getList() {
                return list;
            }

            public String getPictureSmall() {
                return PictureSmall;
            }

            public void setAd_list(List<AdListBean> ad_list) {
                this.ad_list = ad_list;
            }

            /**
             * The parameter shadows the field, so the this. prefix is what makes the assignment
             * reach the field; without it the parameter would be assigned to itself and the field
             * would stay null.
             */
            public void setBrandList(List<BrandListBean> BrandList) {
                this.BrandList = BrandList;
            }

            public void setColId(int ColId) {
                this.ColId = ColId;
            }

            public void setColTitle(String ColTitle) {
                this.ColTitle = ColTitle;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setPictureSmall(String PictureSmall) {
                this.PictureSmall = PictureSmall;
            }

            /**
             * Brand entry under a column; Url is an Object, so it must hold a Serializable value,
             * or null, when the tree is serialized.
             */
            public static class BrandListBean implements Serializable {

                private int ColumnId;
                private int Type;
                private Object Url;
                private int Orders;
                private String LogoPic;
                private String BrandName;
                private int BrandId;

                public int getBrandId() {
                    return BrandId;
                }

                public String getBrandName() {
                    return BrandName;
                }

                public int getColumnId() {
                    return ColumnId;
                }

                public String getLogoPic() {
                    return LogoPic;
                }

                public int getOrders() {
                    return Orders;
                }

                public int getType() {
                    return Type;
                }

                public Object getUrl() {
                    return Url;
                }

                public void setBrandId(int BrandId) {
                    this.BrandId = BrandId;
                }

                public void setBrandName(String BrandName) {
                    this.BrandName = BrandName;
                }

                public void setColumnId(int ColumnId) {
                    this.ColumnId = ColumnId;
                }

                public void setLogoPic(String LogoPic) {
                    this.LogoPic = LogoPic;
                }

                public void setOrders(int Orders) {
                    this.Orders = Orders;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }

                public void setUrl(Object Url) {
                    this.Url = Url;
                }
            }

            /**
             * Distinct from ThematicVideoGoodsBean.ListBean despite the shared simple name;
             * qualify it through ListBeanX wherever both types are used in one file.
             */
            public static class ListBean implements Serializable {

                private String PictureSmall;
                /**
                 * Untyped here, so the caller must cast whatever was stored, and the value must be
                 * Serializable when the tree is written.
                 */
                private Object list;
                private Object ad_list;
                private String ColTitle;
                private int ColId;

                public Object getAd_list() {
                    return ad_list;
                }

                public int getColId() {
                    return ColId;
                }

                public String getColTitle() {
                    return ColTitle;
                }

                public Object getList() {
                    return list;
                }

                public String getPictureSmall() {
                    return PictureSmall;
                }

                public void setAd_list(Object ad_list) {
                    this.ad_list = ad_list;
                }

                public void setColId(int ColId) {
                    this.ColId = ColId;
                }

                public void setColTitle(String ColTitle) {
                    this.ColTitle = ColTitle;
                }

                public void setList(Object list) {
                    this.list = list;
                }

                public void setPictureSmall(String PictureSmall) {
                    this.PictureSmall = PictureSmall;
                }
            }

            /**
             * Advertisement entry that carries adimg/adurl and m_adimg/m_adurl as separate
             * strings; nothing links one pair to the other or fills one from the other.
             */
            public static class AdListBean implements Serializable {

                /**
                 * Kept as a raw String; no date parsing or format check happens here.
                 */
                private String addtime;
                private int columnid;
                private String m_adurl;
                private String m_adimg;
                private int id;
                private int orders;
                /**
                 * An Object rather than an int, so a missing value can stay null, unlike the int
                 * fields, which fall back to 0.
                 */
                private Object hits;
                private String adimg;
                private String adurl;
                private String adname;

                public String getAddtime() {
                    return addtime;
                }

                public String getAdimg() {
                    return adimg;
                }

                public String getAdname() {
                    return adname;
                }

                public String getAdurl() {
                    return adurl;
                }

                public int getColumnid() {
                    return columnid;
                }

                public Object getHits() {
                    return hits;
                }

                public int getId() {
                    return id;
                }

                public String getM_adimg() {
                    return m_adimg;
                }

                public String getM_adurl() {
                    return m_adurl;
                }

                public int getOrders() {
                    return orders;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public void setAdimg(String adimg) {
                    this.adimg = adimg;
                }

                public void setAdname(String adname) {
                    this.adname = adname;
                }

                public void setAdurl(String adurl) {
                    this.adurl = adurl;
                }

                public void setColumnid(int columnid) {
                    this.columnid = columnid;
                }

                public void setHits(Object hits) {
                    this.hits = hits;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setM_adimg(String m_adimg) {
                    this.m_adimg = m_adimg;
                }

                public void setM_adurl(String m_adurl) {
                    this.m_adurl = m_adurl;
                }

                public void setOrders(int orders) {
                    this.orders = orders;
                }
            }
        }
    }
}
