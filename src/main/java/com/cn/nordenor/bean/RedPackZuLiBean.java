/*
 * Models a red-packet record made of one HbBean and a list of ListBean entries, both with the same
 * set of money, order, time and user fields. The outer class and both nested classes implement
 * Serializable, which Java serialization needs because hb and list hold instances of them.
 * ListBean can also be rebuilt from an android.os.Parcel through its protected constructor, which
 * reads fields in a fixed order. Each class overrides toString, so printing the outer object
 * prints the HbBean and every list entry in turn.
 */
package com.cn.nordenor.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

public class RedPackZuLiBean implements Serializable {
    private HbBean hb;
    /**
     * Null until setList; toString then prints it as null, and once set as [a, b] with each
     * entry's own toString.
     */
    private List<ListBean> list;

    public HbBean getHb() {
        return hb;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setHb(HbBean hb) {
        this.hb = hb;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Concatenation calls toString on hb and on list, so the output nests the inner forms, for
     * example RedPackZuLiBean{hb=HbBean{id=1, ...}, list=[ListBean{id=2, ...}]}; null parts print
     * as null.
     */
    @Override
    public String toString() {
        return "RedPackZuLiBean{" + "hb=" + hb + ", list=" + list + '}';
    }

    /**
     * The summary record; its Serializable marker is required for the outer object to serialize,
     * since hb is a non-transient field.
     */
    public static class HbBean implements Serializable {
        private int id;
        private int userid;
        /**
         * amount is an int and cur_amount a double; the class never computes one from the other.
         */
        private int amount;
        private double cur_amount;
        private String addtime;
        private String ordersn;
        private int pay_status;
        /**
         * tixian_time, pay_time and shorttime are typed as Object, so Java serialization of this
         * bean succeeds only if the values stored in them are themselves serializable.
         */
        private Object tixian_time;
        private Object pay_time;
        private String nickname;
        private String headurl;
        private String endtime;
        private String starttime;
        private int zhouqi;
        private Object shorttime;

        public String getAddtime() {
            return addtime;
        }

        public int getAmount() {
            return amount;
        }

        public double getCur_amount() {
            return cur_amount;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getHeadurl() {
            return headurl;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public int getPay_status() {
            return pay_status;
        }

        public Object getPay_time() {
            return pay_time;
        }

        public Object getShorttime() {
            return shorttime;
        }

        public String getStarttime() {
            return starttime;
        }

        public Object getTixian_time() {
            return tixian_time;
        }

        public int getUserid() {
            return userid;
        }

        public int getZhouqi() {
            return zhouqi;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCur_amount(double cur_amount) {
            this.cur_amount = cur_amount;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setPay_time(Object pay_time) {
            this.pay_time = pay_time;
        }

        public void setShorttime(Object shorttime) {
            this.shorttime = shorttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTixian_time(Object tixian_time) {
            this.tixian_time = tixian_time;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setZhouqi(int zhouqi) {
            this.zhouqi = zhouqi;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and Object fields printed through their
            // own toString, which gives the text null for unset references.
            return "HbBean{" + "id=" + id + ", userid=" + userid + ", amount=" + amount + ", cur_amount=" + cur_amount + ", addtime='" + addtime + '\'' + ", ordersn='" + ordersn + '\'' + ", pay_status=" + pay_status + ", tixian_time=" + tixian_time + ", pay_time=" + pay_time + ", nickname='" + nickname + '\'' + ", headurl='" + headurl + '\'' + ", endtime='" + endtime + '\'' + ", starttime='" + starttime + '\'' + ", zhouqi=" + zhouqi + ", shorttime=" + shorttime + '}';
        }
    }

    /**
     * Per-entry record with the same fields as HbBean except that shorttime is a String, which is
     * what lets the Parcel constructor read it with readString.
     */
    public static class ListBean implements Serializable {
        private int id;
        private int userid;
        private int amount;
        private double cur_amount;
        private String addtime;
        private String ordersn;
        private int pay_status;
        private Object tixian_time;
        private Object pay_time;
        private String nickname;
        private String headurl;
        private String endtime;
        private String starttime;
        private int zhouqi;
        private String shorttime;

        /**
         * Leaves every field at its default, for code that fills entries through the setters.
         */
        public ListBean() {
        }

        /**
         * Reads values by position, so the Parcel must have been written in exactly this order:
         * three ints, a double, two strings, an int, four strings, an int, a string. tixian_time
         * and pay_time are not read and stay null. Changing the order or adding a field here needs
         * the same change wherever the Parcel is written, or every later value is read from the
         * wrong position.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            userid = in.readInt();
            amount = in.readInt();
            cur_amount = in.readDouble();
            addtime = in.readString();
            ordersn = in.readString();
            pay_status = in.readInt();
            // The two Object fields declared between pay_status and nickname are skipped, so
            // nickname is the next value read after pay_status.
            nickname = in.readString();
            headurl = in.readString();
            endtime = in.readString();
            starttime = in.readString();
            zhouqi = in.readInt();
            shorttime = in.readString();
        }

        public String getAddtime() {
            return addtime;
        }

        public int getAmount() {
            return amount;
        }

        public double getCur_amount() {
            return cur_amount;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getHeadurl() {
            return headurl;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public int getPay_status() {
            return pay_status;
        }

        public Object getPay_time() {
            return pay_time;
        }

        public String getShorttime() {
            return shorttime;
        }

        public String getStarttime() {
            return starttime;
        }

        public Object getTixian_time() {
            return tixian_time;
        }

        public int getUserid() {
            return userid;
        }

        public int getZhouqi() {
            return zhouqi;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCur_amount(double cur_amount) {
            this.cur_amount = cur_amount;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setHeadurl(String headurl) {
            this.headurl = headurl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOrdersn(String ordersn) {
            this.ordersn = ordersn;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setPay_time(Object pay_time) {
            this.pay_time = pay_time;
        }

        public void setShorttime(String shorttime) {
            this.shorttime = shorttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTixian_time(Object tixian_time) {
            this.tixian_time = tixian_time;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setZhouqi(int zhouqi) {
            this.zhouqi = zhouqi;
        }

        @Override
        public String toString() {
            // Same layout as HbBean.toString, except that shorttime is quoted because it is a
            // String here.
            return "ListBean{" + "id=" + id + ", userid=" + userid + ", amount=" + amount + ", cur_amount=" + cur_amount + ", addtime='" + addtime + '\'' + ", ordersn='" + ordersn + '\'' + ", pay_status=" + pay_status + ", tixian_time=" + tixian_time + ", pay_time=" + pay_time + ", nickname='" + nickname + '\'' + ", headurl='" + headurl + '\'' + ", endtime='" + endtime + '\'' + ", starttime='" + starttime + '\'' + ", zhouqi=" + zhouqi + ", shorttime='" + shorttime + '\'' + '}';
        }
    }
}
