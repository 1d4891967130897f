/*
 * Wraps one response: an integer code, an error message and a DataBean record whose fields cover
 * order, order item, goods, product, shop and user ids, amounts, counts, step and status values
 * and time strings. Neither class validates or derives anything; each getter returns what the
 * matching setter last stored, with 0, 0.0 or null before that.
 */
package com.cn.nordenor.bean;

public class RefundDataModel {

    /**
     * code and errmsg are stored side by side with no check tying them together; the class does
     * not decide which code values mean success.
     */
    private int code;
    /**
     * Null until setData runs, so code reading getData must handle its absence.
     */
    private DataBean data;
    private String errmsg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Static nested class, so it can be built on its own without a RefundDataModel instance.
     */
    public static class DataBean {

        private int ID;
        private int AfterSaleType;
        /**
         * Amount is a double, so arithmetic on it can carry binary rounding error; format it
         * before display.
         */
        private double Amount;
        /**
         * CouponPrice is typed Object rather than a number, so readers must check its runtime type
         * before converting it.
         */
        private Object CouponPrice;
        private String CreateTime;
        /**
         * CurrentStep is a plain int; the class defines no range or meaning for its values.
         */
        private int CurrentStep;
        private int GoodsId;
        private String Mobile;
        private int OrderId;
        private int OrderItemId;
        private String OrderSn;
        /**
         * Order_Status is an int while Status further down is a String, so the two cannot be
         * compared directly without conversion.
         */
        private int Order_Status;
        private int ProductCount;
        private int ProductId;
        private String Reasons;
        private String Remark;
        private int ShopId;
        private String Status;
        private String UpdateTime;
        private int UserId;
        /**
         * WuXiao is an int with no range enforced here.
         */
        private int WuXiao;

        public int getAfterSaleType() {
            return AfterSaleType;
        }

        public double getAmount() {
            return Amount;
        }

        public Object getCouponPrice() {
            return CouponPrice;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getCurrentStep() {
            return CurrentStep;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        /**
         * ID keeps its all-capitals form, so its accessors are getID and setID rather than getId.
         */
        public int getID() {
            return ID;
        }

        public String getMobile() {
            return Mobile;
        }

        public int getOrderId() {
            return OrderId;
        }

        public int getOrderItemId() {
            return OrderItemId;
        }

        public String getOrderSn() {
            return OrderSn;
        }

        public int getOrder_Status() {
            return Order_Status;
        }

        public int getProductCount() {
            return ProductCount;
        }

        public int getProductId() {
            return ProductId;
        }

        public String getReasons() {
            return Reasons;
        }

        public String getRemark() {
            return Remark;
        }

        public int getShopId() {
            return ShopId;
        }

        public String getStatus() {
            return Status;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public int getUserId() {
            return UserId;
        }

        public int getWuXiao() {
            return WuXiao;
        }

        public void setAfterSaleType(int AfterSaleType) {
            this.AfterSaleType = AfterSaleType;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public void setCouponPrice(Object CouponPrice) {
            this.CouponPrice = CouponPrice;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setCurrentStep(int CurrentStep) {
            this.CurrentStep = CurrentStep;
        }

        public void setGoodsId(int GoodsId) {
            this.GoodsId = GoodsId;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public void setOrderItemId(int OrderItemId) {
            this.OrderItemId = OrderItemId;
        }

        public void setOrderSn(String OrderSn) {
            this.OrderSn = OrderSn;
        }

        public void setOrder_Status(int Order_Status) {
            this.Order_Status = Order_Status;
        }

        public void setProductCount(int ProductCount) {
            this.ProductCount = ProductCount;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public void setReasons(String Reasons) {
            this.Reasons = Reasons;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public void setWuXiao(int WuXiao) {
            this.WuXiao = WuXiao;
        }
    }
}
