package com.cn.nordenor.bean;

public class ShopSettingDataModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String renzheng;
        private ShopBean shop;
        private int status;

        public String getRenzheng() {
            return renzheng;
        }

        public ShopBean getShop() {
            return shop;
        }

        public int getStatus() {
            return status;
        }

        public static class ShopBean {

            private String address;
            private String contacter;
            private double lat;
            private String licensePic;
            private double lng;
            private int manageType;
            private String pic_List;
            private String picurl;
            private String shopDescript;
            private String shopName;
            private int shopType;
            private String tel;
            private int zoneId;

            public String getAddress() {
                return address;
            }

            public String getContacter() {
                return contacter;
            }

            public double getLat() {
                return lat;
            }

            public String getLicensePic() {
                return licensePic;
            }

            public double getLng() {
                return lng;
            }

            public int getManageType() {
                return manageType;
            }

            public String getPic_List() {
                return pic_List;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getShopDescript() {
                return shopDescript;
            }

            public String getShopName() {
                return shopName;
            }

            public int getShopType() {
                return shopType;
            }

            public String getTel() {
                return tel;
            }

            public int getZoneId() {
                return zoneId;
            }
        }
    }
}
