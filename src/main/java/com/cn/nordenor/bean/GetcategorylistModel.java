/*
 * Models a three-level category tree: data holds a list of ListBeanXX columns, each with a list of
 * ListBeanX entries, and each of those has a list of ListBean leaves. Every level carries its own
 * ColId and ColTitle, so a leaf is reached by calling getData().getList(), then getList() twice
 * more. The three inner levels implement Serializable while the outer GetcategorylistModel and
 * DataBean do not, so only the inner objects can go through Java serialization on their own.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class GetcategorylistModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBeanXX> list;

        public List<ListBeanXX> getList() {
            return list;
        }

        public void setList(List<ListBeanXX> list) {
            this.list = list;
        }

        /**
         * Serializing one column also serializes its list and ad_list, so every element type it
         * reaches must be Serializable too, which ListBeanX and AdListBean are.
         */
        public static class ListBeanXX implements Serializable {
            private List<ListBeanX> list;
            private List<AdListBean> ad_list;
            private String ColTitle;
            private int ColId;

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public List<AdListBean> getAd_list() {
                return ad_list;
            }

            public void setAd_list(List<AdListBean> ad_list) {
                this.ad_list = ad_list;
            }

            public String getColTitle() {
                return ColTitle;
            }

            public void setColTitle(String ColTitle) {
                this.ColTitle = ColTitle;
            }

            public int getColId() {
                return ColId;
            }

            public void setColId(int ColId) {
                this.ColId = ColId;
            }

            /**
             * AdListBean declares no fields, so each element carries no data beyond its place in
             * ad_list.
             */
            public static class AdListBean implements Serializable {
            }

            public static class ListBeanX implements Serializable {
                private String ColTitle;
                private int ColId;
                private List<ListBean> list;

                public String getColTitle() {
                    return ColTitle;
                }

                public void setColTitle(String ColTitle) {
                    this.ColTitle = ColTitle;
                }

                public int getColId() {
                    return ColId;
                }

                public void setColId(int ColId) {
                    this.ColId = ColId;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * ListBean repeats the ColId and ColTitle fields of the levels above and adds
                 * PictureSmall.
                 */
                public static class ListBean implements Serializable {
                    private int ColId;
                    private String ColTitle;
                    private String PictureSmall;
                    /**
                     * list and ad_list are typed Object, so they accept any value; writing a
                     * ListBean through Java serialization throws NotSerializableException if a
                     * stored value is not Serializable.
                     */
                    private Object list;
                    private Object ad_list;

                    /**
                     * Arguments come title first and id second, unlike the field order; e.g. new
                     * ListBean("Shoes", 12, url, null, null) sets ColTitle to "Shoes" and ColId to
                     * 12.
                     */
                    public ListBean(String ColTitle, int ColId, String PictureSmall, Object list, Object ad_list) {
                        this.ColTitle = ColTitle;
                        this.ColId = ColId;
                        this.PictureSmall = PictureSmall;
                        this.list = list;
                        this.ad_list = ad_list;
                    }

                    /**
                     * The no-argument constructor leaves every field at its default, null for
                     * references and 0 for ColId, until the setters run.
                     */
                    public ListBean() {
                    }

                    public int getColId() {
                        return ColId;
                    }

                    public void setColId(int ColId) {
                        this.ColId = ColId;
                    }

                    public String getColTitle() {
                        return ColTitle;
                    }

                    public void setColTitle(String ColTitle) {
                        this.ColTitle = ColTitle;
                    }

                    public String getPictureSmall() {
                        return PictureSmall;
                    }

                    public void setPictureSmall(String PictureSmall) {
                        this.PictureSmall = PictureSmall;
                    }

                    public void setList(Object list) {
                        this.list = list;
                    }

                    public void setAd_list(Object ad_list) {
                        this.ad_list = ad_list;
                    }
                }
            }
        }
    }
}
