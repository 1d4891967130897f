/*
 * Models a response with an int code and a DataBean payload that nests what an order carries: a
 * delivery address, platform-wide coupons, point figures and a list of shops, each shop holding
 * its own coupons and product lines. Every class is a plain holder: fields start at null, 0 or
 * false, getters return them as stored, and setters replace them with no checks, copying or
 * cross-field updates. Lists are kept by reference, so a list taken from a getter and then changed
 * also changes the bean. No method depends on another, so calls can come in any order.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class OrderSubmitModle {

    /**
     * Kept as a plain int with no meaning attached here; an unset code reads 0, the same as an
     * explicit 0.
     */
    private int code;
    /**
     * Null until setData runs, so a call such as getData().getShops() needs a null check first or
     * it throws a NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Payload type; its getters come first and its setters sit after the nested classes, but both
     * read and write the same seven fields.
     */
    public static class DataBean {

        private double HB_Money;
        /**
         * Shares the name address with the String field inside AddressBean, so the address text is
         * reached as getAddress().getAddress().
         */
        private AddressBean address;
        /**
         * Platform-level coupons, held apart from the per-shop coupons in each ShopsBean; either
         * list may be null or empty.
         */
        private List<PlatCoupons> plat_coupons;
        /**
         * points and user_Points are int while points_order_per and HB_Money are double, so
         * arithmetic mixing them promotes to double, e.g. 3 * 0.5 gives 1.5.
         */
        private int points;
        private double points_order_per;
        private List<ShopsBean> shops;
        private int user_Points;

        public double getHB_Money() {
            return HB_Money;
        }

        public AddressBean getAddress() {
            return address;
        }

        public List<PlatCoupons> getPlat_coupons() {
            return plat_coupons;
        }

        public int getPoints() {
            return points;
        }

        public double getPoints_order_per() {
            return points_order_per;
        }

        /**
         * Returns the same list object that setShops stored, not a copy; adding or removing a shop
         * through it changes this DataBean.
         */
        public List<ShopsBean> getShops() {
            return shops;
        }

        public int getUser_Points() {
            return user_Points;
        }

        /**
         * Every field has a setter, so the address can be edited in place; address_id is an int
         * and reads 0 when unset, while the strings read null.
         */
        public static class AddressBean {

            private String address;
            private int address_id;
            private String areaname;
            private String consignee;
            private String mobile;

            public String getAddress() {
                return address;
            }

            public int getAddress_id() {
                return address_id;
            }

            public String getAreaname() {
                return areaname;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setAddress_id(int address_id) {
                this.address_id = address_id;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * Base class for ShopsBean.Coupons, so a shop coupon can be handled wherever a PlatCoupons
         * is expected; a List<Coupons> still is not a List<PlatCoupons> under Java generics.
         */
        public static class PlatCoupons {

            /**
             * begintime, endtime and isdel are held as strings with no parsing, so any date
             * comparison or deletion check is left to callers.
             */
            private String begintime;
            private int count;
            private String endtime;
            private int id;
            private String isdel;
            private boolean ishomeshow;
            private int limitnum;
            /**
             * minusprice and price are doubles, so sums of them carry binary rounding, e.g. 0.1 +
             * 0.2 gives 0.30000000000000004.
             */
            private double minusprice;
            private String name;
            private int num;
            private String picurl;
            private double price;
            private int shopid;
            private int use_count;

            public String getBegintime() {
                return begintime;
            }

            public int getCount() {
                return count;
            }

            public String getEndtime() {
                return endtime;
            }

            public int getId() {
                return id;
            }

            public String getIsdel() {
                return isdel;
            }

            public boolean isIshomeshow() {
                return ishomeshow;
            }

            public int getLimitnum() {
                return limitnum;
            }

            public double getMinusprice() {
                return minusprice;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public String getPicurl() {
                return picurl;
            }

            public double getPrice() {
                return price;
            }

            public int getShopid() {
                return shopid;
            }

            public int getUse_count() {
                return use_count;
            }

            public void setBegintime(String begintime) {
                this.begintime = begintime;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsdel(String isdel) {
                this.isdel = isdel;
            }

            public void setIshomeshow(boolean ishomeshow) {
                this.ishomeshow = ishomeshow;
            }

            public void setLimitnum(int limitnum) {
                this.limitnum = limitnum;
            }

            public void setMinusprice(double minusprice) {
                this.minusprice = minusprice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setShopid(int shopid) {
                this.shopid = shopid;
            }

            public void setUse_count(int use_count) {
                this.use_count = use_count;
            }
        }

        /**
         * One shop within the order: its coupons, product lines, shipping fee, totals and
         * freight-insurance details, plus position, ctx and userSelInsurance, which only have
         * plain getters and setters here.
         */
        public static class ShopsBean {

            /**
             * Holds Coupons, the subclass, so each entry carries both the inherited id and its own
             * couponId.
             */
            private List<Coupons> coupons;
            private String ctx;
            private double freightinsurance;
            private String freightinsurance_desc;
            private String freightinsurance_title;
            /**
             * isfreightinsurance, userSelInsurance and freightinsurance are separate fields; no
             * setter here updates another field, so each must be set on its own.
             */
            private boolean isfreightinsurance;
            private int position;
            /**
             * Product lines for this shop; total_amount and total_count are stored values, not
             * computed from this list, so editing the list leaves them unchanged.
             */
            private List<ProductListBean> productList;
            private double shippingfee;
            private int shopId;
            private String shopname;
            private double total_amount;
            private int total_count;
            private boolean userSelInsurance;

            public List<Coupons> getCoupons() {
                return coupons;
            }

            public String getCtx() {
                return ctx;
            }

            public void setCtx(String ctx) {
                this.ctx = ctx;
            }

            public double getFreightinsurance() {
                return freightinsurance;
            }

            public String getFreightinsurance_desc() {
                return freightinsurance_desc;
            }

            public String getFreightinsurance_title() {
                return freightinsurance_title;
            }

            public boolean isIsfreightinsurance() {
                return isfreightinsurance;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductListBean> productList) {
                this.productList = productList;
            }

            public double getShippingfee() {
                return shippingfee;
            }

            public void setShippingfee(double shippingfee) {
                this.shippingfee = shippingfee;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public double getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(double total_amount) {
                this.total_amount = total_amount;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
            }

            public boolean isUserSelInsurance() {
                return userSelInsurance;
            }

            public void setUserSelInsurance(boolean userSelInsurance) {
                this.userSelInsurance = userSelInsurance;
            }

            /** A shop coupon: the platform coupon's fields and the coupon id. */
            public static class Coupons extends PlatCoupons {

                /**
                 * Read by getCouponId, while getId reads the inherited id; a coupon with only one
                 * of them set reports 0 for the other.
                 */
                private int couponId;

                public int getCouponId() {
                    return couponId;
                }

                public void setCouponId(int couponId) {
                    this.couponId = couponId;
                }
            }

            /**
             * Every field, counts and prices included, is a String.
             */
            public static class ProductListBean {

                private String good_id;
                private String product_attr;
                /**
                 * Count as text: a caller needing a number must parse it, e.g.
                 * Integer.parseInt("3") gives 3, while an unset value stays null and makes that
                 * call throw.
                 */
                private String product_count;
                private String product_id;
                private String product_img;
                private String product_name;
                /**
                 * Price as text, e.g. "12.50"; Double.parseDouble turns it into 12.5, and null or
                 * non-numeric text throws instead of reading as 0.
                 */
                private String shop_price;
                private String rec_id;

                public String getGood_id() {
                    return good_id;
                }

                public void setGood_id(String good_id) {
                    this.good_id = good_id;
                }

                public String getProduct_attr() {
                    return product_attr;
                }

                public void setProduct_attr(String product_attr) {
                    this.product_attr = product_attr;
                }

                public String getProduct_count() {
                    return product_count;
                }

                public void setProduct_count(String product_count) {
                    this.product_count = product_count;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getProduct_img() {
                    return product_img;
                }

                public void setProduct_img(String product_img) {
                    this.product_img = product_img;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public String getShop_price() {
                    return shop_price;
                }

                public void setShop_price(String shop_price) {
                    this.shop_price = shop_price;
                }

                public String getRec_id() {
                    return rec_id;
                }

                public void setRec_id(String rec_id) {
                    this.rec_id = rec_id;
                }
            }

            /**
             * Stores the caller's list reference; later changes to that list show up through
             * getCoupons.
             */
            public void setCoupons(List<Coupons> coupons) {
                this.coupons = coupons;
            }

            public void setFreightinsurance(double freightinsurance) {
                this.freightinsurance = freightinsurance;
            }

            public void setFreightinsurance_desc(String freightinsurance_desc) {
                this.freightinsurance_desc = freightinsurance_desc;
            }

            public void setFreightinsurance_title(String freightinsurance_title) {
                this.freightinsurance_title = freightinsurance_title;
            }

            public void setIsfreightinsurance(boolean isfreightinsurance) {
                this.isfreightinsurance = isfreightinsurance;
            }
        }

        /**
         * DataBean setters accept any value unchecked, e.g. setPoints(-5) stores -5 and getPoints
         * returns it.
         */
        public void setHB_Money(double HB_Money) {
            this.HB_Money = HB_Money;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public void setPlat_coupons(List<PlatCoupons> plat_coupons) {
            this.plat_coupons = plat_coupons;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setPoints_order_per(double points_order_per) {
            this.points_order_per = points_order_per;
        }

        public void setShops(List<ShopsBean> shops) {
            this.shops = shops;
        }

        public void setUser_Points(int user_Points) {
            this.user_Points = user_Points;
        }
    }

    /**
     * Top-level setters, like the nested ones, only assign; nothing here reacts to a particular
     * code value.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Passing null clears the payload, after which getData returns null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }
}
