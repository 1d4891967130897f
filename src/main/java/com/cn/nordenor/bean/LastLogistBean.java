/*
 * Holds the tracking details for one order. The top level has the address, order id, product image
 * and tracking number; InfoBean holds the carrier record; ExpressBean holds the tracking result,
 * whose Traces list contains TracesBean steps. Without @SerializedName, Gson takes each key
 * straight from the field name, so capitalised names such as EBusinessID and AcceptStation must
 * match the JSON case exactly. These nested types are separate from the similarly shaped ones in
 * LogisticsModel, and an instance of one cannot be assigned to the other.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class LastLogistBean {
    private String address;
    private ExpressBean express;
    /**
     * Null unless the source supplied an info object; nothing here creates a default.
     */
    private InfoBean info;
    private int orderid;
    private String product_img;
    private String tracknum;

    public String getAddress() {
        return address;
    }

    public ExpressBean getExpress() {
        return express;
    }

    public InfoBean getInfo() {
        return info;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getTracknum() {
        return tracknum;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setExpress(ExpressBean express) {
        this.express = express;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public void setTracknum(String tracknum) {
        this.tracknum = tracknum;
    }

    /**
     * One step of the route: a station text and its time, both kept as raw Strings. Sorting steps
     * or parsing the time is left to callers.
     */
    public static class TracesBean {

        private String AcceptStation;
        private String AcceptTime;

        public String getAcceptStation() {
            return AcceptStation;
        }

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }
    }

    /**
     * Result of a tracking query; Success and the State strings are stored as received. Reason is
     * a String here, unlike the Object-typed Reason in LogisticsModel's ExpressBean.
     */
    public static class ExpressBean {

        private String EBusinessID;
        private String LogisticCode;
        private String Reason;
        private String ShipperCode;
        private String State;
        private String StateName;
        /**
         * The getter uses the boolean bean form isSuccess. The field keeps its capital S so that
         * Gson matches the key "Success".
         */
        private boolean Success;
        /**
         * The list is returned directly, so changes made through getTraces show up in this object.
         * It is null when the key is missing.
         */
        private List<TracesBean> Traces;

        public String getEBusinessID() {
            return EBusinessID;
        }

        public String getLogisticCode() {
            return LogisticCode;
        }

        public String getReason() {
            return Reason;
        }

        public String getShipperCode() {
            return ShipperCode;
        }

        public String getState() {
            return State;
        }

        public String getStateName() {
            return StateName;
        }

        public List<TracesBean> getTraces() {
            return Traces;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setEBusinessID(String EBusinessID) {
            this.EBusinessID = EBusinessID;
        }

        public void setLogisticCode(String LogisticCode) {
            this.LogisticCode = LogisticCode;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public void setShipperCode(String ShipperCode) {
            this.ShipperCode = ShipperCode;
        }

        public void setState(String State) {
            this.State = State;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public void setSuccess(boolean Success) {
            this.Success = Success;
        }

        public void setTraces(List<TracesBean> Traces) {
            this.Traces = Traces;
        }
    }

    /**
     * Carrier record: code, name, phone and picture are Strings, and ID and Orders are ints that
     * stay 0 when absent. IsApprove is read through isIsApprove.
     */
    public static class InfoBean {

        private String ExpressCode;
        private String ExpressName;
        private int ID;
        private boolean IsApprove;
        private int Orders;
        private String PicUrl;
        private String Tel;

        public String getExpressCode() {
            return ExpressCode;
        }

        public String getExpressName() {
            return ExpressName;
        }

        public int getID() {
            return ID;
        }

        public int getOrders() {
            return Orders;
        }

        public String getPicUrl() {
            return PicUrl;
        }

        public String getTel() {
            return Tel;
        }

        public boolean isIsApprove() {
            return IsApprove;
        }

        public void setExpressCode(String ExpressCode) {
            this.ExpressCode = ExpressCode;
        }

        public void setExpressName(String ExpressName) {
            this.ExpressName = ExpressName;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setIsApprove(boolean IsApprove) {
            this.IsApprove = IsApprove;
        }

        public void setOrders(int Orders) {
            this.Orders = Orders;
        }

        public void setPicUrl(String PicUrl) {
            this.PicUrl = PicUrl;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }
    }

}
