/*
 * Holds a ModelBean, a time string, a boolean ms, an int myms, an endtime string and a list of
 * LiquanBean records. The outer class is read-only through getters. Only LiquanBean.lingqunum has
 * a setter, so a caller can update that count in place on a record already in the list without
 * rebuilding it.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class CouponCenterBean {
    private ModelBean model;
    private String time;
    private boolean ms;
    private int myms;
    private String endtime;
    /**
     * Never assigned in this class, so it reads null unless the private field is filled from
     * outside; check before iterating.
     */
    private List<LiquanBean> liquan;

    public ModelBean getModel() {
        return model;
    }

    public String getTime() {
        return time;
    }

    public boolean isMs() {
        return ms;
    }

    public int getMyms() {
        return myms;
    }

    public String getEndtime() {
        return endtime;
    }

    public List<LiquanBean> getLiquan() {
        return liquan;
    }

    /**
     * orderamount and amount are doubles, so adding several of them can carry binary rounding
     * error. For example, 0.1 + 0.2 gives 0.30000000000000004, so round before showing a total.
     */
    public static class LiquanBean {
        private int lingqunum;
        private int id;
        private int days;
        private double orderamount;
        private double amount;

        public int getLingqunum() {
            return lingqunum;
        }

        public void setLingqunum(int lingqunum) {
            this.lingqunum = lingqunum;
        }

        public int getId() {
            return id;
        }

        public int getDays() {
            return days;
        }

        public double getOrderamount() {
            return orderamount;
        }

        public double getAmount() {
            return amount;
        }
    }

    /**
     * Read-only. The upper-case field ID gives the getter getID, unlike the lower-case id and
     * getId in LiquanBean, so generic code looking up "id" will not find it here.
     */
    public static class ModelBean {
        private String title;
        private double orderamount;
        private double discountamount;
        private int day;
        private int ID;

        public String getTitle() {
            return title;
        }

        public double getOrderamount() {
            return orderamount;
        }

        public double getDiscountamount() {
            return discountamount;
        }

        public int getDay() {
            return day;
        }

        public int getID() {
            return ID;
        }
    }
}
