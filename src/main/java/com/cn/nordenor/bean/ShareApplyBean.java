/*
 * Holds one record with an order number, user details, two amounts, a count-like int field and
 * several time values. Field names double as keys for any reflection mapper, including the
 * underscored pay_status, pay_time, tixian_time and cur_amount, and the accessors keep those
 * underscores. There is no logic; values are read and written as given.
 */
package com.cn.nordenor.bean;

public class ShareApplyBean {

    private int id;
    private String ordersn;
    private int userid;
    private String nickname;
    private String headurl;
    /**
     * amount is an int while cur_amount is a double, so comparing them needs a conversion. A
     * fractional amount in parsed input would not fit this int field.
     */
    private int amount;
    private int zhouqi;
    /**
     * Start, end and add times are Strings, so no date parsing or range check happens, and endtime
     * is not required to follow starttime.
     */
    private String starttime;
    private String endtime;
    private String addtime;
    /**
     * pay_status is a primitive int, so an absent value reads as 0. This class assigns no meaning
     * to the codes.
     */
    private int pay_status;
    /**
     * These three fields are typed Object. A mapper such as Gson fills them with whatever the JSON
     * holds (null, a String, a Double and so on), so readers must check the type before use.
     */
    private Object pay_time;
    private Object shorttime;
    private Object tixian_time;
    private double cur_amount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getZhouqi() {
        return zhouqi;
    }

    public void setZhouqi(int zhouqi) {
        this.zhouqi = zhouqi;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public Object getPay_time() {
        return pay_time;
    }

    public void setPay_time(Object pay_time) {
        this.pay_time = pay_time;
    }

    public Object getShorttime() {
        return shorttime;
    }

    public void setShorttime(Object shorttime) {
        this.shorttime = shorttime;
    }

    public Object getTixian_time() {
        return tixian_time;
    }

    public void setTixian_time(Object tixian_time) {
        this.tixian_time = tixian_time;
    }

    public double getCur_amount() {
        return cur_amount;
    }

    public void setCur_amount(double cur_amount) {
        this.cur_amount = cur_amount;
    }
}
