package com.cn.nordenor.bean;

import java.util.List;

public class AddRessListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String areaname;
        private String address;
        private String consignee;
        private String mobile;
        private int address_id;
        private boolean is_default;
        private ZonedataBean zonedata;
        private boolean is_cb;

        public String getAreaname() {
            return areaname;
        }

        public String getAddress() {
            return address;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public int getAddress_id() {
            return address_id;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public ZonedataBean getZonedata() {
            return zonedata;
        }

        public boolean isIs_cb() {
            return is_cb;
        }

        public static class ZonedataBean {
            private ProvinceBean province;
            private CityBean city;
            private DistrictBean district;

            public ProvinceBean getProvince() {
                return province;
            }

            public CityBean getCity() {
                return city;
            }

            public DistrictBean getDistrict() {
                return district;
            }

            public static class ProvinceBean {
                private int id;

                public int getId() {
                    return id;
                }
            }

            public static class CityBean {
                private int id;

                public int getId() {
                    return id;
                }
            }

            public static class DistrictBean {
                private int id;

                public int getId() {
                    return id;
                }
            }
        }
    }
}
