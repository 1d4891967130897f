/*
 * Holds a monthly card summary: an order count and several amounts at the top level, plus three
 * lists of nested beans that mirror the JSON sample in the header comment. quanList items carry a
 * title and an amount, wumenkan items are CouponBean entries, and each YuekaListBean holds its own
 * list of OrderitemBean order lines. No field of the top-level class has type CouponTypeBean; that
 * class is built through its constructor to group a CouponBean list under a type, title and
 * monthDisCount. Every field is plain get/set state with no checks, so absent keys leave lists
 * null and numbers zero.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class MonthCardBean {

    /**
     * lastmonthordercount : 2
     * quan_list : [{"title":"vip20后台测试20200204-优惠券-折扣券-95折"},{"title":"vip20后台测试20180205-优惠券-折扣券-91折"}]
     * wumenkan : [{"amount":"19","title":"无门槛无门槛","autoid":27,"id":34,"days":7,"unit":"折","orderamount":"19"}]
     * jiesheng_amount : 131.77
     * all_amount : 66.73
     * Month_Money : 0
     * wumenkan_amount : 284
     * lastmonthorderamount : 205.7
     */

    private int lastmonthordercount;//本月推广出的订单数量
    /**
     * All money amounts here are doubles, so the sample's Month_Money : 0 and wumenkan_amount :
     * 284 are held as 0.0 and 284.0.
     */
    private double jiesheng_amount;//本月节省的费用
    private double all_amount;//已经节省的总费用
    /**
     * The field starts with an upper-case letter and so matches the JSON key Month_Money; the
     * setter's parameter month_Money differs only in case, which is why the setter assigns without
     * this.
     */
    private double Month_Money;//金额
    private double wumenkan_amount;//百货卡
    private double lastmonthorderamount;//本月推广出的订单总金额
    /**
     * The sample's quan_list entries carry only title, so amount in each quanList stays 0.0 unless
     * the response adds it.
     */
    private List<quanList> quan_list;
    private List<CouponBean> wumenkan;
    /**
     * yueka_list does not appear in the header sample; until it is set the getter returns null, so
     * check before iterating.
     */
    private List<YuekaListBean> yueka_list;

    public double getAll_amount() {
        return all_amount;
    }

    public double getJiesheng_amount() {
        return jiesheng_amount;
    }

    public double getLastmonthorderamount() {
        return lastmonthorderamount;
    }

    public int getLastmonthordercount() {
        return lastmonthordercount;
    }

    public double getMonth_Money() {
        return Month_Money;
    }

    public List<quanList> getQuan_list() {
        return quan_list;
    }

    public List<CouponBean> getWumenkan() {
        return wumenkan;
    }

    public double getWumenkan_amount() {
        return wumenkan_amount;
    }

    public List<YuekaListBean> getYueka_list() {
        return yueka_list;
    }

    public void setAll_amount(double all_amount) {
        this.all_amount = all_amount;
    }

    public void setJiesheng_amount(double jiesheng_amount) {
        this.jiesheng_amount = jiesheng_amount;
    }

    public void setLastmonthorderamount(double lastmonthorderamount) {
        this.lastmonthorderamount = lastmonthorderamount;
    }

    public void setLastmonthordercount(int lastmonthordercount) {
        this.lastmonthordercount = lastmonthordercount;
    }

    public void setMonth_Money(double month_Money) {
        Month_Money = month_Money;
    }

    public void setQuan_list(List<quanList> quan_list) {
        this.quan_list = quan_list;
    }

    public void setWumenkan(List<CouponBean> wumenkan) {
        this.wumenkan = wumenkan;
    }

    public void setWumenkan_amount(double wumenkan_amount) {
        this.wumenkan_amount = wumenkan_amount;
    }

    public void setYueka_list(List<YuekaListBean> yueka_list) {
        this.yueka_list = yueka_list;
    }

    public static class quanList {
        /**
         * title : vip20后台测试20200204-优惠券-折扣券-95折
         */

        private String title;
        private double amount;

        public double getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The sample shows amount and orderamount as quoted strings such as "19" while the fields are
     * doubles, so the deserializer must accept numeric strings for these two fields.
     */
    public static class CouponBean {
        /**
         * amount : 19
         * title : 无门槛无门槛
         * autoid : 27
         * id : 34
         * days : 7
         * unit : 折
         * orderamount : 19
         */

        private double amount;
        private String title;
        /**
         * autoid and id are separate integers, and in the sample they differ (27 and 34), so code
         * looking up a coupon must use the one it means.
         */
        private int autoid;
        private int id;
        private int days;
        private String unit;
        private double orderamount;

        public double getAmount() {
            return amount;
        }

        public int getAutoid() {
            return autoid;
        }

        public int getDays() {
            return days;
        }

        public int getId() {
            return id;
        }

        public double getOrderamount() {
            return orderamount;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setAutoid(int autoid) {
            this.autoid = autoid;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderamount(double orderamount) {
            this.orderamount = orderamount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    /**
     * Unlike the top-level amounts, jiesheng and hbamount are Strings even though the sample shows
     * 13.55 and 80 as numbers. Callers must parse them, for example Double.parseDouble("13.55"),
     * before any arithmetic, and there an empty or non-numeric value throws NumberFormatException.
     */
    public static class YuekaListBean {
        /**
         * jiesheng : 13.55
         * hbamount : 80
         */

        private String head_url;
        private String jiesheng;
        private String hbamount;
        /**
         * Each entry carries its own order-line list, so a card summary nests three levels:
         * MonthCardBean, then YuekaListBean, then OrderitemBean.
         */
        private List<OrderitemBean> orderitem;

        public String getHbamount() {
            return hbamount;
        }

        public String getHead_url() {
            return head_url;
        }

        public String getJiesheng() {
            return jiesheng;
        }

        public List<OrderitemBean> getOrderitem() {
            return orderitem;
        }

        public void setHbamount(String hbamount) {
            this.hbamount = hbamount;
        }

        public void setHead_url(String head_url) {
            this.head_url = head_url;
        }

        public void setJiesheng(String jiesheng) {
            this.jiesheng = jiesheng;
        }

        public void setOrderitem(List<OrderitemBean> orderitem) {
            this.orderitem = orderitem;
        }

        /**
         * One order line. The header sample lists weight and market_price but not shop_price,
         * subtotal or product_img, which stay at 0.0 or null when a response omits them.
         */
        public static class OrderitemBean {
            /**
             * productname : cw管理员账号32
             * good_id : 1404
             * shiptotal : 4
             * product_attr : 颜色分类:需要发多少规格尺寸:A  S  M L
             * product_id : 4178
             * market_price : 987
             * weight : 3960
             * score : 80000
             * activityname :
             * orderid : 546
             * suitid : 8529
             * activityId : 0
             * ordernum : 10
             * is_yanxuan : false
             * commentid : 1624412446
             */

            private String productname;
            private int good_id;
            /**
             * shiptotal is a double even though the sample gives 4, whereas ordernum, score and
             * weight are ints.
             */
            private double shiptotal;
            private String product_attr;
            private int product_id;
            private double shop_price;
            private int score;
            private String activityname;
            private double subtotal;
            private int orderid;
            private int activityId;
            private int ordernum;
            /**
             * Boolean fields named is_... get accessors named isIs_yanxuan and isIs_baokuan; call
             * those names, not isYanxuan.
             */
            private boolean is_yanxuan;
            private boolean is_baokuan;
            /**
             * commentid is an int; the sample value 1624412446 fits below the int maximum of
             * 2147483647, and a larger id would not fit in this field.
             */
            private int commentid;
            private String product_img;
            private double market_price;
            private int suitid;
            /**
             * is_gift and is_real hold their codes as Strings, so compare them with equals, for
             * example "3".equals(getIs_gift()), which also returns false when the field is null,
             * rather than with == or as numbers.
             */
            private String is_gift;//是否为赠品：（1，普通；2，天天领；3，赠品）
            private String is_real;//是不是实物：（1，实物；2，虚拟）
            private int parent_id;//子商品ID
            private int weight;//商品重量
            private int changescore;
            private int columnid;//栏目ID
            private int item_id;//商品项ID
            private String product_attr_id;
            private String memo;//留言   order_coupon 的字段
            private String productnumber;//型号    order_coupon 的字段

            public int getActivityId() {
                return activityId;
            }

            public String getActivityname() {
                return activityname;
            }

            public int getChangescore() {
                return changescore;
            }

            public int getColumnid() {
                return columnid;
            }

            public int getCommentid() {
                return commentid;
            }

            public int getGood_id() {
                return good_id;
            }

            public String getIs_gift() {
                return is_gift;
            }

            public String getIs_real() {
                return is_real;
            }

            public int getItem_id() {
                return item_id;
            }

            public double getMarket_price() {
                return market_price;
            }

            public String getMemo() {
                return memo;
            }

            public int getOrderid() {
                return orderid;
            }

            public int getOrdernum() {
                return ordernum;
            }

            public int getParent_id() {
                return parent_id;
            }

            public String getProduct_attr() {
                return product_attr;
            }

            public String getProduct_attr_id() {
                return product_attr_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getProduct_img() {
                return product_img;
            }

            public String getProductname() {
                return productname;
            }

            public String getProductnumber() {
                return productnumber;
            }

            public int getScore() {
                return score;
            }

            public double getShiptotal() {
                return shiptotal;
            }

            public double getShop_price() {
                return shop_price;
            }

            public int getSuitid() {
                return suitid;
            }

            public double getSubtotal() {
                return subtotal;
            }

            public int getWeight() {
                return weight;
            }

            public boolean isIs_baokuan() {
                return is_baokuan;
            }

            public boolean isIs_yanxuan() {
                return is_yanxuan;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setActivityname(String activityname) {
                this.activityname = activityname;
            }

            public void setChangescore(int changescore) {
                this.changescore = changescore;
            }

            public void setColumnid(int columnid) {
                this.columnid = columnid;
            }

            public void setCommentid(int commentid) {
                this.commentid = commentid;
            }

            public void setGood_id(int good_id) {
                this.good_id = good_id;
            }

            public void setIs_baokuan(boolean is_baokuan) {
                this.is_baokuan = is_baokuan;
            }

            public void setIs_gift(String is_gift) {
                this.is_gift = is_gift;
            }

            public void setIs_real(String is_real) {
                this.is_real = is_real;
            }

            public void setIs_yanxuan(boolean is_yanxuan) {
                this.is_yanxuan = is_yanxuan;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public void setMarket_price(double market_price) {
                this.market_price = market_price;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
            }

            public void setOrdernum(int ordernum) {
                this.ordernum = ordernum;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public void setProduct_attr(String product_attr) {
                this.product_attr = product_attr;
            }

            public void setProduct_attr_id(String product_attr_id) {
                this.product_attr_id = product_attr_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setProduct_img(String product_img) {
                this.product_img = product_img;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public void setProductnumber(String productnumber) {
                this.productnumber = productnumber;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setShiptotal(double shiptotal) {
                this.shiptotal = shiptotal;
            }

            public void setShop_price(double shop_price) {
                this.shop_price = shop_price;
            }

            public void setSuitid(int suitid) {
                this.suitid = suitid;
            }

            public void setSubtotal(double subtotal) {
                this.subtotal = subtotal;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

        }
    }

    /**
     * Groups a CouponBean list under a type and a title with a monthDisCount figure. The no-arg
     * constructor leaves the list and title null and the numbers zero, so fill them with setters
     * before use.
     */
    public static class CouponTypeBean {
        private double monthDisCount;
        private String title;
        private List<CouponBean> couponBeanList;
        private int type;

        public CouponTypeBean() {
        }

        /**
         * Arguments come in the order type, title, monthDisCount, list, which differs from the
         * field declaration order; new CouponTypeBean(1, title, 0.95, coupons) sets type to 1 and
         * monthDisCount to 0.95.
         */
        public CouponTypeBean(int type, String title, double monthDisCount, List<CouponBean> couponBeanList) {
            this.monthDisCount = monthDisCount;
            this.title = title;
            this.couponBeanList = couponBeanList;
            this.type = type;
        }

        public List<CouponBean> getCouponBeanList() {
            return couponBeanList;
        }

        public double getMonthDisCount() {
            return monthDisCount;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setCouponBeanList(List<CouponBean> couponBeanList) {
            this.couponBeanList = couponBeanList;
        }

        public void setMonthDisCount(double monthDisCount) {
            this.monthDisCount = monthDisCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
