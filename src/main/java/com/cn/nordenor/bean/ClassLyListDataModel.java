/*
 * Holds an int code and a list of named groups. Each group has a boolean type, an int img_type and
 * a list of entries, and each entry has an attr_value string with its own boolean type. Group
 * flags and entry flags are separate fields, so setting one never changes the other. Getters
 * return the stored list itself, and setters accept any value, null included.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ClassLyListDataModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * The boolean accessors use the isType form rather than getType, and an unassigned flag
         * reads false.
         */
        private boolean type;
        private String name;
        /**
         * img_type has no range check and reads 0 when unassigned.
         */
        private int img_type;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getImg_type() {
            return img_type;
        }

        public void setImg_type(int img_type) {
            this.img_type = img_type;
        }

        public static class ListBean {
            private String attr_value;
            private boolean type;

            public String getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(String attr_value) {
                this.attr_value = attr_value;
            }

            public boolean isType() {
                return type;
            }

            public void setType(boolean type) {
                this.type = type;
            }
        }
    }
}
