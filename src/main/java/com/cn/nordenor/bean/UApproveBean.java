/*
 * Carries one approval record read from or written to JSON by Gson, with each field bound through
 * @SerializedName to a key that may differ in case or spelling. The record's picture groups come
 * in a nested AllpicBean of string lists, while PicurlJson is kept as a separate single string.
 * Nothing is validated or derived: keys missing from the JSON leave fields at their defaults,
 * which are 0 for ints, false for isdel and null for strings and lists.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UApproveBean {

    /**
     * Gson reads and writes fields directly, so the JSON key comes from these annotations and not
     * from accessor names; for example the key "ID" fills id, and serializing writes "ID" back.
     * Here isdel is a real boolean, unlike the String isdel in ThematicVideoGoodsBean.ListBean.
     */
    @SerializedName("isdel")
    private boolean isdel;
    /**
     * Area, City and Province are ints, so the JSON must hold numbers for them; a missing key
     * leaves 0.
     */
    @SerializedName("Area")
    private int area;
    @SerializedName("Addtime")
    private String addtime;
    /**
     * Nested object of photo lists; null if the JSON has no "allpic" key.
     */
    @SerializedName("allpic")
    private AllpicBean allpic;
    /**
     * Kept as one String; Gson stores whatever string the key holds and does not parse it any
     * further.
     */
    @SerializedName("PicurlJson")
    private String picurlJson;
    @SerializedName("ShopId")
    private int shopId;
    @SerializedName("UserId")
    private int userId;
    /**
     * Status and AuthenticationType are plain ints; this class gives no meaning to their values.
     */
    @SerializedName("Status")
    private int status;
    @SerializedName("ID")
    private int id;
    @SerializedName("BrandId")
    private int brandId;
    @SerializedName("AuthenticationType")
    private int authenticationType;
    @SerializedName("City")
    private int city;
    @SerializedName("BrandName")
    private String brandName;
    @SerializedName("Province")
    private int province;
    @SerializedName("EnterpriseName")
    private String enterpriseName;
    /**
     * UpdateTime and Addtime stay strings, so no date format is enforced here.
     */
    @SerializedName("UpdateTime")
    private String updateTime;
    @SerializedName("Memo")
    private String memo;

    public String getAddtime() {
        return addtime;
    }

    /**
     * Returns the nested bean itself, so changes made through it alter this record.
     */
    public AllpicBean getAllpic() {
        return allpic;
    }

    public int getArea() {
        return area;
    }

    public int getAuthenticationType() {
        return authenticationType;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCity() {
        return city;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getPicurlJson() {
        return picurlJson;
    }

    public int getProvince() {
        return province;
    }

    public int getShopId() {
        return shopId;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isIsdel() {
        return isdel;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAllpic(AllpicBean allpic) {
        this.allpic = allpic;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAuthenticationType(int authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsdel(boolean isdel) {
        this.isdel = isdel;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPicurlJson(String picurlJson) {
        this.picurlJson = picurlJson;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Static nested, so Gson can construct it without an outer UApproveBean; each of its ten keys
     * maps to a list of strings.
     */
    public static class AllpicBean {

        /**
         * Each list is null when its key is missing and empty when the key holds [], so callers
         * must check for both before reading.
         */
        @SerializedName("BrandBook")
        private List<String> brandBook;
        @SerializedName("StorePhoto")
        private List<String> storePhoto;
        @SerializedName("FinishedTea")
        private List<String> finishedTea;
        @SerializedName("InteriorPhotos")
        private List<String> interiorPhotos;
        @SerializedName("SignPhoto")
        private List<String> signPhoto;
        @SerializedName("FoodLicense")
        private List<String> foodLicense;
        @SerializedName("TeaWorkshop")
        private List<String> teaWorkshop;
        @SerializedName("TeaGarden")
        private List<String> teaGarden;
        @SerializedName("Certificate")
        private List<String> certificate;
        @SerializedName("Enterprise")
        private List<String> enterprise;

        /**
         * Returns the stored list itself, not a copy, so adding to it changes this bean.
         */
        public List<String> getBrandBook() {
            return brandBook;
        }

        public List<String> getCertificate() {
            return certificate;
        }

        public List<String> getEnterprise() {
            return enterprise;
        }

        public List<String> getFinishedTea() {
            return finishedTea;
        }

        public List<String> getFoodLicense() {
            return foodLicense;
        }

        public List<String> getInteriorPhotos() {
            return interiorPhotos;
        }

        public List<String> getSignPhoto() {
            return signPhoto;
        }

        public List<String> getStorePhoto() {
            return storePhoto;
        }

        public List<String> getTeaGarden() {
            return teaGarden;
        }

        public List<String> getTeaWorkshop() {
            return teaWorkshop;
        }

        public void setBrandBook(List<String> brandBook) {
            this.brandBook = brandBook;
        }

        public void setCertificate(List<String> certificate) {
            this.certificate = certificate;
        }

        public void setEnterprise(List<String> enterprise) {
            this.enterprise = enterprise;
        }

        public void setFinishedTea(List<String> finishedTea) {
            this.finishedTea = finishedTea;
        }

        public void setFoodLicense(List<String> foodLicense) {
            this.foodLicense = foodLicense;
        }

        public void setInteriorPhotos(List<String> interiorPhotos) {
            this.interiorPhotos = interiorPhotos;
        }

        public void setSignPhoto(List<String> signPhoto) {
            this.signPhoto = signPhoto;
        }

        public void setStorePhoto(List<String> storePhoto) {
            this.storePhoto = storePhoto;
        }

        public void setTeaGarden(List<String> teaGarden) {
            this.teaGarden = teaGarden;
        }

        public void setTeaWorkshop(List<String> teaWorkshop) {
            this.teaWorkshop = teaWorkshop;
        }
    }
}
