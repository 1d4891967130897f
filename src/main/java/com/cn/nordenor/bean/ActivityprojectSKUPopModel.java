/*
 * Holds a product's SKU choices together with activity, shop, product and type identifiers, plus
 * an optional coupon amount. Each SkuBean carries a regular price, an activity price, stock, ratio
 * and commission. These are plain getter and setter holders with no derived values.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class ActivityprojectSKUPopModel {
    /**
     * Null until setSku runs; callers iterating it must handle that case.
     */
    private List<SkuBean> sku;
    private int activityId;
    private int activityProductsId;
    private int shopId;
    /**
     * A primitive whose values carry no meaning inside this class; it reads 0 when never set.
     */
    private int type;
    private int productid;
    /**
     * Boxed Integer rather than int, so null is distinct from 0. Assigning a null value to an int
     * variable (int c = getCouponAmount()) throws NullPointerException on unboxing.
     */
    private Integer couponAmount;

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityProductsId() {
        return activityProductsId;
    }

    public void setActivityProductsId(int activityProductsId) {
        this.activityProductsId = activityProductsId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public Integer getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Integer couponAmount) {
        this.couponAmount = couponAmount;
    }

    public static class SkuBean {
        private double activityPrice;
        private double price;
        private int id;
        private String spec_values;
        private int activityStorage;
        private int goods_Id;
        /**
         * Ratio and commission are stored side by side, but nothing here derives one from the
         * other or from the price. Each must be set on its own, and both read 0.0 otherwise.
         */
        private double ratio;
        private double commission;

        public double getActivityPrice() {
            return activityPrice;
        }

        public void setActivityPrice(double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSpec_values() {
            return spec_values;
        }

        public void setSpec_values(String spec_values) {
            this.spec_values = spec_values;
        }

        public int getActivityStorage() {
            return activityStorage;
        }

        public void setActivityStorage(int activityStorage) {
            this.activityStorage = activityStorage;
        }

        public int getGoods_Id() {
            return goods_Id;
        }

        public void setGoods_Id(int goods_Id) {
            this.goods_Id = goods_Id;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }
    }
}
