/*
 * Response envelope made of an int code, an errmsg string and a nested DataBean. The DataBean
 * holds the values a payment client needs: nonce string, partner id, prepay id, signature and
 * timestamp. Every field at both levels has a getter and a setter.
 */
package com.cn.nordenor.bean;

public class PayWxModel {

    private int code;
    /**
     * Null until setData is called or the field is filled, so check it before reading the nested
     * values.
     */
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

    /**
     * All five values are kept as strings, timestamp included, so they pass through unchanged
     * rather than being parsed into numbers.
     */
    public static class DataBean {

        private String noncestr;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
