/*
 * Holds one product record decoded from JSON by Gson, with every field bound to its JSON key
 * through @SerializedName, so the Java names can differ from the keys in case and underscores.
 * Gson fills the private fields directly by reflection, and the getters and setters only read and
 * write those same fields with no checks, conversion or copying. Keys missing from the JSON leave
 * int and double fields at 0, boolean fields at false, and String and Object fields at null, so
 * callers must test reference getters for null before use. The fields are declared on both sides
 * of the accessors, which Java allows, so their order has no effect on reading.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable holder with the implicit no-argument constructor, which Gson uses to create
 * instances; there is no equals, hashCode or toString, so two beans with equal values compare
 * unequal and print in the default Object form.
 */
public class DirectDescentBean {

    /**
     * Each annotation value is the exact, case-sensitive JSON key used for the field below;
     * renaming the Java field leaves the mapping intact, but changing the string changes which key
     * is matched.
     */
    @SerializedName("activityId")
    private int activityId;
    /**
     * This key starts with a capital letter, unlike most keys here; a payload sending
     * "activeState" instead would leave this field at 0.
     */
    @SerializedName("ActiveState")
    private int activeState;
    /**
     * Prices are held as double, so arithmetic on them can pick up binary rounding, for example
     * 0.1 + 0.2 gives 0.30000000000000004; round before display or equality tests.
     */
    @SerializedName("activityprice")
    private double activityprice;
    /**
     * Kept as the raw JSON string with no date parsing, so ordering by this text only matches time
     * order if the format happens to sort that way.
     */
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("alertcount")
    private int alertcount;
    /**
     * Flags such as this one are Strings, not booleans, so the exact text sent is kept and tests
     * must compare strings; null when the key is absent.
     */
    @SerializedName("isalert")
    private String isalert;
    @SerializedName("brandid")
    private int brandid;
    @SerializedName("brandname")
    private String brandname;
    @SerializedName("buycount")
    private int buycount;
    @SerializedName("changebuyneedprice")
    private double changebuyneedprice;
    @SerializedName("changebuyprice")
    private double changebuyprice;
    /**
     * For int fields Gson accepts a JSON number only if it has no fractional part, so 12 or 12.0
     * reads as 12 but 12.5 makes the whole decode fail with a JsonSyntaxException.
     */
    @SerializedName("changescore")
    private int changescore;
    @SerializedName("changescoreprice")
    private double changescoreprice;
    @SerializedName("collectcount")
    private int collectcount;
    @SerializedName("coltitle")
    private String coltitle;
    @SerializedName("columnid")
    private int columnid;
    @SerializedName("content")
    private String content;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: by default a String, a
     * Double for any number, a Boolean, a List for an array or a Map for an object; check the
     * runtime type before casting.
     */
    @SerializedName("dateproduction")
    private Object dateproduction;
    @SerializedName("discount")
    private double discount;
    /**
     * Same Object typing as dateproduction; a JSON array here comes back as a List of generic
     * values, not as typed beans.
     */
    @SerializedName("festivalList")
    private Object festivalList;
    @SerializedName("hits")
    private int hits;
    @SerializedName("id")
    private int id;
    @SerializedName("identityList")
    private Object identityList;
    @SerializedName("isapprove")
    private String isapprove;
    @SerializedName("isautomemberprice")
    private String isautomemberprice;
    /**
     * Gson reads JSON true or false here, and reads a JSON string through Boolean.parseBoolean, so
     * "true" gives true and "1" gives false, while a JSON number fails the decode.
     */
    @SerializedName("isbargaining")
    private boolean isbargaining;
    @SerializedName("ischange")
    private String ischange;
    @SerializedName("ischangebuy")
    private String ischangebuy;
    @SerializedName("isdel")
    private String isdel;
    @SerializedName("ishot")
    private String ishot;
    @SerializedName("isnew")
    private String isnew;
    @SerializedName("isonsale")
    private String isonsale;
    /**
     * Boolean like isbargaining, while the other is-prefixed fields are Strings, so code testing
     * these flags must follow each getter's own type.
     */
    @SerializedName("ispintuan")
    private boolean ispintuan;
    @SerializedName("ispresent")
    private String ispresent;
    @SerializedName("isrecommond")
    private String isrecommond;
    @SerializedName("isspecialoffer")
    private String isspecialoffer;
    @SerializedName("isvirtual")
    private String isvirtual;
    /**
     * The fields from memberprice through weightValue are declared after the accessor block,
     * further down the class.
     */
    @SerializedName("marketprice")
    private double marketprice;

    /**
     * Getters return the stored value as is; for String and Object fields that is the same
     * reference Gson or a setter stored, or null when unset.
     */
    public int getActiveState() {
        return activeState;
    }

