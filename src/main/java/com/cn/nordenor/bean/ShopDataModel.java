package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class ShopDataModel {

    public static class DataBean {

        public static class ListBeanX implements Serializable {

            private int colId;
            private String colTitle;
            private List<ListBean> list;

            public int getColId() {
                return colId;
            }

            public String getColTitle() {
                return colTitle;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean implements Serializable {

                private int colId;
                private String colTitle;

                public int getColId() {
                    return colId;
                }

                public String getColTitle() {
                    return colTitle;
                }
            }
        }
    }
}
