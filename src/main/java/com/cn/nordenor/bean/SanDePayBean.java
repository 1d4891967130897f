/*
 * Holds an integer code, an error message and one nested record of eighteen string fields,
 * including merchant numbers, order amount, notify and return URLs, signature and version. Apart
 * from setSign there are no setters, so the fields are filled only by direct field writes such as
 * reflection; otherwise they stay null or 0.
 */
package com.cn.nordenor.bean;

public class SanDePayBean {

    private int code;
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public static class DataBean {

        private String accsplitFlag;
        private String activityNo;
        private String benefitAmount;
        private String createIp;
        private String createTime;
        private String extend;
        /**
         * key and merKey are separate strings returned as stored; nothing here derives one from
         * the other.
         */
        private String key;
        private String merKey;
        private String merNo;
        private String merOrderNo;
        private String notifyUrl;
        /**
         * orderAmt and benefitAmount are strings, not numbers, so any arithmetic needs parsing
         * first; a value such as "12.50" keeps its exact text, including the trailing zero.
         */
        private String orderAmt;
        private String payExtra;
        private String returnUrl;
        private String sign;
        private String signType;
        private String storeId;
        private String version;

        public String getAccsplitFlag() {
            return accsplitFlag;
        }

        public String getActivityNo() {
            return activityNo;
        }

        public String getBenefitAmount() {
            return benefitAmount;
        }

        public String getCreateIp() {
            return createIp;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getExtend() {
            return extend;
        }

        public String getKey() {
            return key;
        }

        public String getMerKey() {
            return merKey;
        }

        public String getMerNo() {
            return merNo;
        }

        public String getMerOrderNo() {
            return merOrderNo;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getOrderAmt() {
            return orderAmt;
        }

        public String getPayExtra() {
            return payExtra;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        /**
         * Overwrites only sign; the other seventeen fields keep whatever was written before.
         */
        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSignType() {
            return signType;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getVersion() {
            return version;
        }
    }
}
