/*
 * The outer class has no fields. Its nested record holds three read-only time strings, and the
 * innermost nested type is empty.
 */
package com.cn.nordenor.bean;

public class SeckillDataModel {

    public static class DataBean {

        private String begintime;
        private String datenow;
        private String endtime;

        public String getBegintime() {
            return begintime;
        }

        public String getDatenow() {
            return datenow;
        }

        public String getEndtime() {
            return endtime;
        }

        public static class ListBean {
        }
    }
}
