/*
 * Holds one parsed JSON object of user, order, shop and promotion figures as plain fields, with
 * nested static classes for the "activity", "noticelist", "toptip" and "shop" sub-objects, and
 * notice items as a list inside the notice bean. Gson fills every field by reflection, matching
 * each JSON key to the field name or to its @SerializedName value. Callers then read the result
 * through the getters. There is no logic, validation or shared state, so values arrive exactly as
 * the JSON gives them. A key missing from the JSON leaves its field at the Java default: 0, false
 * or null.
 */
package com.cn.nordenor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserShopDataModel {

    /**
     * Integer fields go through Gson's int parsing, so a fractional JSON value such as 3.5 fails
     * the whole parse. A numeric string such as "3" is accepted as 3.
     */
    private int all_product_count;
    /**
     * Amounts are doubles, so a JSON integer such as 12 is read as 12.0. Decimal fractions such as
     * 0.1 are held as the nearest binary value.
     */
    private double allJiesuanOrderAmount;
    private int aftersale;
    /**
     * The field is read from the key spelled exactly "acitvitytips". Correcting the spelling in
     * the field alone would stop this value from being filled.
     */
    private String acitvitytips;
    private String about_url;
    private int done_order;
    private String haocha;
    private String tj_url;
    private String yanxuan;
    /**
     * Gson's boolean parsing accepts JSON true/false and the strings "true"/"false", but a JSON
     * number such as 1 or 0 raises a parse error here.
     */
    private boolean islive;
    private String pintuan;
    private double total_orderamount;
    private double today_orderamount;
    private int wait_recive;
    /**
     * The wait_* counters default to 0 when their key is absent, so a zero here cannot be told
     * apart from a missing key.
     */
    private int wait_pay;
    private int wait_comment;
    private int sale_count;
    private int kebaoming;
    private String baokuan;
    private String baokuan_alert;
    private double zhekou;
    /**
     * The capitalized field reads the key "AuthenticationType" with a capital A. The setters below
     * assign it without this. because their parameter names differ in case.
     */
    private int AuthenticationType;
    private String AuthenticationContent;
    private int yestoday_ordernum;
    private String userpicurl;
    private int mess_count;
    /**
     * Being a String, this field takes a JSON string as is, and a JSON number such as 120 as the
     * text "120".
     */
    private String jifen;
    private String yanxuan_alert;
    private double yestoday_orderamount;
    private int userid;
    private String pintuantips;
    private int wait_shipping;
    /**
     * The annotation fixes the key as "activity", the same name Gson would use by default. This
     * lets the field be renamed without changing the key it reads.
     */
    @SerializedName("activity")
    private ActivityBean activity;
    private double tixianmoney;
    private int fav_shop_count;
    private String username;
    /**
     * The object stays null when "noticelist" is absent or null, so callers must check it before
     * calling getList().
     */
    private NoticelistBean noticelist;
    private int rank_points;
    private int today_ordernum;
    private String jifen_alert;
    private int fav_count;
    /**
     * Filled from the "toptip" object, and null when that key is missing.
     */
    private ToptipBean toptip;
    private double jiesheng;
    /**
     * The shop details come from the nested "shop" object. Because ShopBean uses capitalized field
     * names, its keys inside that object must be capitalized too.
     */
    private ShopBean shop;

    /**
     * Gson's reflective parsing writes fields directly and does not call these getters or the
     * setters below. Logic added to an accessor therefore does not run while parsing, only when
     * app code calls it.
     */
    public String getAbout_url() {
        return about_url;
    }

    public String getAcitvitytips() {
        return acitvitytips;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public int getAftersale() {
        return aftersale;
    }

    public double getAllJiesuanOrderAmount() {
        return allJiesuanOrderAmount;
    }

    public int getAll_product_count() {
        return all_product_count;
    }

    public String getAuthenticationContent() {
        return AuthenticationContent;
    }

    public int getAuthenticationType() {
        return AuthenticationType;
    }

    public String getBaokuan() {
        return baokuan;
    }

    public String getBaokuan_alert() {
        return baokuan_alert;
    }

    public int getDone_order() {
        return done_order;
    }

    public int getFav_count() {
        return fav_count;
    }

    public int getFav_shop_count() {
        return fav_shop_count;
    }

    public String getHaocha() {
        return haocha;
    }

    /**
     * Returns 0.0 when "jiesheng" was absent, the same as an explicit zero.
     */
    public double getJiesheng() {
        return jiesheng;
    }

    public String getJifen() {
        return jifen;
    }

    public String getJifen_alert() {
        return jifen_alert;
    }

    public int getKebaoming() {
        return kebaoming;
    }

    public int getMess_count() {
        return mess_count;
    }

    /**
     * Returns the stored NoticelistBean itself, not a copy, so changes made through it change this
     * model.
     */
    public NoticelistBean getNoticelist() {
        return noticelist;
    }

    public String getPintuan() {
        return pintuan;
    }

    public String getPintuantips() {
        return pintuantips;
    }

    public int getRank_points() {
        return rank_points;
    }

    public int getSale_count() {
        return sale_count;
    }

    /**
     * May return null, so a chained call such as getShop().getShopName() throws when "shop" was
     * missing.
     */
    public ShopBean getShop() {
        return shop;
    }

    public double getTixianmoney() {
        return tixianmoney;
    }

    public String getTj_url() {
        return tj_url;
    }

    public double getToday_orderamount() {
        return today_orderamount;
    }

    public int getToday_ordernum() {
        return today_ordernum;
    }

    public ToptipBean getToptip() {
        return toptip;
    }

    public double getTotal_orderamount() {
        return total_orderamount;
    }

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserpicurl() {
        return userpicurl;
    }

    public int getWait_comment() {
        return wait_comment;
    }

    public int getWait_pay() {
        return wait_pay;
    }

    public int getWait_recive() {
        return wait_recive;
    }

    public int getWait_shipping() {
        return wait_shipping;
    }

    public String getYanxuan() {
        return yanxuan;
    }

    public String getYanxuan_alert() {
        return yanxuan_alert;
    }

    public double getYestoday_orderamount() {
        return yestoday_orderamount;
    }

    public int getYestoday_ordernum() {
        return yestoday_ordernum;
    }

    public double getZhekou() {
        return zhekou;
    }

    /**
     * The getter name is "is" plus the field name islive, so bean-style tools see a property
     * called "islive". Gson ignores this name and uses the field.
     */
    public boolean isIslive() {
        return islive;
    }

    /**
     * The setters only serve code that builds or changes the model by hand. JSON parsing fills the
     * same fields without them.
     */
    public void setAbout_url(String about_url) {
        this.about_url = about_url;
    }

    public void setAcitvitytips(String acitvitytips) {
        this.acitvitytips = acitvitytips;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setAftersale(int aftersale) {
        this.aftersale = aftersale;
    }

    public void setAllJiesuanOrderAmount(double allJiesuanOrderAmount) {
        this.allJiesuanOrderAmount = allJiesuanOrderAmount;
    }

    public void setAll_product_count(int all_product_count) {
        this.all_product_count = all_product_count;
    }

    /**
     * Assigns to the capitalized field without this., which works because the parameter name
     * starts in lower case.
     */
    public void setAuthenticationContent(String authenticationContent) {
        AuthenticationContent = authenticationContent;
    }

    public void setAuthenticationType(int authenticationType) {
        AuthenticationType = authenticationType;
    }

    public void setBaokuan(String baokuan) {
        this.baokuan = baokuan;
    }

    public void setBaokuan_alert(String baokuan_alert) {
        this.baokuan_alert = baokuan_alert;
    }

    public void setDone_order(int done_order) {
        this.done_order = done_order;
    }

    public void setFav_count(int fav_count) {
        this.fav_count = fav_count;
    }

    public void setFav_shop_count(int fav_shop_count) {
        this.fav_shop_count = fav_shop_count;
    }

    public void setHaocha(String haocha) {
        this.haocha = haocha;
    }

    public void setIslive(boolean islive) {
        this.islive = islive;
    }

    public void setJiesheng(double jiesheng) {
        this.jiesheng = jiesheng;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public void setJifen_alert(String jifen_alert) {
        this.jifen_alert = jifen_alert;
    }

    public void setKebaoming(int kebaoming) {
        this.kebaoming = kebaoming;
    }

    public void setMess_count(int mess_count) {
        this.mess_count = mess_count;
    }

    public void setNoticelist(NoticelistBean noticelist) {
        this.noticelist = noticelist;
    }

    public void setPintuan(String pintuan) {
        this.pintuan = pintuan;
    }

    public void setPintuantips(String pintuantips) {
        this.pintuantips = pintuantips;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    public void setSale_count(int sale_count) {
        this.sale_count = sale_count;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public void setTixianmoney(double tixianmoney) {
        this.tixianmoney = tixianmoney;
    }

    public void setTj_url(String tj_url) {
        this.tj_url = tj_url;
    }

    public void setToday_orderamount(double today_orderamount) {
        this.today_orderamount = today_orderamount;
    }

    public void setToday_ordernum(int today_ordernum) {
        this.today_ordernum = today_ordernum;
    }

    public void setToptip(ToptipBean toptip) {
        this.toptip = toptip;
    }

    public void setTotal_orderamount(double total_orderamount) {
        this.total_orderamount = total_orderamount;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpicurl(String userpicurl) {
        this.userpicurl = userpicurl;
    }

    public void setWait_comment(int wait_comment) {
        this.wait_comment = wait_comment;
    }

    public void setWait_pay(int wait_pay) {
        this.wait_pay = wait_pay;
    }

    public void setWait_recive(int wait_recive) {
        this.wait_recive = wait_recive;
    }

    public void setWait_shipping(int wait_shipping) {
        this.wait_shipping = wait_shipping;
    }

    public void setYanxuan(String yanxuan) {
        this.yanxuan = yanxuan;
    }

    public void setYanxuan_alert(String yanxuan_alert) {
        this.yanxuan_alert = yanxuan_alert;
    }

    public void setYestoday_orderamount(double yestoday_orderamount) {
        this.yestoday_orderamount = yestoday_orderamount;
    }

    public void setYestoday_ordernum(int yestoday_ordernum) {
        this.yestoday_ordernum = yestoday_ordernum;
    }

    public void setZhekou(double zhekou) {
        this.zhekou = zhekou;
    }

    /**
     * Being static, instances need no enclosing UserShopDataModel, so Gson can create it on its
     * own for the "activity" object. Its keys are the explicit names in the annotations.
     */
    public static class ActivityBean {
        /**
         * The start time is kept as the raw JSON string. Nothing here parses it into a date, so
         * format checks belong to the caller.
         */
        @SerializedName("starttime")
        private String starttime;
        @SerializedName("activityid")
        private int activityid;
        @SerializedName("picurl")
        private String picurl;
        @SerializedName("platid")
        private int platid;
        @SerializedName("title")
        private String title;
        /**
         * This zhekou has no annotation and reads the "zhekou" key inside "activity". It is
         * separate from the outer zhekou, which reads the top-level key.
         */
        private double zhekou;

        public int getActivityid() {
            return activityid;
        }

        public String getPicurl() {
            return picurl;
        }

        public int getPlatid() {
            return platid;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getTitle() {
            return title;
        }

        public double getZhekou() {
            return zhekou;
        }

        public void setActivityid(int activityid) {
            this.activityid = activityid;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setPlatid(int platid) {
            this.platid = platid;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setZhekou(double zhekou) {
            this.zhekou = zhekou;
        }
    }

    /**
     * Wraps the "noticelist" object: a "more_url" string plus a "list" array of notice items.
     */
    public static class NoticelistBean {
        private String more_url;
        /**
         * Gson uses the declared element type ListBean to build each array entry. An absent "list"
         * leaves this null rather than an empty list.
         */
        private List<ListBean> list;

        /**
         * Returns the stored list reference, so adding or removing items through it changes this
         * bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public String getMore_url() {
            return more_url;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        /**
         * Each element of the "list" array becomes one ListBean, holding an int id and title and
         * url strings.
         */
        public static class ListBean {
            private int id;
            private String title;
            private String url;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Holds the "toptip" object's code, userName, path, tips, url and miniprogramType values
     * exactly as read. Nothing here checks or combines them.
     */
    public static class ToptipBean {
        private int code;
        private String userName;
        private String path;
        private String tips;
        private String url;
        /**
         * Defaults to 0 when the key is absent, so callers that branch on this value see the same
         * number whether it was sent as 0 or left out.
         */
        private int miniprogramType;

        public int getCode() {
            return code;
        }

        public int getMiniprogramType() {
            return miniprogramType;
        }

        public String getPath() {
            return path;
        }

        public String getTips() {
            return tips;
        }

        public String getUrl() {
            return url;
        }

        public String getUserName() {
            return userName;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMiniprogramType(int miniprogramType) {
            this.miniprogramType = miniprogramType;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Every field keeps its exact capitalization as the JSON key, for example "ShopId" and not
     * "shopId". Only picurl is lower case and reads "picurl".
     */
    public static class ShopBean {
        private int ShopId;
        private String ShopNo;
        private String ShopName;
        private int UserId;
        private int ShopType;
        private String Contacter;
        private String State;
        private String CompanyName;
        private String LicenseNo;
        private String LicensePic;
        private String Address;
        private String CreateDate;
        private String EndDate;
        private int IsShop;
        private String PC_TopAD;
        private String Mobile;
        private String Pic_List;
        private String ShopDescript;
        private double Money;
        /**
         * Lng, Lat and Distance are plain doubles with no range checks, and stay 0.0 when their
         * keys are missing.
         */
        private double Lng;
        private double Lat;
        private double Distance;
        private String picurl;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON token. With default
         * settings, an object becomes a map, an array a list, a string a String, a boolean a
         * Boolean, and a number a Double; for example, 3 arrives as 3.0. Callers must test with
         * instanceof before casting.
         */
        private Object ManageType;
        private int Person;
        private String Remarks;
        private int ZoneId;
        private int StreetStatus;
        private String Color;
        private int CategoryID;
        private int VIP;
        private int ShopStatus;
        private int OrderFlag;
        private String WeChat;
        /**
         * Read from the key "IsImportant". Its getter isIsImportant() and setter setIsImportant()
         * follow the bean pattern for a property named "IsImportant".
         */
        private boolean IsImportant;
        private int Identification;
        private double CommissionRate;
        private String ShareShopDes;
        private String ShareProductDes;

        public String getAddress() {
            return Address;
        }

        public int getCategoryID() {
            return CategoryID;
        }

        public String getColor() {
            return Color;
        }

        public double getCommissionRate() {
            return CommissionRate;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public String getContacter() {
            return Contacter;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public double getDistance() {
            return Distance;
        }

        public String getEndDate() {
            return EndDate;
        }

        public int getIdentification() {
            return Identification;
        }

        public int getIsShop() {
            return IsShop;
        }

        public double getLat() {
            return Lat;
        }

        public String getLicenseNo() {
            return LicenseNo;
        }

        public String getLicensePic() {
            return LicensePic;
        }

        public double getLng() {
            return Lng;
        }

        /**
         * Returns whatever runtime type Gson chose for "ManageType", or null when the key is
         * missing or null.
         */
        public Object getManageType() {
            return ManageType;
        }

        public String getMobile() {
            return Mobile;
        }

        public double getMoney() {
            return Money;
        }

        public int getOrderFlag() {
            return OrderFlag;
        }

        public String getPC_TopAD() {
            return PC_TopAD;
        }

        public int getPerson() {
            return Person;
        }

        public String getPic_List() {
            return Pic_List;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getRemarks() {
            return Remarks;
        }

        public String getShareProductDes() {
            return ShareProductDes;
        }

        public String getShareShopDes() {
            return ShareShopDes;
        }

        public String getShopDescript() {
            return ShopDescript;
        }

        public int getShopId() {
            return ShopId;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getShopNo() {
            return ShopNo;
        }

        public int getShopStatus() {
            return ShopStatus;
        }

        public int getShopType() {
            return ShopType;
        }

        public String getState() {
            return State;
        }

        public int getStreetStatus() {
            return StreetStatus;
        }

        /**
         * Reads the Tel field declared at the end of the class. Field position does not affect
         * Java access or Gson's key matching.
         */
        public String getTel() {
            return Tel;
        }

        public int getUserId() {
            return UserId;
        }

        public int getVIP() {
            return VIP;
        }

        public String getWeChat() {
            return WeChat;
        }

        public int getZoneId() {
            return ZoneId;
        }

        public boolean isIsImportant() {
            return IsImportant;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public void setCategoryID(int categoryID) {
            CategoryID = categoryID;
        }

        public void setColor(String color) {
            Color = color;
        }

        public void setCommissionRate(double commissionRate) {
            CommissionRate = commissionRate;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setContacter(String contacter) {
            Contacter = contacter;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public void setDistance(double distance) {
            Distance = distance;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public void setIdentification(int identification) {
            Identification = identification;
        }

        public void setIsImportant(boolean isImportant) {
            IsImportant = isImportant;
        }

        public void setIsShop(int isShop) {
            IsShop = isShop;
        }

        public void setLat(double lat) {
            Lat = lat;
        }

        public void setLicenseNo(String licenseNo) {
            LicenseNo = licenseNo;
        }

        public void setLicensePic(String licensePic) {
            LicensePic = licensePic;
        }

        public void setLng(double lng) {
            Lng = lng;
        }

        public void setManageType(Object manageType) {
            ManageType = manageType;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        public void setMoney(double money) {
            Money = money;
        }

        public void setOrderFlag(int orderFlag) {
            OrderFlag = orderFlag;
        }

        /**
         * Uses this. because the parameter has the same name as the field and would otherwise
         * assign to itself.
         */
        public void setPC_TopAD(String PC_TopAD) {
            this.PC_TopAD = PC_TopAD;
        }

        public void setPerson(int person) {
            Person = person;
        }

        public void setPic_List(String pic_List) {
            Pic_List = pic_List;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public void setShareProductDes(String shareProductDes) {
            ShareProductDes = shareProductDes;
        }

        public void setShareShopDes(String shareShopDes) {
            ShareShopDes = shareShopDes;
        }

        public void setShopDescript(String shopDescript) {
            ShopDescript = shopDescript;
        }

        public void setShopId(int shopId) {
            ShopId = shopId;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public void setShopNo(String shopNo) {
            ShopNo = shopNo;
        }

        public void setShopStatus(int shopStatus) {
            ShopStatus = shopStatus;
        }

        public void setShopType(int shopType) {
            ShopType = shopType;
        }

        public void setState(String state) {
            State = state;
        }

        public void setStreetStatus(int streetStatus) {
            StreetStatus = streetStatus;
        }

        /**
         * Writes the Tel field declared below. Like the other setters, it is bypassed when Gson
         * parses the "Tel" key.
         */
        public void setTel(String tel) {
            Tel = tel;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public void setVIP(int VIP) {
            this.VIP = VIP;
        }

        public void setWeChat(String weChat) {
            WeChat = weChat;
        }

        public void setZoneId(int zoneId) {
            ZoneId = zoneId;
        }

        /**
         * The field reads the key "Tel". Its place after the methods changes nothing for parsing
         * or serialization.
         */
        private String Tel;


    }
}
