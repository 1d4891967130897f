package com.cn.nordenor.bean;

public class SaleDataTuiHuoModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String address;
        private String areaname;
        private String consignee;
        private int id;
        private String remark;
        private String tel;

        public String getAddress() {
            return address;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getConsignee() {
            return consignee;
        }

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getTel() {
            return tel;
        }
    }
}
