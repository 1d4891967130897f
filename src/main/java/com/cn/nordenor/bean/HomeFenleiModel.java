package com.cn.nordenor.bean;

import java.util.List;

public class HomeFenleiModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public static class ListBeanX {
            private List<ListBean> list;
            private String colTitle;
            private int colId;

            public List<ListBean> getList() {
                return list;
            }

            public String getColTitle() {
                return colTitle;
            }

            public int getColId() {
                return colId;
            }

            public static class ListBean {
                private String colTitle;
                private int colId;

                public String getColTitle() {
                    return colTitle;
                }

                public int getColId() {
                    return colId;
                }
            }
        }
    }
}
