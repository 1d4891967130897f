package com.cn.nordenor.bean;

import java.util.List;

public class ClassLyListDataModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private boolean type;
        private String name;
        private int img_type;

        public List<ListBean> getList() {
            return list;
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

            public boolean isType() {
                return type;
            }

            public void setType(boolean type) {
                this.type = type;
            }
        }
    }
}
