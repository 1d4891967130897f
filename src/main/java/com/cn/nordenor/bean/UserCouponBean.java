/*
 * Holds one coupon record tied to a user and a shop, with ids, titles, counts, a picture path,
 * validity times, two prices, a code and several status texts. Each field has one getter and one
 * setter, and these only read or write the field, with no checks, conversion or derived values.
 * Unset numbers read 0, the single boolean reads false and references read null.
 */
package com.cn.nordenor.bean;

public class UserCouponBean {

    /**
     * Naming is mixed: ShopNo, Id, CouponId and ShopName are capitalized, while shopid and userid
     * are not. Setters for the capitalized fields assign without this, because their parameters
     * differ in case.
     */
    private String ShopNo;
    private int Id;
    private int c_type;
    private int userid;
    private int prid;
    private int shopid;
    /**
     * type and type1 are typed as Object, and addtime is too, so callers must check the runtime
     * type before casting.
     */
    private Object type;
    private String title;
    private String name;
    private int num;
    /**
     * num and limitnum are independent ints, and nothing here enforces any limit between them.
     */
    private int limitnum;
    private String picurl;
    /**
     * begintime and endtime are plain text. Nothing parses them or checks that the begin time
     * falls before the end time.
     */
    private String begintime;
    private String endtime;
    private Object addtime;
    /**
     * minusprice and price are raw doubles. Nothing here compares them or computes a final amount
     * from them.
     */
    private double minusprice;
    private double price;
    private String code;
    /**
     * Flag-like values (isactive, isdel, isused, isdel1, isdistribution) are held as Strings, so
     * tests must compare text. ishomeshow is the only boolean field.
     */
    private String isactive;
    private String isdel;
    private String email;
    private String ordersn;
    private String updatetime;
    private boolean ishomeshow;
    private String tips;
    private Object type1;
    /**
     * The suffixed pairs CouponId/CouponId1, type/type1 and isdel/isdel1 are independent fields;
     * nothing copies or reconciles one into the other.
     */
    private int CouponId;
    private int CouponId1;
    private String ShopName;
    private String isused;
    private String isdel1;
    private String isdistribution;

    public String getShopNo() {
        return ShopNo;
    }

    public int getId() {
        return Id;
    }

    public int getC_type() {
        return c_type;
    }

    public int getUserid() {
        return userid;
    }

    public int getPrid() {
        return prid;
    }

    public int getShopid() {
        return shopid;
    }

    public Object getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public Object getAddtime() {
        return addtime;
    }

    public double getMinusprice() {
        return minusprice;
    }

    public double getPrice() {
        return price;
    }

    public String getCode() {
        return code;
    }

    public String getIsactive() {
        return isactive;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getEmail() {
        return email;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public boolean isIshomeshow() {
        return ishomeshow;
    }

    public String getTips() {
        return tips;
    }

    public Object getType1() {
        return type1;
    }

    public int getCouponId() {
        return CouponId;
    }

    public int getCouponId1() {
        return CouponId1;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getIsused() {
        return isused;
    }

    public String getIsdel1() {
        return isdel1;
    }

    public String getIsdistribution() {
        return isdistribution;
    }

    public void setShopNo(String shopNo) {
        ShopNo = shopNo;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setC_type(int c_type) {
        this.c_type = c_type;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setPrid(int prid) {
        this.prid = prid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setAddtime(Object addtime) {
        this.addtime = addtime;
    }

    public void setMinusprice(double minusprice) {
        this.minusprice = minusprice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setIshomeshow(boolean ishomeshow) {
        this.ishomeshow = ishomeshow;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setType1(Object type1) {
        this.type1 = type1;
    }

    public void setCouponId(int couponId) {
        CouponId = couponId;
    }

    public void setCouponId1(int couponId1) {
        CouponId1 = couponId1;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public void setIsused(String isused) {
        this.isused = isused;
    }

    public void setIsdel1(String isdel1) {
        this.isdel1 = isdel1;
    }

    public void setIsdistribution(String isdistribution) {
        this.isdistribution = isdistribution;
    }
}
