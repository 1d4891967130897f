/*
 * Holds a two-level tree of titled, numbered entries. The root carries an int code and a DataBean,
 * whose list holds ListBeanX groups; each group has its own ColTitle and ColId plus a child list
 * of ListBean leaves with the same two fields. To reach the leaves, a caller walks data, then
 * list, then each group's list.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class HomeFenleiModel {
    /**
     * code is an int that defaults to 0, and nothing here checks it before data is read.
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
        /**
         * Stays null until setList is called. The getter returns the stored reference, so edits
         * made through it are seen by every holder of this DataBean.
         */
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * A group carries a title and id of its own besides its children, so both levels of the
         * tree can be labelled.
         */
        public static class ListBeanX {
            private List<ListBean> list;
            private String ColTitle;
            private int ColId;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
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
             * Leaves have no child list, which is what stops the tree at two levels.
             */
            public static class ListBean {
                private String ColTitle;
                private int ColId;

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
            }
        }
    }
}
