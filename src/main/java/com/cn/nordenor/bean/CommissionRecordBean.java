/*
 * Maps a commission response: a top-level commission amount plus a list of ListBean balance-change
 * records. Each field is bound to a JSON key through Gson's @SerializedName, so a Java name can
 * differ from its key. Gson fills the fields by reflection, and the getters and setters only read
 * and replace them. getList returns the stored list reference itself, and setList keeps the
 * reference it is given.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommissionRecordBean {

    /**
     * The annotation value fixes the wire key: renaming the Java field leaves the binding intact,
     * but editing the value breaks it.
     */
    @SerializedName("commission")
    private double commission;
    /**
     * Stays null when the key is absent from the JSON, so code that loops over getList must check
     * for null as well as for an empty list.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One balance-change entry; the camelCase fields map to snake_case keys through the
     * annotations, for example change_desc into changeDesc.
     */
    public static class ListBean {

        /**
         * Typed as Object, so Gson picks the runtime type from the JSON token: a number becomes a
         * Double, a string a String, and null stays null, so callers must check the type before
         * casting.
         */
        @SerializedName("after_money")
        private Object afterMoney;
        @SerializedName("change_desc")
        private String changeDesc;
        @SerializedName("change_time")
        private String changeTime;
        @SerializedName("change_type")
        private int changeType;
        /**
         * Money amounts in this entry are doubles, while the points fields are ints.
         */
        @SerializedName("frozen_money")
        private double frozenMoney;
        @SerializedName("frozen_points")
        private int frozenPoints;
        @SerializedName("log_id")
        private int logId;
        /**
         * Also typed as Object, so it behaves like afterMoney: its runtime type follows whatever
         * JSON token arrived.
         */
        @SerializedName("ordersn")
        private Object ordersn;
        @SerializedName("pay_points")
        private int payPoints;
        @SerializedName("rank_points")
        private int rankPoints;
        @SerializedName("user_id")
        private int userId;
        @SerializedName("user_money")
        private double userMoney;

        /**
         * Returns whatever Gson built, with no conversion; for example, a JSON value of 12 comes
         * back as a Double of 12.0.
         */
        public Object getAfterMoney() {
            return afterMoney;
        }

        public void setAfterMoney(Object afterMoney) {
            this.afterMoney = afterMoney;
        }

        public String getChangeDesc() {
            return changeDesc;
        }

        public void setChangeDesc(String changeDesc) {
            this.changeDesc = changeDesc;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public void setChangeTime(String changeTime) {
            this.changeTime = changeTime;
        }

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public double getFrozenMoney() {
            return frozenMoney;
        }

        public void setFrozenMoney(double frozenMoney) {
            this.frozenMoney = frozenMoney;
        }

        public int getFrozenPoints() {
            return frozenPoints;
        }

        public void setFrozenPoints(int frozenPoints) {
            this.frozenPoints = frozenPoints;
        }

        public int getLogId() {
            return logId;
        }

        public void setLogId(int logId) {
            this.logId = logId;
        }

        public Object getOrdersn() {
            return ordersn;
        }

        public void setOrdersn(Object ordersn) {
            this.ordersn = ordersn;
        }

        public int getPayPoints() {
            return payPoints;
        }

        public void setPayPoints(int payPoints) {
            this.payPoints = payPoints;
        }

        public int getRankPoints() {
            return rankPoints;
        }

        public void setRankPoints(int rankPoints) {
            this.rankPoints = rankPoints;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public double getUserMoney() {
            return userMoney;
        }

        /**
         * Replaces the amount with no check; negative values are stored as given.
         */
        public void setUserMoney(double userMoney) {
            this.userMoney = userMoney;
        }
    }
}
