/*
 * Holds one page of home-screen products. The outer object carries two paging counters and a list
 * of ListBean entries, and each ListBean may hold a nested list of ProductlistBean records.
 * ListBean implements the multi-item entity interface of BaseRecyclerViewAdapterHelper, so an
 * adapter built on BaseMultiItemQuickAdapter asks each entry for getItemType() and picks a row
 * layout from that value. The TYPE_ITEM_* constants here are the codes that value is compared
 * against. No method validates, copies or derives data, and every field keeps its Java default (0,
 * 0.0, false or null) until a setter or a mapper fills it.
 */
package com.cn.nordenor.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Page wrapper. A fresh instance has curnum and pages at 0 and list at null, so callers must
 * null-check getList() before iterating.
 */
public class HomeProductsModel {
    /**
     * Paging counter. Nothing here ties it to pages or to the size of list, so curnum 3 with pages
     * 2 is stored as given without complaint.
     */
    private int curnum;
    private int pages;
    /**
     * Entries in the order they were supplied. setList stores the reference itself, so later
     * changes to the caller's list are visible through getList.
     */
    private List<ListBean> list;

    /**
     * 一次加载多个布局
     */
    public static final int TYPE_ITEM_NOL = 0;
    /**
     * The item-type codes run 0 through 5 with no gaps. A multi-type adapter needs a layout
     * registered for every code it will meet. ListBean.itemType defaults to 0, which equals
     * TYPE_ITEM_NOL.
     */
    public static final int TYPE_ITEM_SECKILL = 1;
    public static final int TYPE_ITEM_BARGAIN = 2;
    public static final int TYPE_ITEM_NEWTYPE = 3;
    public static final int TYPE_ITEM_GUESSLIKE = 4;
    public static final int TYPE_ITEM_SECKILL2 = 5;

    /**
     * Layout-mode codes, separate from the item-type codes. LINEAR and TYPE_ITEM_SECKILL are both
     * 1, and GRIDE and TYPE_ITEM_BARGAIN are both 2, so a bare int cannot tell the two sets apart.
     * Keep them out of the same comparison.
     */
    public static final int LINEAR = 1;
    public static final int GRIDE = 2;

    public int getCurnum() {
        return curnum;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns null when no list was set. It returns the stored reference, not a copy.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Concatenates list.toString(), which calls ListBean.toString for each element. A null
        // list prints as the word null, for example list=null.
        return "HomeProductsModel{" +
                "curnum=" + curnum +
                ", pages=" + pages +
                ", list=" + list +
                '}';
    }

    /**
     * One home-screen row. Flat fields cover the plain product, flash-sale, bargain and
     * new-category variants. itemType tells a multi-type adapter which layout to use, and
     * productlist can carry further product records for a row that shows several.
     */
    public static class ListBean implements MultiItemEntity{
        private int id;
        private String productname;
        private double marketprice;
        private double memberprice;
        private int buycount;
        private String picurl;
        private int shopid;
        private String shopname;
        private String region;
        private double shippingfee;
        private int shoptype;
        private int coupons;
        private int skucount;
        private boolean isad;
        private String shopno;
        /**
         * Attribute list typed by ProductDetailBean.Attr. It stays null until set, so a row
         * showing attributes must check it first.
         */
        private List<ProductDetailBean.Attr> attr;
        /**
         * The layout code returned by getItemType. Nothing in this class assigns it, so it stays 0
         * (TYPE_ITEM_NOL) unless setItemType is called or a mapper fills it.
         */
        private int itemType;
        private String adordersn;
        //秒杀
        private double activityprice;
        /**
         * Typed Object, so whatever value is stored comes back untyped. With Gson, a JSON object
         * here arrives as a map, an array as a list and a number as a Double. Callers must check
         * the runtime type before casting.
         */
        private Object sku;
        private Object activity_sku;
        private int activityId;
        private int ActivityProductsId;
        private int ActivityStorage;
        private int weizhi;
        private boolean IsImportant;
        private int VIP;
        private int Money;
        private String EndDate;
        private int  State;
        //砍价
        private int isbargaining;
        private String Memo;
        private double DiscountPrice;
        private double BargainingPrice;
        //最新分类
        private int producttype;
        private boolean IsNewProduct;
        private String recommend;
        /**
         * With a field-based mapper such as Gson, the JSON key matched is this field name with its
         * capital I, not the accessor name isOriginalprice.
         */
        private boolean IsOriginalprice;
        private int userlevel;

