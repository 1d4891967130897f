/*
 * Wraps a code and a list of attribute entries. Each entry mixes attribute fields with extra
 * state: a name, two flags and two time strings. Entries implement Serializable, so a DataBean can
 * be written with Java serialization; the outer model does not implement it.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AddCommodityItemDataModel {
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

    public static class DataBean implements Serializable {
        private String attr_values;
        private String attr_input_type;
        private String attr_name;
        private String attr_type;
        /**
         * Initialised to an empty String, so getMyName returns non-null unless setMyName(null) is
         * called.
         */
        private String myName = "";
        /**
         * Two independent flags; nothing here ties one to the other or to the time strings.
         */
        private boolean type1;
        private boolean type2;
        /**
         * Times are stored as plain Strings with no parsing or format check.
         */
        private String mTime1;
        private String mTime2;
        private int attr_id;

        public String getAttr_values() {
            return attr_values;
        }

        public void setAttr_values(String attr_values) {
            this.attr_values = attr_values;
        }

        public String getAttr_input_type() {
            return attr_input_type;
        }

        public void setAttr_input_type(String attr_input_type) {
            this.attr_input_type = attr_input_type;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public void setAttr_name(String attr_name) {
            this.attr_name = attr_name;
        }

        public String getAttr_type() {
            return attr_type;
        }

        public void setAttr_type(String attr_type) {
            this.attr_type = attr_type;
        }

        public String getMyName() {
            return myName;
        }

        public void setMyName(String myName) {
            this.myName = myName;
        }

        public boolean isType1() {
            return type1;
        }

        public void setType1(boolean type1) {
            this.type1 = type1;
        }

        public boolean isType2() {
            return type2;
        }

        public void setType2(boolean type2) {
            this.type2 = type2;
        }

        public String getmTime1() {
            return mTime1;
        }

        public void setmTime1(String mTime1) {
            this.mTime1 = mTime1;
        }

        public String getmTime2() {
            return mTime2;
        }

        public void setmTime2(String mTime2) {
            this.mTime2 = mTime2;
        }

        public int getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(int attr_id) {
            this.attr_id = attr_id;
        }

        /**
         * Writes the same field as setmTime1, so both spellings are interchangeable and whichever
         * runs last wins.
         */
        public void setMTime1(String mTime1) {
            this.mTime1 = mTime1;
        }

        /**
         * Writes the same field as setmTime2, with the same last-writer-wins behaviour.
         */
        public void setMTime2(String mTime2) {
            this.mTime2 = mTime2;
        }
    }
}
