/*
 * Holds one page of after-sale records: an outer object with a record list and a page count, and a
 * nested static ListBean with one flat set of fields per record. Every setter assigns its argument
 * as given and every getter returns the stored field, so no method checks, converts or derives
 * anything. Unset fields keep Java defaults: null for the list and strings, 0 for ints and 0.0 for
 * doubles.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class AfterSaleBean {
    /**
     * Null until setList is called; the stored reference is the caller's list itself, so later
     * changes to that list show through getList.
     */
    private List<ListBean> list;
    /**
     * Stays 0 when never set; nothing here compares it with the size of list.
     */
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
     * Static nested, so a ListBean can be built without an AfterSaleBean instance, and it holds no
     * link back to one.
     */
    public static class ListBean {
        /**
         * Field names keep their mixed styles (ID, OrderSn, Order_Status, buy_shopname) and the
         * accessors follow them, e.g. getID and getOrder_Status; renaming a field changes its
         * accessor names and, for a mapper such as Gson without annotations, the key it matches.
         */
        private int ID;
        /**
         * The order number is kept as text while OrderId and OrderItemId are ints, so leading
         * zeros or letters in it survive.
         */
        private String OrderSn;
        private int OrderId;
        /**
         * Times are plain strings with no parsing here; string order only matches time order when
         * every value shares one fixed format, so comparing them otherwise needs parsing first.
         */
        private String CreateTime;
        private int UserId;
        private String Mobile;
        private int AfterSaleType;
        /**
         * Status is text, while Order_Status, CurrentStep and newstatus are ints; nothing here
         * keeps any of them in step with the others.
         */
        private String Status;
        private int CurrentStep;
        private String Reasons;
        private String Remark;
        private int ShopId;
        private int ProductId;
        private int ProductCount;
        private String UpdateTime;
        private int OrderItemId;
        private int GoodsId;
        private int Order_Status;
        /**
         * Money values here (Amount, shiptotal, shop_price, subtotal, market_price) are doubles,
         * so sums can carry binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004; round
         * before display or equality tests.
         */
        private double Amount;
        private int WuXiao;
        private String endtime;
        private int ordernum;
        private int newstatus;
        private String memo;
        private String buy_shopname;
        private String buy_username;
        private double shiptotal;
        private String buy_head_img;
        private int buy_shopid;
        private String buy_shopno;
        private String productnumber;
        private String product_img;
        /**
         * The attribute id is a String, not an int, so its values compare as text.
         */
        private String product_attr_id;
        private String product_attr;
        private String productname;
        private double shop_price;
        private double subtotal;
        private double market_price;

        public int getID() {
            return ID;
        }

        public String getOrderSn() {
            return OrderSn;
        }

        public int getOrderId() {
            return OrderId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getUserId() {
            return UserId;
        }

        public String getMobile() {
            return Mobile;
        }

        public int getAfterSaleType() {
            return AfterSaleType;
        }

        public String getStatus() {
            return Status;
        }

        public int getCurrentStep() {
            return CurrentStep;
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

        public int getProductId() {
            return ProductId;
        }

        public int getProductCount() {
            return ProductCount;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public int getOrderItemId() {
            return OrderItemId;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public int getOrder_Status() {
            return Order_Status;
        }

        public double getAmount() {
            return Amount;
        }

        public int getWuXiao() {
            return WuXiao;
        }

        public String getEndtime() {
            return endtime;
        }

        /**
         * Setters begin here, apart from their getters, so the getter and setter of one field can
         * sit far from each other.
         */
        public void setID(int ID) {
            this.ID = ID;
        }

        public void setOrderSn(String OrderSn) {
            this.OrderSn = OrderSn;
        }

        public void setOrderId(int OrderId) {
            this.OrderId = OrderId;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public void setAfterSaleType(int AfterSaleType) {
            this.AfterSaleType = AfterSaleType;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public void setCurrentStep(int CurrentStep) {
            this.CurrentStep = CurrentStep;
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

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public void setProductCount(int ProductCount) {
            this.ProductCount = ProductCount;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public void setOrderItemId(int OrderItemId) {
            this.OrderItemId = OrderItemId;
        }

        public void setGoodsId(int GoodsId) {
            this.GoodsId = GoodsId;
        }

        public void setOrder_Status(int Order_Status) {
            this.Order_Status = Order_Status;
        }

        public void setAmount(double Amount) {
            this.Amount = Amount;
        }

        public void setWuXiao(int WuXiao) {
            this.WuXiao = WuXiao;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * Accessors for ordernum through market_price follow the first group of setters; a new
         * field needs both its getter and setter written by hand.
         */
        public int getOrdernum() {
            return ordernum;
        }

        public int getNewstatus() {
            return newstatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getBuy_shopname() {
            return buy_shopname;
        }

        public String getBuy_username() {
            return buy_username;
        }

        public double getShiptotal() {
            return shiptotal;
        }

        public String getBuy_head_img() {
            return buy_head_img;
        }

        public int getBuy_shopid() {
            return buy_shopid;
        }

        public String getBuy_shopno() {
            return buy_shopno;
        }

        public String getProductnumber() {
            return productnumber;
        }

        public String getProduct_img() {
            return product_img;
        }

        public String getProduct_attr_id() {
            return product_attr_id;
        }

        public String getProduct_attr() {
            return product_attr;
        }

        public String getProductname() {
            return productname;
        }

        public double getShop_price() {
            return shop_price;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public double getMarket_price() {
            return market_price;
        }

        public void setOrdernum(int ordernum) {
            this.ordernum = ordernum;
        }

        public void setNewstatus(int newstatus) {
            this.newstatus = newstatus;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setBuy_shopname(String buy_shopname) {
            this.buy_shopname = buy_shopname;
        }

        public void setBuy_username(String buy_username) {
            this.buy_username = buy_username;
        }

        public void setShiptotal(double shiptotal) {
            this.shiptotal = shiptotal;
        }

        public void setBuy_head_img(String buy_head_img) {
            this.buy_head_img = buy_head_img;
        }

        public void setBuy_shopid(int buy_shopid) {
            this.buy_shopid = buy_shopid;
        }

        public void setBuy_shopno(String buy_shopno) {
            this.buy_shopno = buy_shopno;
        }

        public void setProductnumber(String productnumber) {
            this.productnumber = productnumber;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public void setProduct_attr_id(String product_attr_id) {
            this.product_attr_id = product_attr_id;
        }

        public void setProduct_attr(String product_attr) {
            this.product_attr = product_attr;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public void setShop_price(double shop_price) {
            this.shop_price = shop_price;
        }

        public void setSubtotal(double subtotal) {
            this.subtotal = subtotal;
        }

        /**
         * No setter in this class rejects negatives, NaN or null, so ranges must be enforced where
         * the data is produced or used.
         */
        public void setMarket_price(double market_price) {
            this.market_price = market_price;
        }
    }
}
