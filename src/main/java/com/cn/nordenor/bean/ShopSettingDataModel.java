/*
 * Models a coded answer whose data holds a renzheng string, an int status and a nested ShopBean
 * with address, location, contact, picture and type fields. Every value has a getter and a setter
 * that stores it as given, so a caller can read such an answer and also build or edit one.
 */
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

        /**
         * renzheng and status are stored side by side with no link between them, so setting one
         * leaves the other as it was.
         */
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
            /**
             * lat and lng are doubles that read 0.0 until set, so an unset location looks like the
             * point 0.0, 0.0 rather than a missing one.
             */
            private double lat;
            private String licensePic;
            private double lng;
            /**
             * manageType, shopType and zoneId are plain ints with no range check. Any int is kept,
             * and each reads 0 until set.
             */
            private int manageType;
            /**
             * pic_List is one String, not a List, and nothing here splits it, so the caller must
             * parse any several-picture content it carries. picurl and licensePic are separate
             * single Strings.
             */
            private String pic_List;
            private String picurl;
            private String shopDescript;
            private String shopName;
            private int shopType;
            /**
             * tel and contacter are free Strings stored without format checks.
             */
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

            public void setAddress(String address) {
                this.address = address;
            }

            public void setContacter(String contacter) {
                this.contacter = contacter;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLicensePic(String licensePic) {
                this.licensePic = licensePic;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }

            public void setManageType(int manageType) {
                this.manageType = manageType;
            }

            public void setPic_List(String pic_List) {
                this.pic_List = pic_List;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public void setShopDescript(String shopDescript) {
                this.shopDescript = shopDescript;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public void setZoneId(int zoneId) {
                this.zoneId = zoneId;
            }
        }

        public void setRenzheng(String renzheng) {
            this.renzheng = renzheng;
        }

        /**
         * Stores the ShopBean reference itself, so later changes made through that object also
         * show through getShop.
         */
        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