        private String biaoqian;
        private String boutique;
        private String coupon;
        private String couponmemo;
        /**
         * Both dimensions default to 0 when absent. A caller computing an aspect ratio must check
         * for 0 first, because integer 300 / 0 throws ArithmeticException and float 300f / 0 gives
         * Infinity.
         */
        private int gifheight;
        private int gifwidth;
        private String moneymemo;
        private String storelabel;
        /**
         * An int here, while ProductlistBean.isvirtual is a String. Copying the value between the
         * two classes needs an explicit conversion.
         */
        private int isvirtual;
        private int hits;
        /**
         * Nested product records for this row. The list is null until set, and toString does not
         * print it.
         */
        private List<ProductlistBean> productlist;

        /**
         * Accessor named for the property originalprice, so bean-style tools see that name rather
         * than the field name IsOriginalprice.
         */
        public boolean isOriginalprice() {
            return IsOriginalprice;
        }

        public void setOriginalprice(boolean originalprice) {
            IsOriginalprice = originalprice;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        /**
         * Reads the same shopname field as getShopname, and setShopName writes it. A value written
         * through either pair is seen by both getters.
         */
        public String getShopName() {
            return shopname;
        }

        public void setShopName(String shopName) {
            this.shopname = shopName;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public boolean isNewProduct() {
            return IsNewProduct;
        }

        public void setNewProduct(boolean newProduct) {
            IsNewProduct = newProduct;
        }

        public int getProducttype() {
            return producttype;
        }

        public void setProducttype(int producttype) {
            this.producttype = producttype;
        }

        /**
         * DiscountPrice and BargainingPrice are stored independently. Nothing checks that one is
         * below the other or that either is non-negative.
         */
        public double getDiscountPrice() {
            return DiscountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            DiscountPrice = discountPrice;
        }

        public double getBargainingPrice() {
            return BargainingPrice;
        }

        public void setBargainingPrice(double bargainingPrice) {
            BargainingPrice = bargainingPrice;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String memo) {
            Memo = memo;
        }

        /**
         * Held as an int rather than a boolean, so callers compare it with a number. It defaults
         * to 0 when absent.
         */
        public int getIsbargaining() {
            return isbargaining;
        }

        public void setIsbargaining(int isbargaining) {
            this.isbargaining = isbargaining;
        }

        public String getAdordersn() {
            return adordersn;
        }

        public void setAdordersn(String adordersn) {
            this.adordersn = adordersn;
        }

        public List<ProductDetailBean.Attr> getAttr() {
            return attr;
        }

        public void setAttr(List<ProductDetailBean.Attr> attr) {
            this.attr = attr;
        }

        /**
         * Called by a multi-type adapter to choose the row layout. It returns the stored code
         * unchanged, so an entry never given a type renders with the layout registered for 0.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Set this before the entry reaches the adapter. Changing it after a row is shown takes
         * effect only when the adapter rebinds or recreates that row.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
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

        /**
         * memberprice and marketprice are separate doubles with no enforced ordering. A view
         * showing both as a discount must handle memberprice being the larger value or 0.
         */
        public double getMemberprice() {
            return memberprice;
        }

        public void setMemberprice(double memberprice) {
            this.memberprice = memberprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getShopid() {
            return shopid;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        /**
         * Prices are doubles, so sums need rounding before display. For example, 0.1 + 0.2 yields
         * 0.30000000000000004.
         */
        public double getShippingfee() {
            return shippingfee;
        }

        public void setShippingfee(double shippingfee) {
            this.shippingfee = shippingfee;
        }

        public int getShoptype() {
            return shoptype;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
        }

        public int getCoupons() {
            return coupons;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public int getSkucount() {
            return skucount;
        }

        public void setSkucount(int skucount) {
            this.skucount = skucount;
        }

        /**
         * The bean convention for a boolean field named isad produces the accessor name isIsad. It
         * defaults to false when absent.
         */
        public boolean isIsad() {
            return isad;
        }

        public void setIsad(boolean isad) {
            this.isad = isad;
        }

        public String getShopno() {
            return shopno;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public String getBoutique() {
            return boutique;
        }

        public void setBoutique(String boutique) {
            this.boutique = boutique;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getCouponmemo() {
            return couponmemo;
        }

        public void setCouponmemo(String couponmemo) {
            this.couponmemo = couponmemo;
        }

        /**
         * Returns 0 when no height was supplied; see the field note before using it as a divisor.
         */
        public int getGifheight() {
            return gifheight;
        }

        public void setGifheight(int gifheight) {
            this.gifheight = gifheight;
        }

        public int getGifwidth() {
            return gifwidth;
        }

        public void setGifwidth(int gifwidth) {
            this.gifwidth = gifwidth;
        }

        public String getMoneymemo() {
            return moneymemo;
        }

        public void setMoneymemo(String moneymemo) {
            this.moneymemo = moneymemo;
        }

        public String getStorelabel() {
            return storelabel;
        }

        public void setStorelabel(String storelabel) {
            this.storelabel = storelabel;
        }

        /**
         * Returns the int form of the flag. The nested ProductlistBean.getIsvirtual returns a
         * String for the same name.
         */
        public int getIsvirtual() {
            return isvirtual;
        }

        public void setIsvirtual(int isvirtual) {
            this.isvirtual = isvirtual;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        /**
         * Returns null, not an empty list, when nothing was set.
         */
        public List<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        /**
         * Prints the identity, price, shop and flash-sale fields plus itemType, userlevel and
         * adordersn. It leaves out productlist, attr, the bargain and new-category fields and
         * several label fields, so a log line does not show those. Null strings appear as 'null'
         * inside the quotes.
         */
        @Override
        public String
        toString() {
            return "ListBean{" +
                    "id=" + id +
                    ", productname='" + productname + '\'' +
                    ", marketprice=" + marketprice +
                    ", memberprice=" + memberprice +
                    ", buycount=" + buycount +
                    ", picurl='" + picurl + '\'' +
                    ", shopid=" + shopid +
                    ", shopname='" + shopname + '\'' +
                    ", region='" + region + '\'' +
                    ", shippingfee=" + shippingfee +
                    ", shoptype=" + shoptype +
                    ", coupons=" + coupons +
                    ", skucount=" + skucount +
                    ", isad=" + isad +
                    ", shopno='" + shopno + '\'' +
                    ", itemType=" + itemType +
                    ", activityprice=" + activityprice +
                    ", sku=" + sku +
                    ", activity_sku=" + activity_sku +
                    ", activityId=" + activityId +
                    ", ActivityProductsId=" + ActivityProductsId +
                    ", ActivityStorage=" + ActivityStorage +
                    ", weizhi=" + weizhi +
                    ", IsImportant=" + IsImportant +
                    ", VIP=" + VIP +
                    ", Money=" + Money +
                    ", EndDate='" + EndDate + '\'' +
                    ", State=" + State +
                    ", userlevel=" + userlevel +
                    ", adordersn='" + adordersn + '\'' +
                    '}';
        }

        /**
         * Full product record nested inside a ListBean. It has no toString, so printing one gives
         * only the class name and hash code.
         */
        public static class ProductlistBean{
            private int id;
            private String productnumber;
            private String productname;
            private String shortproductname;
            private int shopId;
            /**
             * Many yes/no flags in this class are Strings, not booleans: isapprove, isalert,
             * isonsale, isnew, isdel, ishot and others. Tests must compare text and treat null as
             * absent.
             */
            private String isapprove;
            private String isalert;
            /**
             * Typed Object like several other fields here, so the stored value's runtime type must
             * be checked before use.
             */
            private Object ispintuan;
            private int activityId;
            private String isonsale;
            private int brandid;
            private int supplierid;
            private int columnid;
            private int prdtypeid;
            private String brandname;
            private int storage;
            private int minbuynum;
            private String unit;
            private double shippingfee;
            /**
             * weight and WeightValue are two independent ints. Setting one does not change the
             * other.
             */
            private int weight;
            private int WeightValue;
            private String shelfreason;
            /**
             * Stored as given with no format check. An empty or null value reaches any player or
             * image loader unchanged.
             */
            private String video_url;
            private String video_pic;
            private double activityprice;
            /**
             * Typed Object, unlike the String dates addtime and modifydate, so its form depends on
             * what was stored.
             */
            private Object dateproduction;
            private String warrantyperiod;
            private String pdt_desc;
            private int shopaddressid;
            private String store_place;
            private String isautomemberprice;
            private double memberprice;
            private String isnew;
            private int sort_all;
            private int sort;
            /**
             * Kept as raw text. No parsing or time-zone handling happens in this class.
             */
            private String addtime;
            /**
             * A String, while the enclosing ListBean keeps isvirtual as an int.
             */
            private String isvirtual;
            private String isdel;
            private String isspecialoffer;
            private int shopcategoryid;
            private String shortcontent;
            private int buycount;
            private String isrecommond;
            private int reviewcount;
            private int isbargaining;
            private double marketprice;
            private String ishot;
            private String ispresent;
            private String content;
            private String spec;
            private int orders;
            private String ischangebuy;
            private String tags;
            private int templateid;
            /**
             * changescoreprice and changescore are doubles, while changebuyprice and
             * changebuyneedprice are ints. Fractional values survive only in the double fields.
             */
            private double changescoreprice;
            private String ischange;
            private String seotitle;
            private String seodescription;
            private String seokeywords;
            private Object distributionAmount;
            private String spec_desc;
            private int changebuyprice;
            private int score;
            private int changebuyneedprice;
            private String coltitle;
            private int collectcount;
            private String modifydate;
            private String picurl;
            private int starcount;
            private int alertcount;
            /**
             * festivalList and identityList are typed Object even though their names suggest
             * lists. A caller must check for a List before iterating.
             */
            private Object festivalList;
            private double changescore;
            private int discount;
            private int hits;
            private Object identityList;
            /**
             * The four sale_* and price_type fields are untyped Objects and are null when absent.
             */
            private Object sale_type;
            private Object sale_num;
            private Object price_type;
            private Object sale_unit;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProductnumber() {
                return productnumber;
            }

            public void setProductnumber(String productnumber) {
                this.productnumber = productnumber;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getShortproductname() {
                return shortproductname;
            }

            public void setShortproductname(String shortproductname) {
                this.shortproductname = shortproductname;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public String getIsapprove() {
                return isapprove;
            }

            public void setIsapprove(String isapprove) {
                this.isapprove = isapprove;
            }

            public String getIsalert() {
                return isalert;
            }

            public void setIsalert(String isalert) {
                this.isalert = isalert;
            }

            /**
             * Returns an Object, so a caller expecting a number or a flag string must test with
             * instanceof first.
             */
            public Object getIspintuan() {
                return ispintuan;
            }

            public void setIspintuan(Object ispintuan) {
                this.ispintuan = ispintuan;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getIsonsale() {
                return isonsale;
            }

            public void setIsonsale(String isonsale) {
                this.isonsale = isonsale;
            }

            public int getBrandid() {
                return brandid;
            }

            public void setBrandid(int brandid) {
                this.brandid = brandid;
            }

            public int getSupplierid() {
                return supplierid;
            }

            public void setSupplierid(int supplierid) {
                this.supplierid = supplierid;
            }

            public int getColumnid() {
                return columnid;
            }

            public void setColumnid(int columnid) {
                this.columnid = columnid;
            }

            public int getPrdtypeid() {
                return prdtypeid;
            }

            public void setPrdtypeid(int prdtypeid) {
                this.prdtypeid = prdtypeid;
            }

            public String getBrandname() {
                return brandname;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public int getStorage() {
                return storage;
            }

            public void setStorage(int storage) {
                this.storage = storage;
            }

            public int getMinbuynum() {
                return minbuynum;
            }

            public void setMinbuynum(int minbuynum) {
                this.minbuynum = minbuynum;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public double getShippingfee() {
                return shippingfee;
            }

            public void setShippingfee(double shippingfee) {
                this.shippingfee = shippingfee;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            /**
             * Backed by the capitalized field WeightValue, which a field-based mapper matches by
             * that exact name.
             */
            public int getWeightValue() {
                return WeightValue;
            }

            public void setWeightValue(int weightValue) {
                WeightValue = weightValue;
            }

            public String getShelfreason() {
                return shelfreason;
            }

            public void setShelfreason(String shelfreason) {
                this.shelfreason = shelfreason;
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
                this.video_pic = video_pic;
            }

            public double getActivityprice() {
                return activityprice;
            }

            public void setActivityprice(double activityprice) {
                this.activityprice = activityprice;
            }

            public Object getDateproduction() {
                return dateproduction;
            }

            public void setDateproduction(Object dateproduction) {
                this.dateproduction = dateproduction;
            }

            public String getWarrantyperiod() {
                return warrantyperiod;
            }

            public void setWarrantyperiod(String warrantyperiod) {
                this.warrantyperiod = warrantyperiod;
            }

            public String getPdt_desc() {
                return pdt_desc;
            }

            public void setPdt_desc(String pdt_desc) {
                this.pdt_desc = pdt_desc;
            }

            public int getShopaddressid() {
                return shopaddressid;
            }

            public void setShopaddressid(int shopaddressid) {
                this.shopaddressid = shopaddressid;
            }

            public String getStore_place() {
                return store_place;
            }

            public void setStore_place(String store_place) {
                this.store_place = store_place;
            }

            public String getIsautomemberprice() {
                return isautomemberprice;
            }

            public void setIsautomemberprice(String isautomemberprice) {
                this.isautomemberprice = isautomemberprice;
            }

            public double getMemberprice() {
                return memberprice;
            }

            public void setMemberprice(double memberprice) {
                this.memberprice = memberprice;
            }

            public String getIsnew() {
                return isnew;
            }

            public void setIsnew(String isnew) {
                this.isnew = isnew;
            }

            public int getSort_all() {
                return sort_all;
            }

            public void setSort_all(int sort_all) {
                this.sort_all = sort_all;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            /**
             * Returns text. Compare with equals and allow for null; do not compare with ==.
             */
            public String getIsvirtual() {
                return isvirtual;
            }

            public void setIsvirtual(String isvirtual) {
                this.isvirtual = isvirtual;
            }

            public String getIsdel() {
                return isdel;
            }

            public void setIsdel(String isdel) {
                this.isdel = isdel;
            }

            public String getIsspecialoffer() {
                return isspecialoffer;
            }

            public void setIsspecialoffer(String isspecialoffer) {
                this.isspecialoffer = isspecialoffer;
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

            public int getBuycount() {
                return buycount;
            }

            public void setBuycount(int buycount) {
                this.buycount = buycount;
            }

            public String getIsrecommond() {
                return isrecommond;
            }

            public void setIsrecommond(String isrecommond) {
                this.isrecommond = isrecommond;
            }

            public int getReviewcount() {
                return reviewcount;
            }

            public void setReviewcount(int reviewcount) {
                this.reviewcount = reviewcount;
            }

            public int getIsbargaining() {
                return isbargaining;
            }

            public void setIsbargaining(int isbargaining) {
                this.isbargaining = isbargaining;
            }

            public double getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }

            public String getIshot() {
                return ishot;
            }

            public void setIshot(String ishot) {
                this.ishot = ishot;
            }

            public String getIspresent() {
                return ispresent;
            }

            public void setIspresent(String ispresent) {
                this.ispresent = ispresent;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public int getOrders() {
                return orders;
            }

            public void setOrders(int orders) {
                this.orders = orders;
            }

            public String getIschangebuy() {
                return ischangebuy;
            }

            public void setIschangebuy(String ischangebuy) {
                this.ischangebuy = ischangebuy;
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

            public double getChangescoreprice() {
                return changescoreprice;
            }

            public void setChangescoreprice(double changescoreprice) {
                this.changescoreprice = changescoreprice;
            }

            public String getIschange() {
                return ischange;
            }

            public void setIschange(String ischange) {
                this.ischange = ischange;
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

            /**
             * Untyped amount. With Gson, a JSON number here becomes a Double, so cast accordingly.
             */
            public Object getDistributionAmount() {
                return distributionAmount;
            }

            public void setDistributionAmount(Object distributionAmount) {
                this.distributionAmount = distributionAmount;
            }

            public String getSpec_desc() {
                return spec_desc;
            }

            public void setSpec_desc(String spec_desc) {
                this.spec_desc = spec_desc;
            }

            public int getChangebuyprice() {
                return changebuyprice;
            }

            public void setChangebuyprice(int changebuyprice) {
                this.changebuyprice = changebuyprice;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getChangebuyneedprice() {
                return changebuyneedprice;
            }

            public void setChangebuyneedprice(int changebuyneedprice) {
                this.changebuyneedprice = changebuyneedprice;
            }

            public String getColtitle() {
                return coltitle;
            }

            public void setColtitle(String coltitle) {
                this.coltitle = coltitle;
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

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public int getStarcount() {
                return starcount;
            }

            public void setStarcount(int starcount) {
                this.starcount = starcount;
            }

            public int getAlertcount() {
                return alertcount;
            }

            public void setAlertcount(int alertcount) {
                this.alertcount = alertcount;
            }

            public Object getFestivalList() {
                return festivalList;
            }

            public void setFestivalList(Object festivalList) {
                this.festivalList = festivalList;
            }

            public double getChangescore() {
                return changescore;
            }

            public void setChangescore(double changescore) {
                this.changescore = changescore;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public int getHits() {
                return hits;
            }

            public void setHits(int hits) {
                this.hits = hits;
            }

            public Object getIdentityList() {
                return identityList;
            }

            public void setIdentityList(Object identityList) {
                this.identityList = identityList;
            }

            /**
             * The getters for sale_type, sale_num, price_type and sale_unit all return raw Objects
             * with no conversion.
             */
            public Object getSale_type() {
                return sale_type;
            }

            public void setSale_type(Object sale_type) {
                this.sale_type = sale_type;
            }

            public Object getSale_num() {
                return sale_num;
            }

            public void setSale_num(Object sale_num) {
                this.sale_num = sale_num;
            }

            public Object getPrice_type() {
                return price_type;
            }

            public void setPrice_type(Object price_type) {
                this.price_type = price_type;
            }

            public Object getSale_unit() {
                return sale_unit;
            }

            public void setSale_unit(Object sale_unit) {
                this.sale_unit = sale_unit;
            }
        }
    }
}
