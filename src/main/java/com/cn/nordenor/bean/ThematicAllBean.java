/*
 * Describes a themed page: a page bgcolor plus a list of DataBean sections, each with a ColBean
 * header, a list of ListBean items and a select flag. select is the only field with a setter, so
 * the chosen section can be marked in place while everything else stays as loaded.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ThematicAllBean {

    private String bgcolor;
    private List<DataBean> data;

    public String getBgcolor() {
        return bgcolor;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private ColBean col;
        private List<ListBean> list;
        /**
         * select starts as false, so no section is marked until setSelect(true) is called on one;
         * nothing here clears the other sections when one is set.
         */
        private boolean select;

        public ColBean getCol() {
            return col;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class ColBean {

            private String bgcolor;
            private String colTitle;
            private int columnid;

            public String getBgcolor() {
                return bgcolor;
            }

            public String getColTitle() {
                return colTitle;
            }

            public int getColumnid() {
                return columnid;
            }
        }

        public static class ListBean {

            private String colTitle;
            private int columnid;
            private String pictureSmall;
            private String subtitle;

            public String getColTitle() {
                return colTitle;
            }

            public int getColumnid() {
                return columnid;
            }

            public String getPictureSmall() {
                return pictureSmall;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }
    }
}
