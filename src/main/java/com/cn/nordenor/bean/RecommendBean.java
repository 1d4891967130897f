/*
 * Carries one page of a product listing: paging counters plus a list of ListBean rows, each
 * describing one product offer with its prices, shop, activity and stock details. Both classes are
 * plain holders whose state changes only through their setters; none of the methods derive or
 * validate values. Numeric fields default to 0, booleans to false and references, including the
 * list, to null until a setter runs. Prices are held as doubles here, while PriceSpceModel keeps
 * its prices as strings, so moving values between the two needs explicit parsing or formatting.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class RecommendBean {

    /**
     * Counters are held as plain ints with no link to the size of list; nothing in the class keeps
     * them consistent with each other.
     */
    private int approvecount;
    private int curnum;
    private int downsalecount;
    private int onsalecount;
    /**
     * pages and curnum are stored exactly as set; the class does no bounds check of curnum against
     * pages.
     */
    private int pages;
    /**
     * Null until setList is called, so callers of getList must handle a missing list as well as an
     * empty one.
     */
    private List<ListBean> list;

    public int getApprovecount() {
        return approvecount;
    }

    public int getCurnum() {
        return curnum;
    }

    public int getDownsalecount() {
        return downsalecount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getOnsalecount() {
        return onsalecount;
    }

    public int getPages() {
        return pages;
    }

    public void setApprovecount(int approvecount) {
        this.approvecount = approvecount;
    }

    public void setCurnum(int curnum) {
        this.curnum = curnum;
    }

    public void setDownsalecount(int downsalecount) {
        this.downsalecount = downsalecount;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setOnsalecount(int onsalecount) {
        this.onsalecount = onsalecount;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * One product row; as a static nested class it can be created without a RecommendBean
     * instance.
     */
    public static class ListBean {

        private int activityId;
        /**
         * Several fields start with a capital letter; any tool that maps data by field name sees
         * these exact spellings, so renaming a field changes the name it is matched under.
         */
        private int ActivityProductsId;
        private int ActivityStorage;
        private String EndDate;
        private boolean IsImportant;
        private boolean IsOriginalprice;
        private String Memo;
        /**
         * Money, activityprice, marketprice, memberprice and shippingfee are doubles, so sums of
         * them can carry binary rounding error; format them before display.
         */
        private double Money;
        private int State;
        private int VIP;
        /**
         * Typed as Object, so readers must check the runtime type before casting; a null here
         * looks the same as a field that was never set.
         */
        private Object activity_sku;
        private double activityprice;
        private int buycount;
        private int coupons;
        private int id;
        private boolean isad;
        private double marketprice;
        private double memberprice;
        private String picurl;
        private String productname;
        private String region;
        private double shippingfee;
        private int shopid;
        private String shopname;
        private String shopno;
        private int shoptype;
        /**
         * Held as Object like activity_sku, with the same need for a runtime type check before
         * use.
         */
        private Object sku;
        private int skucount;
        private int userlevel;
        private int weizhi;

        public int getActivityId() {
            return activityId;
        }

        public int getActivityProductsId() {
            return ActivityProductsId;
        }

        public int getActivityStorage() {
            return ActivityStorage;
        }

        public Object getActivity_sku() {
            return activity_sku;
        }

        public double getActivityprice() {
            return activityprice;
        }

        public int getBuycount() {
            return buycount;
        }

        public int getCoupons() {
            return coupons;
        }

        public String getEndDate() {
            return EndDate;
        }

        public int getId() {
            return id;
        }

        /**
         * Named by putting is in front of the field name, so bean introspection derives a property
         * named isImportant rather than important.
         */
        public boolean isIsImportant() {
            return IsImportant;
        }

        public boolean isIsad() {
            return isad;
        }

        /**
         * This pair drops the field's Is prefix: isOriginalprice and setOriginalprice expose a
         * property called originalprice while the backing field is IsOriginalprice.
         */
        public boolean isOriginalprice() {
            return IsOriginalprice;
        }

        public double getMarketprice() {
            return marketprice;
        }

        public double getMemberprice() {
            return memberprice;
        }

        public String getMemo() {
            return Memo;
        }

        public double getMoney() {
            return Money;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getProductname() {
            return productname;
        }

        public String getRegion() {
            return region;
        }

        public double getShippingfee() {
            return shippingfee;
        }

        public int getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopno() {
            return shopno;
        }

        public int getShoptype() {
            return shoptype;
        }

        public Object getSku() {
            return sku;
        }

        /**
         * skucount is stored independently of sku; nothing here derives one from the other.
         */
        public int getSkucount() {
            return skucount;
        }

        public int getState() {
            return State;
        }

        public int getUserlevel() {
            return userlevel;
        }

        public int getVIP() {
            return VIP;
        }

        public int getWeizhi() {
            return weizhi;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setActivityProductsId(int ActivityProductsId) {
            this.ActivityProductsId = ActivityProductsId;
        }

        public void setActivityStorage(int ActivityStorage) {
            this.ActivityStorage = ActivityStorage;
        }

        public void setActivity_sku(Object activity_sku) {
            this.activity_sku = activity_sku;
        }

        public void setActivityprice(double activityprice) {
            this.activityprice = activityprice;
        }

        public void setBuycount(int buycount) {
            this.buycount = buycount;
        }

        public void setCoupons(int coupons) {
            this.coupons = coupons;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        /**
         * id is a plain int, so 0 can mean either an id of 0 or a row whose id was never set.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setIsImportant(boolean IsImportant) {
            this.IsImportant = IsImportant;
        }

        public void setIsad(boolean isad) {
            this.isad = isad;
        }

        public void setMarketprice(double marketprice) {
            this.marketprice = marketprice;
        }

        public void setMemberprice(int memberprice) {
            this.memberprice = memberprice;
        }

        public void setMemo(String Memo) {
            this.Memo = Memo;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public void setOriginalprice(boolean IsOriginalprice) {
            this.IsOriginalprice = IsOriginalprice;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setShippingfee(double shippingfee) {
            this.shippingfee = shippingfee;
        }

        public void setShopid(int shopid) {
            this.shopid = shopid;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setShopno(String shopno) {
            this.shopno = shopno;
        }

        public void setShoptype(int shoptype) {
            this.shoptype = shoptype;
        }

        public void setSku(Object sku) {
            this.sku = sku;
        }

        public void setSkucount(int skucount) {
            this.skucount = skucount;
        }

        public void setState(int State) {
            this.State = State;
        }

        public void setUserlevel(int userlevel) {
            this.userlevel = userlevel;
        }

        public void setVIP(int VIP) {
            this.VIP = VIP;
        }

        public void setWeizhi(int weizhi) {
            this.weizhi = weizhi;
        }
    }
}
