/*
 * Carries the fields of a merchant order request: merchant and order numbers, amount, goods name,
 * callback URLs, timing, and signing values. Each field is bound to a snake_case JSON key through
 * Gson's @SerializedName, so the Java names can stay camelCase. There is no behaviour beyond plain
 * getters and setters. Nothing is validated, formatted, ordered or computed here, and every field
 * is null until a setter or Gson fills it. The signature is not built or checked by this class;
 * sign is just another string slot that callers fill.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

public class SanDePayBean2 {
    private String sign;
    /**
     * Each annotation fixes the JSON key independently of the Java name, so annotated fields can
     * be renamed without changing the wire format.
     */
    @SerializedName("accsplit_flag")
    private String accsplitFlag;
    @SerializedName("activity_no")
    private String activityNo;
    @SerializedName("benefit_amount")
    private String benefitAmount;
    @SerializedName("clear_cycle")
    private String clearCycle;
    @SerializedName("create_ip")
    private String createIp;
    /**
     * Times are plain strings here. No date parsing or format check happens, so whatever text is
     * set is what Gson writes out.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("expire_time")
    private String expireTime;
    @SerializedName("extend")
    private String extend;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("jump_scheme")
    private String jumpScheme;
    /**
     * Serialized like every other field, so whatever is set here and in mer_key appears in the
     * JSON that Gson produces from this object.
     */
    @SerializedName("key")
    private String key;
    @SerializedName("mer_key")
    private String merKey;
    @SerializedName("mer_no")
    private String merNo;
    @SerializedName("mer_order_no")
    private String merOrderNo;
    @SerializedName("notify_url")
    private String notifyUrl;
    /**
     * The amount is a String, so Gson passes the JSON text through unchanged. A JSON number such
     * as 12.50 is read as its literal text, with no rounding, numeric parsing or unit conversion
     * in this class.
     */
    @SerializedName("order_amt")
    private String orderAmt;
    @SerializedName("pay_extra")
    private String payExtra;
    @SerializedName("product_code")
    private String productCode;
    @SerializedName("return_url")
    private String returnUrl;
    @SerializedName("sign_type")
    private String signType;
    @SerializedName("store_id")
    private String storeId;
    @SerializedName("version")
    private String version;

    /**
     * Accessors are plain field reads and writes with no checks. A getter returns null for any
     * field never set or absent from the parsed JSON.
     */
    public String getAccsplitFlag() {
        return accsplitFlag;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public String getBenefitAmount() {
        return benefitAmount;
    }

    public String getClearCycle() {
        return clearCycle;
    }

    public String getCreateIp() {
        return createIp;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getExtend() {
        return extend;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getJumpScheme() {
        return jumpScheme;
    }

    public String getKey() {
        return key;
    }

    public String getMerKey() {
        return merKey;
    }

    public String getMerNo() {
        return merNo;
    }

    public String getMerOrderNo() {
        return merOrderNo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getPayExtra() {
        return payExtra;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getVersion() {
        return version;
    }

    public void setAccsplitFlag(String accsplitFlag) {
        this.accsplitFlag = accsplitFlag;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public void setBenefitAmount(String benefitAmount) {
        this.benefitAmount = benefitAmount;
    }

    public void setClearCycle(String clearCycle) {
        this.clearCycle = clearCycle;
    }

    public void setCreateIp(String createIp) {
        this.createIp = createIp;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setJumpScheme(String jumpScheme) {
        this.jumpScheme = jumpScheme;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMerKey(String merKey) {
        this.merKey = merKey;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setMerOrderNo(String merOrderNo) {
        this.merOrderNo = merOrderNo;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setPayExtra(String payExtra) {
        this.payExtra = payExtra;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
