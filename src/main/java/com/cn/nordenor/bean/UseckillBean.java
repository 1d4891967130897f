/*
 * Holds one record of a Gson-parsed JSON object that combines an activity (shop, time window,
 * activity stock and sold count, approval and top flags) with product columns (name, picture,
 * prices, stock, shipping, flags). The fields are filled by name from JSON and read back through
 * plain getters; no method derives or checks a value. Fields missing from the JSON keep Java
 * defaults: 0 for ints, 0.0 for doubles, false for booleans and null for strings.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Declares no constructor, so it has the implicit no-argument one, which Gson can use to create an
 * instance before it sets fields reflectively.
 */
public class UseckillBean {

    /**
     * Gson reads and writes each annotated field under the capitalised key in its annotation, such
     * as "ShopId", not under the Java name. A field can be renamed safely while the annotation is
     * kept, but changing the annotation string breaks parsing of existing responses.
     */
    @SerializedName("ShopId")
    private int shopId;
    @SerializedName("ID")
    private int id;
    @SerializedName("ShopName")
    private String shopName;
    @SerializedName("ShopNo")
    private String shopNo;
    @SerializedName("ActivityTypeId")
    private int activityTypeId;
    /**
     * Start and end times are kept as the raw JSON text and are never parsed here, so a caller
     * that compares or orders them must parse them first.
     */
    @SerializedName("BeginTime")
    private String beginTime;
    @SerializedName("EndTime")
    private String endTime;
    /**
     * A JSON response without "IsTop" or "IsApprove" leaves these flags false, which looks the
     * same as an explicit false.
     */
    @SerializedName("IsTop")
    private boolean isTop;
    @SerializedName("ProductId")
    private int productId;
    @SerializedName("Orders")
    private int orders;
    /**
     * The activity counters are separate from storage and buycount further down, and nothing in
     * this class keeps the two pairs in step.
     */
    @SerializedName("ActivityStorage")
    private int activityStorage;
    @SerializedName("ActivityBuyCount")
    private int activityBuyCount;
    @SerializedName("IsApprove")
    private boolean isApprove;
    @SerializedName("ActivityId")
    private int activityId;
    @SerializedName("Row")
    private int row;
    /**
     * From here on the fields have no annotation, so under Gson's default naming the key must
     * match the field name exactly, for example "productname" or "sort_all".
     */
    private String productname;
    private int sort_all;
    private String picurl;
    /**
     * These yes/no columns (ispresent, isonsale, isnew, isdel) are Strings, not booleans, so
     * callers get the JSON text as is and must compare strings.
     */
    private String ispresent;
    private String addtime;
    private int columnid;
    private String isonsale;
    /**
     * The prices are doubles, and an absent key reads as 0.0, the same as a real zero price.
     */
    private double activityprice;
    private int shippingfee;
    private String weight;
    private int storage;
    private String isnew;
    private String address;
    private int buycount;
    private double marketprice;
    private double memberprice;
    private String isdel;

    public int getActivityBuyCount() {
        return activityBuyCount;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getActivityStorage() {
        return activityStorage;
    }

    public int getActivityTypeId() {
        return activityTypeId;
    }

    public double getActivityprice() {
        return activityprice;
    }

    public String getAddress() {
        return address;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getBuycount() {
        return buycount;
    }

    public int getColumnid() {
        return columnid;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * The accessor is spelled getID while the field is id and its JSON key is "ID". Gson works on
     * fields, not on accessors, so the accessor's spelling has no effect on parsing.
     */
    public int getID() {
        return id;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getIsnew() {
        return isnew;
    }

    public String getIsonsale() {
        return isonsale;
    }

    public String getIspresent() {
        return ispresent;
    }

    public double getMarketprice() {
        return marketprice;
    }

    public double getMemberprice() {
        return memberprice;
    }

    public int getOrders() {
        return orders;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductname() {
        return productname;
    }

    public int getRow() {
        return row;
    }

    public int getShippingfee() {
        return shippingfee;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public int getSort_all() {
        return sort_all;
    }

    public int getStorage() {
        return storage;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * The boolean getter prefixes the field name isApprove with "is" again, giving isIsApprove;
     * isIsTop below follows the same pattern.
     */
    public boolean isIsApprove() {
        return isApprove;
    }

    public boolean isIsTop() {
        return isTop;
    }

    /**
     * The setters only assign and do no validation, so negative counts or an empty time string are
     * stored as given.
     */
    public void setActivityBuyCount(int activityBuyCount) {
        this.activityBuyCount = activityBuyCount;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityStorage(int activityStorage) {
        this.activityStorage = activityStorage;
    }

    public void setActivityTypeId(int activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public void setActivityprice(double activityprice) {
        this.activityprice = activityprice;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBuycount(int buycount) {
        this.buycount = buycount;
    }

    public void setColumnid(int columnid) {
        this.columnid = columnid;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setID(int ID) {
        this.id = ID;
    }

    public void setIsApprove(boolean isApprove) {
        this.isApprove = isApprove;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public void setIsonsale(String isonsale) {
        this.isonsale = isonsale;
    }

    public void setIspresent(String ispresent) {
        this.ispresent = ispresent;
    }

    public void setMarketprice(double marketprice) {
        this.marketprice = marketprice;
    }

    public void setMemberprice(double memberprice) {
        this.memberprice = memberprice;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setShippingfee(int shippingfee) {
        this.shippingfee = shippingfee;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setSort_all(int sort_all) {
        this.sort_all = sort_all;
    }

    public void setStorage(int storage) {
        this.storage = storage;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
