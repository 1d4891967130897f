/*
 * Holds an integer code and one nested record of address, area name, consignee, id, remark and
 * telephone. Every field has a plain getter and setter with no checks, so null strings and any int
 * are accepted and returned unchanged.
 */
package com.cn.nordenor.bean;

public class SaleDataTuiHuoModel {

    private int code;
    /**
     * Stays null until setData is called or the field is written directly, so a caller reading
     * getData().getAddress() must handle a missing record first.
     */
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
        /**
         * Defaults to 0 when never set, which cannot be told apart from an explicit id of 0.
         */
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

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
