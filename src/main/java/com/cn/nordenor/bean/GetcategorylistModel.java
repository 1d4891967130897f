package com.cn.nordenor.bean;

import java.util.List;

public class GetcategorylistModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBeanXX> list;

        public List<ListBeanXX> getList() {
            return list;
        }

        public static class ListBeanXX {
            private List<ListBeanX> list;
            private List<AdListBean> ad_list;
            private String colTitle;
            private String colId;

            public List<ListBeanX> getList() {
                return list;
            }

            public List<AdListBean> getAd_list() {
                return ad_list;
            }

            public String getColTitle() {
                return colTitle;
            }

            public String getColId() {
                return colId;
            }

            public static class AdListBean {
            }

            public static class ListBeanX {
                private String colTitle;
                private int colId;
                private List<ListBean> list;

                public String getColTitle() {
                    return colTitle;
                }

                public int getColId() {
                    return colId;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean {
                    private int colId;
                    private String colTitle;
                    private String pictureSmall;

                    public int getColId() {
                        return colId;
                    }

                    public String getColTitle() {
                        return colTitle;
                    }

                    public String getPictureSmall() {
                        return pictureSmall;
                    }
                }
            }
        }
    }
}
