/*
 * Wraps a logistics query reply: an int code, an error message and a DataBean payload. The payload
 * holds an address, a tracking number, a carrier InfoBean and an ExpressBean with its TracesBean
 * steps. Fields have no @SerializedName, so under Gson each JSON key must equal the field name,
 * including capitalised ones like Success and RouteMapUrl. The class only stores values; checking
 * code or Success before reading data is left to callers. Its nested types are independent of
 * LastLogistBean's look-alikes, which differ in members and field types.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class LogisticsModel {

    /**
     * Stays 0 when absent, so a missing code and a code of 0 look the same.
     */
    private int code;
    /**
     * Null when the JSON has no data object, so null-check it before reading.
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class DataBean {

        private String address;
        private ExpressBean express;
        private InfoBean info;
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

        public void setTracknum(String tracknum) {
            this.tracknum = tracknum;
        }

        /**
         * Tracking result. Compared with LastLogistBean.ExpressBean, it adds RouteMapUrl, has no
         * StateName, and types Reason as Object.
         */
        public static class ExpressBean {

            private String EBusinessID;
            private String LogisticCode;
            /**
             * Object, so Gson stores the JSON value as a String, Double, Boolean, map, list or
             * null. Check a string reason with instanceof before casting.
             */
            private Object Reason;
            private String RouteMapUrl;
            private String ShipperCode;
            private String State;
            /**
             * Primitive, so it stays false when the key is missing, the same as an explicit false.
             */
            private boolean Success;
            /**
             * Stored and returned by reference. It is null if the key is absent and empty if the
             * JSON array is empty.
             */
            private List<TracesBean> Traces;

            public String getEBusinessID() {
                return EBusinessID;
            }

            public String getLogisticCode() {
                return LogisticCode;
            }

            public Object getReason() {
                return Reason;
            }

            public String getRouteMapUrl() {
                return RouteMapUrl;
            }

            public String getShipperCode() {
                return ShipperCode;
            }

            public String getState() {
                return State;
            }

            public boolean isSuccess() {
                return Success;
            }

            public List<TracesBean> getTraces() {
                return Traces;
            }

            public void setEBusinessID(String EBusinessID) {
                this.EBusinessID = EBusinessID;
            }

            public void setLogisticCode(String LogisticCode) {
                this.LogisticCode = LogisticCode;
            }

            public void setReason(Object Reason) {
                this.Reason = Reason;
            }

            public void setRouteMapUrl(String RouteMapUrl) {
                this.RouteMapUrl = RouteMapUrl;
            }

            public void setShipperCode(String ShipperCode) {
                this.ShipperCode = ShipperCode;
            }

            public void setState(String State) {
                this.State = State;
            }

            public void setSuccess(boolean Success) {
                this.Success = Success;
            }

            public void setTraces(List<TracesBean> Traces) {
                this.Traces = Traces;
            }

            /**
             * Nested inside ExpressBean, so its full name is
             * LogisticsModel.DataBean.ExpressBean.TracesBean. It has the same two fields as
             * LastLogistBean.TracesBean, but the two types are not interchangeable.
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
        }

        /**
         * Carrier record. Unlike LastLogistBean.InfoBean, Orders is an Object here, so a numeric
         * value arrives as a Double such as 3.0 rather than as an int.
         */
        public static class InfoBean {

            private String ExpressCode;
            private String ExpressName;
            /**
             * Primitive int, so it reads 0 when absent.
             */
            private int ID;
            private boolean IsApprove;
            private Object Orders;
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

            public boolean isIsApprove() {
                return IsApprove;
            }

            public Object getOrders() {
                return Orders;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public String getTel() {
                return Tel;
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

            public void setOrders(Object Orders) {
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
}
