/*
 * Wraps one response with a numeric code, an error message and a DataBean that carries one order
 * record: id, serial, joined id text, amount, timestamp, payment status and payment details. Every
 * member is a plain field behind a getter and setter, with nothing checked or computed.
 */
package com.cn.nordenor.bean;

public class UpDateCartModel {

    /**
     * Null until set, so callers must null-check the result of getData before reading DataBean
     * fields.
     */
    private DataBean data;
    private int code;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        private int ID;
        /**
         * UserId, PayTime and PayNumber are typed as Object, so a caller must check the runtime
         * type before casting any of them.
         */
        private Object UserId;
        private String OrderSn;
        /**
         * The order ids are held as one String; if they need splitting, callers must do it.
         */
        private String Order_Ids;
        /**
         * A binary double, so sums such as 0.1 + 0.2 give 0.30000000000000004. Round before
         * displaying or comparing amounts.
         */
        private double OrderAmount;
        private String DataTime;
        private int PayStatus;
        private Object PayTime;
        private Object PayNumber;

        public int getID() {
            return ID;
        }

        public Object getUserId() {
            return UserId;
        }

        public String getOrderSn() {
            return OrderSn;
        }

        public String getOrder_Ids() {
            return Order_Ids;
        }

        public double getOrderAmount() {
            return OrderAmount;
        }

        public String getDataTime() {
            return DataTime;
        }

        public int getPayStatus() {
            return PayStatus;
        }

        public Object getPayTime() {
            return PayTime;
        }

        public Object getPayNumber() {
            return PayNumber;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setUserId(Object UserId) {
            this.UserId = UserId;
        }

        public void setOrderSn(String OrderSn) {
            this.OrderSn = OrderSn;
        }

        public void setOrder_Ids(String Order_Ids) {
            this.Order_Ids = Order_Ids;
        }

        public void setOrderAmount(double OrderAmount) {
            this.OrderAmount = OrderAmount;
        }

        public void setDataTime(String DataTime) {
            this.DataTime = DataTime;
        }

        public void setPayStatus(int PayStatus) {
            this.PayStatus = PayStatus;
        }

        public void setPayTime(Object PayTime) {
            this.PayTime = PayTime;
        }

        public void setPayNumber(Object PayNumber) {
            this.PayNumber = PayNumber;
        }
    }
}
