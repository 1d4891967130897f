/*
 * Holds a code and a list of address entries built only from Serializable types, so a DataBean
 * with its whole zone tree can be passed by Java serialization. Each entry holds contact, area and
 * address strings, a default flag and a nested province, city and district id chain. Values are
 * stored and returned through getters and setters with no checks.
 */
package com.cn.nordenor.bean;

import java.io.Serializable;
import java.util.List;

public class AddSaleResslistModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every type reachable from its fields is Serializable: Strings, primitives and the nested
     * zone beans. Adding a field of a non-serializable type would make serialization throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String consignee;
        private String tel;
        private String areaname;
        private String address;
        private String remark;
        private String title;
        /**
         * Primitive, so it reads false when never set.
         */
        private boolean is_default;
        /**
         * Null until set; getZonedata().getProvince().getId() needs null checks at each of its
         * first two steps.
         */
        private ZonedataBean zonedata;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }

        public ZonedataBean getZonedata() {
            return zonedata;
        }

        public void setZonedata(ZonedataBean zonedata) {
            this.zonedata = zonedata;
        }

        /**
         * Implements Serializable so it can be written as part of DataBean; each nested id bean
         * does the same.
         */
        public static class ZonedataBean implements Serializable {
            private ProvinceBean province;
            private CityBean city;
            private DistrictBean district;

            public ProvinceBean getProvince() {
                return province;
            }

            public void setProvince(ProvinceBean province) {
                this.province = province;
            }

            public CityBean getCity() {
                return city;
            }

            public void setCity(CityBean city) {
                this.city = city;
            }

            public DistrictBean getDistrict() {
                return district;
            }

            public void setDistrict(DistrictBean district) {
                this.district = district;
            }

            /**
             * Each of these id beans holds one int, which reads 0 when unset.
             */
            public static class ProvinceBean implements Serializable {
                private int id;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            public static class CityBean implements Serializable {
                private int id;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            public static class DistrictBean implements Serializable {
                private int id;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }
    }
}
