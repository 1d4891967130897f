/*
 * Models a coded answer whose data holds a tree of exactly two levels. Each ListBeanX carries an
 * id, a title and a list of ListBean children, and each child carries only an id and a title, so
 * nothing nests below it.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

/** The shop's own categories (getstorescategory): top categories with their sub-categories. */
public class ShopDataModel {

    /**
     * code sits beside data at the top level. The class never checks one against the other, so
     * data may still be null whatever code holds.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * Both levels use the field names colId and colTitle, and nothing here stops a parent and
         * a child from holding the same id.
         */
        public static class ListBeanX implements Serializable {

            private int colId;
            private String colTitle;
            private List<ListBean> list;

            public int getColId() {
                return colId;
            }

            public void setColId(int colId) {
                this.colId = colId;
            }

            public String getColTitle() {
                return colTitle;
            }

            public void setColTitle(String colTitle) {
                this.colTitle = colTitle;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Must stay Serializable for ListBeanX to serialize, since serializing a ListBeanX
             * writes every element of its list. A non-serializable child would throw
             * NotSerializableException.
             */
            public static class ListBean implements Serializable {

                private int colId;
                private String colTitle;

                public int getColId() {
                    return colId;
                }

                public void setColId(int colId) {
                    this.colId = colId;
                }

                public String getColTitle() {
                    return colTitle;
                }

                public void setColTitle(String colTitle) {
                    this.colTitle = colTitle;
                }
            }
        }
    }
}
