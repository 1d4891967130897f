/*
 * Response holding a code, an error message and a DataBean. The DataBean splits an address into
 * person, phonenum, province, city, county and detail text, plus numeric ids for province, city
 * and county. All fields are read-only here, so they are filled by reflection or stay at their
 * defaults.
 */
package com.cn.nordenor.bean;

public class AutoMaticAddressBean {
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
        private String person;
        private String phonenum;
        private String province;
        private String city;
        private String county;
        private String detail;
        /**
         * The three int ids default to 0 when absent, so a 0 cannot be told apart from a missing
         * id.
         */
        private int provinceid;
        private int cityid;
        private int countyid;

        public String getPerson() {
            return person;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getDetail() {
            return detail;
        }

        public int getProvinceid() {
            return provinceid;
        }

        public int getCityid() {
            return cityid;
        }

        public int getCountyid() {
            return countyid;
        }
    }
}
