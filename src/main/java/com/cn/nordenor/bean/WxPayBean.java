/*
 * Read-only carrier of five strings: noncestr, partnerid, prepayid, sign and timestamp. The
 * timestamp is kept as text rather than a number, so it passes on exactly as received.
 */
package com.cn.nordenor.bean;

public class WxPayBean {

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
}
