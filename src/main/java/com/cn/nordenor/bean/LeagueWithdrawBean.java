/*
 * Gson-mapped page of records: a list of ListBean entries, a page count and a loosely typed data
 * field. Each entry carries amounts, an id, state values, a title and a timestamp, bound by
 * @SerializedName to keys of mixed case such as "Remark" and "timeInt".
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeagueWithdrawBean {
    @SerializedName("data")
    private Object data;
    @SerializedName("list")
    private List<ListBean> list;
    @SerializedName("pages")
    private int pages;

    public Object getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public static class ListBean {
        /**
         * Amounts use three types: allamount is a double, amount is a String and costamount is an
         * int. Arithmetic across them needs explicit parsing or conversion.
         */
        @SerializedName("allamount")
        private double allamount;
        @SerializedName("amount")
        private String amount;
        @SerializedName("costamount")
        private int costamount;
        @SerializedName("date")
        private String date;
        @SerializedName("id")
        private int id;
        /**
         * The key is "Remark" with a capital R. Gson matching is case-sensitive, so a "remark" key
         * would not fill this field.
         */
        @SerializedName("Remark")
        private String remark;
        /**
         * state is an int and status is a String, loaded independently; nothing here keeps them
         * consistent with each other.
         */
        @SerializedName("state")
        private int state;
        @SerializedName("status")
        private String status;
        /**
         * Held as a long, so it accepts values above Integer.MAX_VALUE (2147483647). The class
         * does not fix a unit.
         */
        @SerializedName("timeInt")
        private long timeInt;
        @SerializedName("title")
        private String title;

        public double getAllamount() {
            return allamount;
        }

        public String getAmount() {
            return amount;
        }

        public int getCostamount() {
            return costamount;
        }

        public String getDate() {
            return date;
        }

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public int getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }

        public long getTimeInt() {
            return timeInt;
        }

        public String getTitle() {
            return title;
        }

        public void setAllamount(double allamount) {
            this.allamount = allamount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCostamount(int costamount) {
            this.costamount = costamount;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTimeInt(long timeInt) {
            this.timeInt = timeInt;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
