/*
 * Holds one page of after-sale records as a list plus a page count. Each ListBean flattens the
 * order, product, shop, money, step and status values for one record into primitive and String
 * fields. Field declarations are interleaved with their accessors partway through ListBean, which
 * Java allows. Every accessor reads or writes a single field with no checks or arithmetic, and the
 * list reference is passed through unchanged. Unset ints and doubles read 0, and unset Strings
 * read null.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class UserAfterSaleDataBean {
    /**
     * getList returns this same reference and setList stores the caller's list, so edits made
     * through either one are visible in both places. It is null when never set.
     */
    private List<ListBean> list;
    private int pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * One after-sale record. Identifiers, counters and status codes are ints, money values are
     * doubles, and times, text and image paths are Strings.
     */
    public static class ListBean {
        private int ID;
        private int WuXiao;
        private int UserId;
        private int OrderId;
        private int OrderItemId;
        private int ProductId;
        private String OrderSn;
        /**
         * Status is text, while newstatus and Order_Status are ints. These are three independent
         * fields, and nothing here keeps them consistent with one another.
         */
        private String Status;
        private String Remark;
        /**
         * CreateTime, UpdateTime and endtime are kept as raw text, with no parsing and no ordering
         * check between them.
         */
        private String CreateTime;
        private String UpdateTime;
        private int AfterSaleType;
        private int GoodsId;
        private int ShopId;
        private String ShopName;
        private String Mobile;
        /**
         * Amount is stored, not derived. Nothing here relates it to subtotal, shiptotal,
         * market_price, shop_price or ProductCount, so a figure such as subtotal plus shiptotal
         * has to be computed by the caller.
         */
        private double Amount;
        private int CurrentStep;
        private String memo;
        private String endtime;
        private int newstatus;
        private int ordernum;
        private int Order_Status;

        public double getMarket_price() {
            return market_price;
        }

        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }

        public double getShop_price() {
            return shop_price;
        }

        public void setShop_price(double shop_price) {
            this.shop_price = shop_price;
        }

        /**
         * Declared after their accessors. Java resolves members regardless of order, so moving
         * these lines changes nothing.
         */
        private double market_price;
        private double shop_price;

        public double getShiptotal() {
            return shiptotal;
        }

        public void setShiptotal(double shiptotal) {
            this.shiptotal = shiptotal;
        }

        public int getProductCount() {
            return ProductCount;
        }

        /**
         * The parameter is the lower-case productCount, so the bare assignment reaches the
         * capitalized field without needing this.
         */
        public void setProductCount(int productCount) {
            ProductCount = productCount;
        }

        private double shiptotal;
        private int ProductCount;

        public String getProduct_attr() {
            return product_attr;
        }

        public void setProduct_attr(String product_attr) {
            this.product_attr = product_attr;
        }

        /**
         * product_attr and product_attr_id are separate Strings; nothing here checks that they
         * belong together.
         */
        private String product_attr;

        public String getProductnumber() {
            return productnumber;
        }

        public void setProductnumber(String productnumber) {
            this.productnumber = productnumber;
        }

        private String productnumber;
        private String product_img;

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        private String productname;

        private String product_attr_id;

        public String getProduct_attr_id() {
            return product_attr_id;
        }

        public void setProduct_attr_id(String product_attr_id) {
            this.product_attr_id = product_attr_id;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(double subtotal) {
            this.subtotal = subtotal;
        }

        private double subtotal;

        public String getReasons() {
            return Reasons;
        }

        /**
         * As with ProductCount, the parameter's lower-case spelling lets the bare assignment
         * target the capitalized Reasons field.
         */
        public void setReasons(String reasons) {
            Reasons = reasons;
        }

        private String Reasons;

        public int getID() {
            return ID;
        }

        public int getWuXiao() {
            return WuXiao;
        }

        public int getUserId() {
            return UserId;
        }

        public int getOrderId() {
            return OrderId;
        }

        public int getOrderItemId() {
            return OrderItemId;
        }

        public int getProductId() {
            return ProductId;
        }

        public String getOrderSn() {
            return OrderSn;
        }

        public String getStatus() {
            return Status;
        }

        public String getRemark() {
            return Remark;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public int getAfterSaleType() {
            return AfterSaleType;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public int getShopId() {
            return ShopId;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getMobile() {
            return Mobile;
        }

        public double getAmount() {
            return Amount;
        }

        public int getCurrentStep() {
            return CurrentStep;
        }

        public String getMemo() {
            return memo;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getNewstatus() {
            return newstatus;
        }

        public int getOrdernum() {
            return ordernum;
        }

        public int getOrder_Status() {
            return Order_Status;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setWuXiao(int WuXiao) {
            this.WuXiao = WuXiao;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public void setOrderItemId(int OrderItemId) {
            this.OrderItemId = OrderItemId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public void setOrderSn(String OrderSn) {
            this.OrderSn = OrderSn;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setAfterSaleType(int AfterSaleType) {
            this.AfterSaleType = AfterSaleType;
        }

        public void setGoodsId(int GoodsId) {
            this.GoodsId = GoodsId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public void setCurrentStep(int CurrentStep) {
            this.CurrentStep = CurrentStep;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setNewstatus(int newstatus) {
            this.newstatus = newstatus;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public void setOrder_Status(int Order_Status) {
            this.Order_Status = Order_Status;
        }
    }
}
