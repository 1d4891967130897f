/*
 * Holds one group-buy product record as plain mutable state: private fields, each with a getter
 * and setter, no validation and no logic beyond storing and returning values. It implements
 * MultiItemEntity so that a multi-type adapter from the BaseRecyclerViewAdapterHelper library can
 * call getItemType and pick a layout for each row. The class declares LINEAR and GRIDE as int
 * codes but never assigns either one itself. Every setter overwrites its field, so the object
 * holds whatever the last caller wrote, and it has no synchronization of its own.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupBookListBean implements MultiItemEntity {

    /**
     * LINEAR (1) and GRIDE (2) are compile-time constants that this class never reads. Callers
     * that compare getItemType() against them have the values inlined by the compiler, so changing
     * a number also means recompiling those callers.
     */
    public static final int LINEAR = 1;
    public static final int GRIDE = 2;
    /**
     * Unset int fields read as 0, so a 0 here looks the same as a value that was never supplied.
     */
    private int activityId;
    private int id;
    private int reviewcount;
    /**
     * The price fields are binary floating point, so arithmetic on them is inexact: for example
     * 0.1 + 0.2 gives 0.30000000000000004. Round or format the result before showing or comparing
     * it.
     */
    private double activityprice;
    /**
     * String fields start as null and stay null unless a setter stores a value, so read them with
     * a null check.
     */
    private String productname;
    private String shortproductname;
    private String productnumber;
    private int brandid;
    private int shopcategoryid;
    private String brandname;
    private int shopaddressid;
    private int shippingfee;
    private String unit;
    private String spec;
    private String spec_desc;
    private int weight;
    /**
     * storage is stored as given, with no lower bound, so a negative or zero count is kept
     * unchanged.
     */
    private int storage;
    private double marketprice;
    private String content;
    private String pdt_desc;
    private String store_place;
    private String shortcontent;
    private double memberprice;
    /**
     * These flag-like fields are Strings, not booleans, so their possible values are whatever the
     * producer writes. Compare them by content with equals, not ==, and expect null when a value
     * was never set.
     */
    private String isapprove;
    private String isonsale;
    private String isdel;
    private String isnew;
    private String ishot;
    private String isspecialoffer;
    private String isvirtual;
    private String isrecommond;
    private String picurl;
    private int starcount;
    private int orders;
    private int templateid;
    /**
     * Date-like values such as addtime and modifydate are kept as raw Strings. Nothing here parses
     * them, so their format is whatever the writer used.
     */
    private String addtime;
    private int columnid;
    private String tags;
    private int sort;
    private int sort_all;
    private String warrantyperiod;
    private String seotitle;
    private String seodescription;
    private String seokeywords;
    private int hits;
    private int buycount;
    private int alertcount;
    private String isalert;
    private int collectcount;
    private String modifydate;
    private String isautomemberprice;
    private int prdtypeid;
    private String shelfreason;
    private int changebuyprice;
    private String ischangebuy;
    private int changebuyneedprice;
    private int changescoreprice;
    private String ischange;
    private int supplierid;
    /**
     * discount is an int, unlike the double price fields. When it is mixed into price arithmetic,
     * Java widens it to double; alone it holds only whole numbers.
     */
    private int discount;
    /**
     * minbuynum is accepted without checks, so 0 or a negative value is stored just like any other
     * number.
     */
    private int minbuynum;
    private String coupon;
    private String ispresent;
    private String video_url;
    private String video_pic;
    private String dateproduction;
    private String coltitle;
    /**
     * The field name is the same as the setter parameter, which is why setVIP has to write
     * this.VIP. Without the "this." prefix the parameter would be assigned to itself.
     */
    private int VIP;
    private int score;
    private int changescore;
    private int shopId;
    /**
     * These fields keep a capital first letter while their accessors use normal bean casing. A
     * mapper that binds by field name sees DiscountPrice; one that binds by accessor sees
     * discountPrice. Renaming either side changes which name binds.
     */
    private int WeightValue;
    private double DiscountPrice;
    private double BargainingPrice;

    private int Row;

    /**
     * A boolean that defaults to false. Its getter is named isIspintuan, following the bean rule
     * that boolean getters start with "is" followed by the capitalized field name.
     */
    private boolean ispintuan;


    /**
     * itemType defaults to 0, which matches neither LINEAR nor GRIDE. It only takes one of those
     * codes once setItemType is called.
     */
    private int itemType;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public double getBargainingPrice() {
        return BargainingPrice;
    }

    /**
     * No "this." is needed here. The parameter bargainingPrice differs in case from the field
     * BargainingPrice, and Java names are case-sensitive, so the assignment reaches the field.
     */
    public void setBargainingPrice(double bargainingPrice) {
        BargainingPrice = bargainingPrice;
    }

    public double getDiscountPrice() {
        return DiscountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        DiscountPrice = discountPrice;
    }

    public int getWeightValue() {
        return WeightValue;
    }

    public void setWeightValue(int weightValue) {
        WeightValue = weightValue;
    }

    public int getRow() {
        return Row;
    }

    public void setRow(int row) {
        Row = row;
    }

    /**
     * Returns the stored code as it is, with no mapping. The value the adapter sees is exactly
     * what setItemType last stored, or 0 if it was never called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * sort_all and sort are two independent fields. Setting one does not change the other.
     */
    public int getSort_all() {
        return sort_all;
    }

    public void setSort_all(int sort_all) {
        this.sort_all = sort_all;
    }


    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    /**
     * Returns false when the setter was never called, because false is the default for a boolean
     * field.
     */
    public boolean isIspintuan() {
        return ispintuan;
    }

    public void setIspintuan(boolean ispintuan) {
        this.ispintuan = ispintuan;
    }

    public int getChangescore() {
        return changescore;
    }

    public void setChangescore(int changescore) {
        this.changescore = changescore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getVIP() {
        return VIP;
    }

    public void setVIP(int VIP) {
        this.VIP = VIP;
    }

    public double getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(double marketprice) {
        this.marketprice = marketprice;
    }

    public String getColtitle() {
        return coltitle;
    }

    public void setColtitle(String coltitle) {
        this.coltitle = coltitle;
    }

    public int getAlertcount() {
        return alertcount;
    }

    public void setAlertcount(int alertcount) {
        this.alertcount = alertcount;
    }

    public int getChangescoreprice() {
        return changescoreprice;
    }

    public void setChangescoreprice(int changescoreprice) {
        this.changescoreprice = changescoreprice;
    }

    public int getShopcategoryid() {
        return shopcategoryid;
    }

    public void setShopcategoryid(int shopcategoryid) {
        this.shopcategoryid = shopcategoryid;
    }

    public int getPrdtypeid() {
        return prdtypeid;
    }

    public void setPrdtypeid(int prdtypeid) {
        this.prdtypeid = prdtypeid;
    }

    public String getShortproductname() {
        return shortproductname;
    }

    public void setShortproductname(String shortproductname) {
        this.shortproductname = shortproductname;
    }

    public String getProductnumber() {
        return productnumber;
    }

    public void setProductnumber(String productnumber) {
        this.productnumber = productnumber;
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

    public int getShopaddressid() {
        return shopaddressid;
    }

    public void setShopaddressid(int shopaddressid) {
        this.shopaddressid = shopaddressid;
    }

    public int getShippingfee() {
        return shippingfee;
    }

    /**
     * shippingfee holds whole numbers only, while marketprice and memberprice are doubles. A
     * fractional fee cannot be stored here without being truncated first.
     */
    public void setShippingfee(int shippingfee) {
        this.shippingfee = shippingfee;
    }

    public String getWarrantyperiod() {
        return warrantyperiod;
    }

    public void setWarrantyperiod(String warrantyperiod) {
        this.warrantyperiod = warrantyperiod;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpec_desc() {
        return spec_desc;
    }

    public void setSpec_desc(String spec_desc) {
        this.spec_desc = spec_desc;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getStorage() {
        return storage;
    }

    /**
     * The stored count is not clamped against minbuynum or any other field. Consistency between
     * quantities is left to callers.
     */
    public void setStorage(int storage) {
        this.storage = storage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getBuycount() {
        return buycount;
    }

    public void setBuycount(int buycount) {
        this.buycount = buycount;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public double getActivityprice() {
        return activityprice;
    }

    public void setActivityprice(double activityprice) {
        this.activityprice = activityprice;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPdt_desc() {
        return pdt_desc;
    }

    public void setPdt_desc(String pdt_desc) {
        this.pdt_desc = pdt_desc;
    }

    public String getStore_place() {
        return store_place;
    }

    public void setStore_place(String store_place) {
        this.store_place = store_place;
    }

    public int getReviewcount() {
        return reviewcount;
    }

    public void setReviewcount(int reviewcount) {
        this.reviewcount = reviewcount;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public void setShortcontent(String shortcontent) {
        this.shortcontent = shortcontent;
    }

    public double getMemberprice() {
        return memberprice;
    }

    /**
     * memberprice, marketprice and activityprice are set separately. Nothing here derives one from
     * another or checks how they relate.
     */
    public void setMemberprice(double memberprice) {
        this.memberprice = memberprice;
    }

    public String getIsapprove() {
        return isapprove;
    }

    public void setIsapprove(String isapprove) {
        this.isapprove = isapprove;
    }

    public String getIsonsale() {
        return isonsale;
    }

    public void setIsonsale(String isonsale) {
        this.isonsale = isonsale;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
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

    public String getIsrecommond() {
        return isrecommond;
    }

    public void setIsrecommond(String isrecommond) {
        this.isrecommond = isrecommond;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        // Stores the reference as given. An empty string and null are kept as different values.
        this.picurl = picurl;
    }

    public int getStarcount() {
        return starcount;
    }

    public void setStarcount(int starcount) {
        this.starcount = starcount;
    }

    public int getTemplateid() {
        return templateid;
    }

    public void setTemplateid(int templateid) {
        this.templateid = templateid;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getColumnid() {
        return columnid;
    }

    public void setColumnid(int columnid) {
        this.columnid = columnid;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getSeotitle() {
        return seotitle;
    }

    public void setSeotitle(String seotitle) {
        this.seotitle = seotitle;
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

    public String getIsalert() {
        return isalert;
    }

    public void setIsalert(String isalert) {
        this.isalert = isalert;
    }

    public int getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(int collectcount) {
        this.collectcount = collectcount;
    }

    public String getModifydate() {
        return modifydate;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getIsautomemberprice() {
        return isautomemberprice;
    }

    public void setIsautomemberprice(String isautomemberprice) {
        this.isautomemberprice = isautomemberprice;
    }

    public String getShelfreason() {
        return shelfreason;
    }

    public void setShelfreason(String shelfreason) {
        this.shelfreason = shelfreason;
    }

    public int getChangebuyprice() {
        return changebuyprice;
    }

    public void setChangebuyprice(int changebuyprice) {
        this.changebuyprice = changebuyprice;
    }

    public String getIschangebuy() {
        return ischangebuy;
    }

    public void setIschangebuy(String ischangebuy) {
        this.ischangebuy = ischangebuy;
    }

    public int getChangebuyneedprice() {
        return changebuyneedprice;
    }

    public void setChangebuyneedprice(int changebuyneedprice) {
        this.changebuyneedprice = changebuyneedprice;
    }

    public String getIschange() {
        return ischange;
    }

    public void setIschange(String ischange) {
        this.ischange = ischange;
    }

    public int getSupplierid() {
        return supplierid;
    }

    public void setSupplierid(int supplierid) {
        this.supplierid = supplierid;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getMinbuynum() {
        return minbuynum;
    }

    public void setMinbuynum(int minbuynum) {
        // Accepts any int. For example, setMinbuynum(0) followed by getMinbuynum() returns 0
        // unchanged.
        this.minbuynum = minbuynum;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getIspresent() {
        return ispresent;
    }

    public void setIspresent(String ispresent) {
        this.ispresent = ispresent;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        // video_pic and video_url are independent. Setting one does not require or update the
        // other.
        this.video_pic = video_pic;
    }

    public String getDateproduction() {
        return dateproduction;
    }

    public void setDateproduction(String dateproduction) {
        // Stored as the raw String supplied, with no parsing or validation.
        this.dateproduction = dateproduction;
    }
}
