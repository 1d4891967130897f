/*
 * Read-only holder pairing one summary object with a list of entries, each entry carrying a time
 * string, an amount and a change description. Neither the outer class nor its nested types has
 * setters, so every field keeps its default (null, 0 or 0.0) unless something writes the private
 * fields directly, for example by reflection.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class RedPagePayBean {

    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String addtime;
        private double amount;
        private String change_desc;

        public String getAddtime() {
            return addtime;
        }

        public double getAmount() {
            return amount;
        }

        public String getChange_desc() {
            return change_desc;
        }
    }

    public static class DataBean {

        private double amount;
        private double hb_money;
        private int total;

        public double getAmount() {
            return amount;
        }

        public double getHb_money() {
            return hb_money;
        }

        public int getTotal() {
            return total;
        }
    }
}
