/*
 * Models an answer with a summary object and a list of change records. Both are read-only through
 * getters and stay null unless filled without a setter.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class SignInBean {

    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class DataBean {

        private int qiandao_days;
        /**
         * rank_points and user_money appear under the same names both in the summary and in each
         * record. Nothing here sums the records into the summary.
         */
        private int rank_points;
        private int today;
        private double user_money;

        public int getQiandao_days() {
            return qiandao_days;
        }

        public int getRank_points() {
            return rank_points;
        }

        public int getToday() {
            return today;
        }

        public double getUser_money() {
            return user_money;
        }
    }

    public static class ListBean {

        private String change_desc;
        private String change_time;
        /**
         * kind is a plain int with no check, so any value is kept as read.
         */
        private int kind;
        private int rank_points;
        private double user_money;

        public String getChange_desc() {
            return change_desc;
        }

        public String getChange_time() {
            return change_time;
        }

        public int getKind() {
            return kind;
        }

        public int getRank_points() {
            return rank_points;
        }

        public double getUser_money() {
            return user_money;
        }
    }
}
