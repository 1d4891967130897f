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
            private String ColTitle;
            private int ColId;

            public List<ListBean> getList() {
                return list;
            }

            public String getColTitle() {
                return ColTitle;
            }

            public int getColId() {
                return ColId;
            }

            public static class ListBean {
                private String ColTitle;
                private int ColId;

                public String getColTitle() {
                    return ColTitle;
                }

                public int getColId() {
                    return ColId;
                }
            }
        }
    }
}