    /**
     * Setters assign without validation, so negative counts, NaN prices or null strings are
     * accepted and only surface where the value is later used.
     */
    public void setActiveState(int activeState) {
        this.activeState = activeState;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public double getActivityprice() {
        return activityprice;
    }

    public void setActivityprice(double activityprice) {
        this.activityprice = activityprice;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getAlertcount() {
        return alertcount;
    }

    public void setAlertcount(int alertcount) {
        this.alertcount = alertcount;
    }

    public int getBrandid() {
        return brandid;
    }

    public void setBrandid(int brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public int getBuycount() {
        return buycount;
    }

    public void setBuycount(int buycount) {
        this.buycount = buycount;
    }

    public double getChangebuyneedprice() {
        return changebuyneedprice;
    }

    public void setChangebuyneedprice(double changebuyneedprice) {
        this.changebuyneedprice = changebuyneedprice;
    }

    public double getChangebuyprice() {
        return changebuyprice;
    }

    public void setChangebuyprice(double changebuyprice) {
        this.changebuyprice = changebuyprice;
    }

    public int getChangescore() {
        return changescore;
    }

    public void setChangescore(int changescore) {
        this.changescore = changescore;
    }

    public double getChangescoreprice() {
        return changescoreprice;
    }

    public void setChangescoreprice(double changescoreprice) {
        this.changescoreprice = changescoreprice;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public String getColtitle() {
        return coltitle;
    }

    public void setColtitle(String coltitle) {
        this.coltitle = coltitle;
    }

    public int getColumnid() {
        return columnid;
    }

    public void setColumnid(int columnid) {
        this.columnid = columnid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the raw Object Gson produced; see the field for its possible runtime types.
     */
    public Object getDateproduction() {
        return dateproduction;
    }

    public void setDateproduction(Object dateproduction) {
        this.dateproduction = dateproduction;
    }

    /**
     * Stored as sent; nothing here derives it from marketprice, memberprice or activityprice, so
     * it can disagree with them.
     */
    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public Object getFestivalList() {
        return festivalList;
    }

    public void setFestivalList(Object festivalList) {
        this.festivalList = festivalList;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getIdentityList() {
        return identityList;
    }

    public void setIdentityList(Object identityList) {
        this.identityList = identityList;
    }

    public String getIsalert() {
        return isalert;
    }

    public void setIsalert(String isalert) {
        this.isalert = isalert;
    }

    public String getIsapprove() {
        return isapprove;
    }

    public void setIsapprove(String isapprove) {
        this.isapprove = isapprove;
    }

    public String getIsautomemberprice() {
        return isautomemberprice;
    }

    public void setIsautomemberprice(String isautomemberprice) {
        this.isautomemberprice = isautomemberprice;
    }

    /**
     * Boolean getters use the is prefix plus the field name, giving isIsbargaining; JavaBeans
     * introspection reports the property as isbargaining.
     */
    public boolean isIsbargaining() {
        return isbargaining;
    }

    public void setIsbargaining(boolean isbargaining) {
        this.isbargaining = isbargaining;
    }

    public String getIschange() {
        return ischange;
    }

    public void setIschange(String ischange) {
        this.ischange = ischange;
    }

    public String getIschangebuy() {
        return ischangebuy;
    }

    public void setIschangebuy(String ischangebuy) {
        this.ischangebuy = ischangebuy;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getIsonsale() {
        return isonsale;
    }

    public void setIsonsale(String isonsale) {
        this.isonsale = isonsale;
    }

    /**
     * Same is-prefix pattern as isIsbargaining, so the property name seen by introspection is
     * ispintuan.
     */
    public boolean isIspintuan() {
        return ispintuan;
    }

    public void setIspintuan(boolean ispintuan) {
        this.ispintuan = ispintuan;
    }

    public String getIspresent() {
        return ispresent;
    }

    public void setIspresent(String ispresent) {
        this.ispresent = ispresent;
    }

    public String getIsrecommond() {
        return isrecommond;
    }

    public void setIsrecommond(String isrecommond) {
        this.isrecommond = isrecommond;
    }

    public String getIsspecialoffer() {
        return isspecialoffer;
    }

    public void setIsspecialoffer(String isspecialoffer) {
        this.isspecialoffer = isspecialoffer;
    }

    public String getIsvirtual() {
        return isvirtual;
    }

    public void setIsvirtual(String isvirtual) {
        this.isvirtual = isvirtual;
    }

    public double getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(double marketprice) {
        this.marketprice = marketprice;
    }

    public double getMemberprice() {
        return memberprice;
    }

    public void setMemberprice(double memberprice) {
        this.memberprice = memberprice;
    }

    public int getMinbuynum() {
        return minbuynum;
    }

    public void setMinbuynum(int minbuynum) {
        this.minbuynum = minbuynum;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getPdtDesc() {
        return pdtDesc;
    }

    public void setPdtDesc(String pdtDesc) {
        this.pdtDesc = pdtDesc;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getPrdtypeid() {
        return prdtypeid;
    }

    public void setPrdtypeid(int prdtypeid) {
        this.prdtypeid = prdtypeid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductnumber() {
        return productnumber;
    }

    public void setProductnumber(String productnumber) {
        this.productnumber = productnumber;
    }

    public int getReviewcount() {
        return reviewcount;
    }

    public void setReviewcount(int reviewcount) {
        this.reviewcount = reviewcount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSeodescription() {
        return seodescription;
    }

    public void setSeodescription(String seodescription) {
        this.seodescription = seodescription;
    }

    public String getSeokeywords() {
        return seokeywords;
    }

    public void setSeokeywords(String seokeywords) {
        this.seokeywords = seokeywords;
    }

    public String getSeotitle() {
        return seotitle;
    }

    public void setSeotitle(String seotitle) {
        this.seotitle = seotitle;
    }

    public String getShelfreason() {
        return shelfreason;
    }

    public void setShelfreason(String shelfreason) {
        this.shelfreason = shelfreason;
    }

    /**
     * Returns an int, so a fee with a fractional part cannot be held here, unlike the double
     * shippingfee in DirectSellBean.ListBean.
     */
    public int getShippingfee() {
        return shippingfee;
    }

    public void setShippingfee(int shippingfee) {
        this.shippingfee = shippingfee;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getShopaddressid() {
        return shopaddressid;
    }

    public void setShopaddressid(int shopaddressid) {
        this.shopaddressid = shopaddressid;
    }

    public int getShopcategoryid() {
        return shopcategoryid;
    }

    public void setShopcategoryid(int shopcategoryid) {
        this.shopcategoryid = shopcategoryid;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public void setShortcontent(String shortcontent) {
        this.shortcontent = shortcontent;
    }

    public String getShortproductname() {
        return shortproductname;
    }

    public void setShortproductname(String shortproductname) {
        this.shortproductname = shortproductname;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public int getStarcount() {
        return starcount;
    }

    public void setStarcount(int starcount) {
        this.starcount = starcount;
    }

    public int getStorage() {
        return storage;
    }

    public void setStorage(int storage) {
        this.storage = storage;
    }

    public String getStorePlace() {
        return storePlace;
    }

    public void setStorePlace(String storePlace) {
        this.storePlace = storePlace;
    }

    public int getSupplierid() {
        return supplierid;
    }

    public void setSupplierid(int supplierid) {
        this.supplierid = supplierid;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getTemplateid() {
        return templateid;
    }

    public void setTemplateid(int templateid) {
        this.templateid = templateid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getWarrantyperiod() {
        return warrantyperiod;
    }

    public void setWarrantyperiod(String warrantyperiod) {
        this.warrantyperiod = warrantyperiod;
    }

    /**
     * weight is a double and weightValue an int read from a separate key; neither is converted
     * into the other.
     */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getWeightValue() {
        return weightValue;
    }

    public void setWeightValue(int weightValue) {
        this.weightValue = weightValue;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows; Gson binds
     * them the same way as the ones above.
     */
    @SerializedName("memberprice")
    private double memberprice;
    @SerializedName("minbuynum")
    private int minbuynum;
    @SerializedName("modifydate")
    private String modifydate;
    @SerializedName("orders")
    private int orders;
    /**
     * Underscored keys such as pdt_desc map to camelCase fields only through these annotations;
     * without one, Gson would look for a key named pdtDesc.
     */
    @SerializedName("pdt_desc")
    private String pdtDesc;
    @SerializedName("picurl")
    private String picurl;
    @SerializedName("prdtypeid")
    private int prdtypeid;
    @SerializedName("productname")
    private String productname;
    @SerializedName("productnumber")
    private String productnumber;
    @SerializedName("reviewcount")
    private int reviewcount;
    @SerializedName("score")
    private int score;
    @SerializedName("seodescription")
    private String seodescription;
    @SerializedName("seokeywords")
    private String seokeywords;
    @SerializedName("seotitle")
    private String seotitle;
    @SerializedName("shelfreason")
    private String shelfreason;
    @SerializedName("shippingfee")
    private int shippingfee;
    /**
     * This key is camelCase, "shopId", unlike the all-lowercase shopaddressid and shopcategoryid
     * below, so casing must match per key.
     */
    @SerializedName("shopId")
    private int shopId;
    @SerializedName("shopaddressid")
    private int shopaddressid;
    @SerializedName("shopcategoryid")
    private int shopcategoryid;
    @SerializedName("shortcontent")
    private String shortcontent;
    @SerializedName("shortproductname")
    private String shortproductname;
    @SerializedName("sort")
    private int sort;
    @SerializedName("spec")
    private String spec;
    @SerializedName("spec_desc")
    private String specDesc;
    @SerializedName("starcount")
    private int starcount;
    @SerializedName("storage")
    private int storage;
    /**
     * store_place maps to storePlace here; video_pic and video_url below follow the same
     * underscore-to-camelCase mapping.
     */
    @SerializedName("store_place")
    private String storePlace;
    @SerializedName("supplierid")
    private int supplierid;
    @SerializedName("tags")
    private String tags;
    @SerializedName("templateid")
    private int templateid;
    @SerializedName("unit")
    private String unit;
    @SerializedName("video_pic")
    private String videoPic;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("warrantyperiod")
    private String warrantyperiod;
    @SerializedName("weight")
    private double weight;
    /**
     * Capitalised key "WeightValue", separate from "weight" above; a payload using lowercase
     * "weightValue" would leave this field at 0.
     */
    @SerializedName("WeightValue")
    private int weightValue;
}
