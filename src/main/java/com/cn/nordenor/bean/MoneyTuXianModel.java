/*
 * Response wrapper in which code and errmsg accompany a DataBean holding six double amounts, laid
 * out to match the JSON sample below. Field names equal the JSON keys, so a deserializer that maps
 * by field name fills them directly; renaming a field would leave that value at its default.
 */
package com.cn.nordenor.bean;

public class MoneyTuXianModel {

    /**
     * code : 1
     * errmsg : 成功
     * data : {"useamount":59.8,"percent":0.08,"maxcost":2.9,"mincost":0.2,"ytxamount":0,"txzamount":0}
     */

    private int code;
    private String errmsg;
    /**
     * Null until set, so check getData() for null before reading any amount.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every amount is a double, so whole numbers in the sample, such as ytxamount : 0, are held as
     * 0.0.
     */
    public static class DataBean {
        /**
         * useamount : 59.8
         * percent : 0.08
         * maxcost : 2.9
         * mincost : 0.2
         * ytxamount : 0
         * txzamount : 0
         */

        private double useamount;
        private double percent;
        /**
         * maxcost and mincost are stored independently; nothing here checks that mincost stays at
         * or below maxcost.
         */
        private double maxcost;
        private double mincost;
        private double ytxamount;
        private double txzamount;

        public double getUseamount() {
            return useamount;
        }

        public void setUseamount(double useamount) {
            this.useamount = useamount;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public double getMaxcost() {
            return maxcost;
        }

        public void setMaxcost(double maxcost) {
            this.maxcost = maxcost;
        }

        public double getMincost() {
            return mincost;
        }

        public void setMincost(double mincost) {
            this.mincost = mincost;
        }

        public double getYtxamount() {
            return ytxamount;
        }

        public void setYtxamount(double ytxamount) {
            this.ytxamount = ytxamount;
        }

        public double getTxzamount() {
            return txzamount;
        }

        public void setTxzamount(double txzamount) {
            this.txzamount = txzamount;
        }
    }
}
