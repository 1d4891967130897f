package com.cn.nordenor.bean;

import java.util.List;

public class AddSaleResslistModel {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String consignee;
        private String tel;
        private String areaname;
        private String address;
        private String remark;
        private String title;
        private boolean is_default;
        private ZonedataBean zonedata;

        public int getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getTel() {
            return tel;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public ZonedataBean getZonedata() {
            return zonedata;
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
