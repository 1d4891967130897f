/*
 * Mutable holder for one user's profile, mapped to JSON with Gson annotations: counts, names,
 * picture URLs, a follow flag, shop fields, and customer and block/shield ints. Accessors only get
 * and set; no value is checked, copied or derived. The first block of fields carries
 * @SerializedName with keys spelled exactly like the fields; the later block has none, so under
 * Gson's default naming the key is the field name itself. Any key absent from the input leaves its
 * field at 0, false or null, since the class has only the implicit no-arg constructor.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class MeBean {

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getAllLikes() {
        return AllLikes;
    }

    public void setAllLikes(int allLikes) {
        AllLikes = allLikes;
    }

    public int getAttentions() {
        return Attentions;
    }

    public void setAttentions(int attentions) {
        Attentions = attentions;
    }

    public String getBackground() {
        return Background;
    }

    public void setBackground(String background) {
        Background = background;
    }

    public int getFans() {
        return Fans;
    }

    public void setFans(int fans) {
        Fans = fans;
    }

    public String getHeadPicurl() {
        return HeadPicurl;
    }

    public void setHeadPicurl(String headPicurl) {
        HeadPicurl = headPicurl;
    }

    public String getInformation() {
        return Information;
    }

    public void setInformation(String information) {
        Information = information;
    }

    public int getLikes() {
        return Likes;
    }

    public void setLikes(int likes) {
        Likes = likes;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(int videoCount) {
        VideoCount = videoCount;
    }

    /**
     * JavaBeans-style boolean accessor built from the whole field name IsCare, which gives the
     * doubled prefix. Renaming this method affects only Java callers; the JSON key comes from the
     * annotation on the field.
     */
    public boolean isIsCare() {
        return IsCare;
    }

    public void setIsCare(boolean isCare) {
        IsCare = isCare;
    }

    public int getProductCount() {
        return ProductCount;
    }

    public void setProductCount(int productCount) {
        ProductCount = productCount;
    }

    public String getShopNo() {
        return ShopNo;
    }

    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
    }

    /**
     * Each annotation fixes its JSON key, so renaming the Java field below it leaves the key
     * unchanged. The match is case-sensitive: an input key "address" would not fill this field,
     * which would stay null.
     */
    @SerializedName("Address")
    private String Address;
    @SerializedName("AllLikes")
    private int AllLikes;
    @SerializedName("Attentions")
    private int Attentions;
    @SerializedName("Background")
    private String Background;
    @SerializedName("Fans")
    private int Fans;
    @SerializedName("HeadPicurl")
    private String HeadPicurl;
    @SerializedName("Information")
    private String Information;
    @SerializedName("IsCare")
    private boolean IsCare;
    @SerializedName("Likes")
    private int Likes;
    @SerializedName("NickName")
    private String NickName;
    @SerializedName("Sex")
    private int Sex;
    @SerializedName("UserId")
    private int UserId;
    @SerializedName("UserName")
    private String UserName;
    @SerializedName("VideoCount")
    private int VideoCount;
    /**
     * From here down, no field is annotated, so with Gson's default naming the key is the field
     * name itself. Renaming any of these fields, for example ShopName to shopName, changes the key
     * it binds to.
     */
    private int ShopId;
    private String ShopName;
    private String ShopNo;
    private int Status;
    private String more_url;
    private String CustomerHeadPicurl;
    private String CustomerNickName;
    private int CustomerUserId;
    /**
     * IsBlockUser and IsShieldUser are ints, not booleans like IsCare, so callers must compare
     * numbers. Nothing in this class limits or defines their values, and an absent key reads as 0.
     */
    private int IsBlockUser;
    private int IsShieldUser;
    private int ProductCount;
    private int Collection;

    public int getCollection() {
        return Collection;

    }

    public void setCollection(int collection) {
        Collection = collection;
    }

    public String getCustomerHeadPicurl() {
        return CustomerHeadPicurl;
    }

    public void setCustomerHeadPicurl(String customerHeadPicurl) {
        CustomerHeadPicurl = customerHeadPicurl;
    }

    public String getCustomerNickName() {
        return CustomerNickName;
    }

    public void setCustomerNickName(String customerNickName) {
        CustomerNickName = customerNickName;
    }

    public int getCustomerUserId() {
        return CustomerUserId;
    }

    public void setCustomerUserId(int customerUserId) {
        CustomerUserId = customerUserId;
    }

    public int getIsBlockUser() {
        return IsBlockUser;
    }

    public void setIsBlockUser(int isBlockUser) {
        IsBlockUser = isBlockUser;
    }

    public int getIsShieldUser() {
        return IsShieldUser;
    }

    public void setIsShieldUser(int isShieldUser) {
        IsShieldUser = isShieldUser;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMore_url() {
        return more_url;
    }

    public void setMore_url(String more_url) {
        this.more_url = more_url;
    }
}
