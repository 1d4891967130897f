/*
 * Plain data holder for a user-center payload: scalar counters and amounts, profile and background
 * strings, plus nested objects for a shop, menu entries, description lines, an Act record and a
 * list of WuliuBean entries. Each field has a bare getter and setter with no logic; nothing is
 * validated, copied or computed. The nested classes are static, so any code can create them
 * without an outer instance. WuliuBean nests InfoBean and ExpressBean, and ExpressBean holds a
 * list of TracesBean. Fields never set stay at Java defaults: 0, 0.0, false or null.
 */
package com.cn.nordenor.bean;

import java.util.List;

public class MeUserDataModel {

    /**
     * The int counters in this block (zuji, rank_points, fav_shop_count, wait_shipping and the
     * others) default to 0 when never set, so a missing value reads the same as a real zero.
     */
    private int zuji;
    private int rank_points;
    private int fav_shop_count;
    private int wait_shipping;
    /**
     * Amounts are held as double and read 0.0 when unset, which cannot be told apart from a real
     * zero amount.
     */
    private double today_orderamount;
    private int wait_recive;
    private String username;
    private double jiesheng;
    private String activitybgpic;
    private int wait_comment;
    private int mess_count;
    /**
     * The only capitalised name among these lowercase fields. Any name-based mapping, such as
     * Gson's default, needs the key spelled exactly UnionSignUp.
     */
    private int UnionSignUp;

    public int getUnionSignUp() {
        return UnionSignUp;
    }

    public void setUnionSignUp(int unionSignUp) {
        UnionSignUp = unionSignUp;
    }

    /**
     * Null until set. getDesc returns this same list object, not a copy, so a caller that adds or
     * removes entries changes the model itself.
     */
    private List<DescBean> desc;
    private double total_orderamount;
    private String userpicurl;
    private int wait_pay;
    private int aftersale;
    /**
     * A single nested object that stays null if never set, so callers must null-check it before
     * reading any Act field.
     */
    private Act act;

    public Act getAct() {
        return act;
    }

    public void setAct(Act act) {
        this.act = act;
    }

    /**
     * Boolean accessor formed by putting "is" in front of the whole field name isgetnewusercoupon,
     * which is why the prefix appears twice.
     */
    public boolean isIsgetnewusercoupon() {
        return isgetnewusercoupon;
    }

    public void setIsgetnewusercoupon(boolean isgetnewusercoupon) {
        this.isgetnewusercoupon = isgetnewusercoupon;
    }

    /**
     * Declared after its accessors. Java lets methods use instance fields declared later in the
     * class, so this placement has no effect on behaviour.
     */
    private boolean isgetnewusercoupon;
    private ShopBean shop;
    private int fav_count;
    /**
     * BackgroundPicurl and BackgroundUrl are two independent fields with separate accessors;
     * setting one leaves the other unchanged.
     */
    private String BackgroundPicurl;
    private String BackgroundUrl;
    /**
     * Entries stay in the order they were supplied. MenuBean has an orders field, but nothing in
     * this class sorts the list by it.
     */
    private List<MenuBean> menu;
    private String about_url;
    private String userid;
    private String sharereg_url;
    private String libaopic;
    private boolean showlibao;

    public List<WuliuBean> getWuliu() {
        return wuliu;
    }

    public void setWuliu(List<WuliuBean> wuliu) {
        this.wuliu = wuliu;
    }

    /**
     * Each WuliuBean groups an InfoBean, an ExpressBean, an address and a tracknum string. Like
     * the other lists, this one is returned by reference and stays null until set.
     */
    private List<WuliuBean> wuliu;

    public String getAbout_url() {
        return about_url;
    }

    public void setAbout_url(String about_url) {
        this.about_url = about_url;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSharereg_url() {
        return sharereg_url;
    }

    public void setSharereg_url(String sharereg_url) {
        this.sharereg_url = sharereg_url;
    }

    public String getLibaopic() {
        return libaopic;
    }

    public void setLibaopic(String libaopic) {
        this.libaopic = libaopic;
    }

    public boolean isShowlibao() {
        return showlibao;
    }

    public void setShowlibao(boolean showlibao) {
        this.showlibao = showlibao;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<MenuBean> menu) {
        this.menu = menu;
    }

    public String getBackgroundPicurl() {
        return BackgroundPicurl;
    }

    public void setBackgroundPicurl(String backgroundPicurl) {
        BackgroundPicurl = backgroundPicurl;
    }

    public int getZuji() {
        return zuji;
    }

    public void setZuji(int zuji) {
        this.zuji = zuji;
    }

    public int getRank_points() {
        return rank_points;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    public int getFav_shop_count() {
        return fav_shop_count;
    }

    public void setFav_shop_count(int fav_shop_count) {
        this.fav_shop_count = fav_shop_count;
    }

    public int getWait_shipping() {
        return wait_shipping;
    }

    public void setWait_shipping(int wait_shipping) {
        this.wait_shipping = wait_shipping;
    }

    public double getToday_orderamount() {
        return today_orderamount;
    }

    public void setToday_orderamount(double today_orderamount) {
        this.today_orderamount = today_orderamount;
    }

    public int getWait_recive() {
        return wait_recive;
    }

    public void setWait_recive(int wait_recive) {
        this.wait_recive = wait_recive;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public double getJiesheng() {
        return jiesheng;
    }

    public void setJiesheng(double jiesheng) {
        this.jiesheng = jiesheng;
    }

    public String getActivitybgpic() {
        return activitybgpic;
    }

    public void setActivitybgpic(String activitybgpic) {
        this.activitybgpic = activitybgpic;
    }

    public int getWait_comment() {
        return wait_comment;
    }

    public void setWait_comment(int wait_comment) {
        this.wait_comment = wait_comment;
    }

    public int getMess_count() {
        return mess_count;
    }

    public void setMess_count(int mess_count) {
        this.mess_count = mess_count;
    }

    public List<DescBean> getDesc() {
        return desc;
    }

    public void setDesc(List<DescBean> desc) {
        this.desc = desc;
    }

    public double getTotal_orderamount() {
        return total_orderamount;
    }

    public void setTotal_orderamount(double total_orderamount) {
        this.total_orderamount = total_orderamount;
    }

    public String getUserpicurl() {
        return userpicurl;
    }

    public void setUserpicurl(String userpicurl) {
        this.userpicurl = userpicurl;
    }

    public int getWait_pay() {
        return wait_pay;
    }

    public void setWait_pay(int wait_pay) {
        this.wait_pay = wait_pay;
    }

    public int getAftersale() {
        return aftersale;
    }

    public void setAftersale(int aftersale) {
        this.aftersale = aftersale;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public int getFav_count() {
        return fav_count;
    }

    public void setFav_count(int fav_count) {
        this.fav_count = fav_count;
    }

    public String getBackgroundUrl() {
        return BackgroundUrl;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is required. Without
     * it, the assignment would write the parameter to itself and leave the field unchanged, with
     * no error.
     */
    public void setBackgroundUrl(String BackgroundUrl) {
        this.BackgroundUrl = BackgroundUrl;
    }

    /**
     * Pairs a desc string with an int type. Nothing here checks which type values are allowed; an
     * unset type reads 0.
     */
    public static class DescBean {
        /**
         * desc :
         * type : 1
         */

        private String desc;
        private int type;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Shop record nested in the model. Every setter takes a parameter with the same name as its
     * field, so each assignment depends on this.; dropping the qualifier would silently leave the
     * field unchanged.
     */
    public static class ShopBean {

        private int ShopId;
        private int UserId;
        private String LicensePic;
        private String ShopNo;
        private String LicenseNo;
        private int ZoneId;
        private String ShopName;
        private String Address;
        /**
         * Distance, Lng and Lat are independent stored doubles. Nothing in this class computes
         * Distance from the coordinates, so changing Lng or Lat does not update it.
         */
        private double Distance;
        private double Lng;
        private double Lat;
        private String ShareProductDes;
        private String ShareShopDes;
        private String Mobile;
        private String Tel;
        private String Contacter;
        /**
         * A single String, not a collection; this class does not split it into separate entries.
         */
        private String Pic_List;
        private String PC_TopAD;
        private String ShopDescript;
        /**
         * Kept as raw text; nothing here parses it or checks its format.
         */
        private String CreateDate;
        /**
         * State is a String, so callers must compare it with equals, not ==, to test its value.
         */
        private String State;
        private String CompanyName;
        private int CategoryID;
        private String WeChat;
        private String picurl;

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public String getLicensePic() {
            return LicensePic;
        }

        public void setLicensePic(String LicensePic) {
            this.LicensePic = LicensePic;
        }

        public String getShopNo() {
            return ShopNo;
        }

        public void setShopNo(String ShopNo) {
            this.ShopNo = ShopNo;
        }

        public String getLicenseNo() {
            return LicenseNo;
        }

        public void setLicenseNo(String LicenseNo) {
            this.LicenseNo = LicenseNo;
        }

        public int getZoneId() {
            return ZoneId;
        }

        public void setZoneId(int ZoneId) {
            this.ZoneId = ZoneId;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }

        public double getLng() {
            return Lng;
        }

        public void setLng(double Lng) {
            this.Lng = Lng;
        }

        public double getLat() {
            return Lat;
        }

        public void setLat(double Lat) {
            this.Lat = Lat;
        }

        public String getShareProductDes() {
            return ShareProductDes;
        }

        public void setShareProductDes(String ShareProductDes) {
            this.ShareProductDes = ShareProductDes;
        }

        public String getShareShopDes() {
            return ShareShopDes;
        }

        public void setShareShopDes(String ShareShopDes) {
            this.ShareShopDes = ShareShopDes;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public String getContacter() {
            return Contacter;
        }

        public void setContacter(String Contacter) {
            this.Contacter = Contacter;
        }

        public String getPic_List() {
            return Pic_List;
        }

        public void setPic_List(String Pic_List) {
            this.Pic_List = Pic_List;
        }

        public String getPC_TopAD() {
            return PC_TopAD;
        }

        public void setPC_TopAD(String PC_TopAD) {
            this.PC_TopAD = PC_TopAD;
        }

        public String getShopDescript() {
            return ShopDescript;
        }

        public void setShopDescript(String ShopDescript) {
            this.ShopDescript = ShopDescript;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public int getCategoryID() {
            return CategoryID;
        }

        public void setCategoryID(int CategoryID) {
            this.CategoryID = CategoryID;
        }

        public String getWeChat() {
            return WeChat;
        }

        public void setWeChat(String WeChat) {
            this.WeChat = WeChat;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }

    /**
     * A menu entry holding ids, a title, picture URLs, colours, a sort number and a link, with no
     * logic of its own.
     */
    public static class MenuBean {

        private int id;
        private int activityId;

        private String title;

        private String bgpic;

        /**
         * Raw colour text. Nothing here checks that it is a valid colour; any conversion to a
         * colour value is up to the caller.
         */
        private String bgcolor;

        /**
         * Plain int, 0 when unset; the list in the outer model is not reordered by it.
         */
        private int orders;

        private String picurl;

        /**
         * A second picture URL, separate from picurl. Its setter assigns without this. because the
         * parameter selectPicurl differs from the field only in letter case.
         */
        private String SelectPicurl;

        private String linkurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBgpic() {
            return bgpic;
        }

        public void setBgpic(String bgpic) {
            this.bgpic = bgpic;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public int getOrders() {
            return orders;
        }

        public void setOrders(int orders) {
            this.orders = orders;
        }


        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getSelectPicurl() {
            return SelectPicurl;
        }

        public void setSelectPicurl(String selectPicurl) {
            SelectPicurl = selectPicurl;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }


    }

    /**
     * Groups the InfoBean and ExpressBean for one entry together with address and tracknum
     * strings. Both nested objects can be null independently.
     */
    public static class WuliuBean {

        private InfoBean info;
        private ExpressBean express;
        private String address;
        private String tracknum;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTracknum() {
            return tracknum;
        }

        public void setTracknum(String tracknum) {
            this.tracknum = tracknum;
        }

        /**
         * Static record with id, approval flag, sort number, names, code, phone and picture URL.
         * Every setter's parameter shadows its field, so each one relies on this.
         */
        public static class InfoBean {

            private int ID;
            private boolean IsApprove;
            private int Orders;
            private String ExpressName;
            private String ExpressCode;
            private String Tel;
            private String PicUrl;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public boolean isIsApprove() {
                return IsApprove;
            }

            public void setIsApprove(boolean IsApprove) {
                this.IsApprove = IsApprove;
            }

            public int getOrders() {
                return Orders;
            }

            public void setOrders(int Orders) {
                this.Orders = Orders;
            }

            public String getExpressName() {
                return ExpressName;
            }

            public void setExpressName(String ExpressName) {
                this.ExpressName = ExpressName;
            }

            public String getExpressCode() {
                return ExpressCode;
            }

            public void setExpressCode(String ExpressCode) {
                this.ExpressCode = ExpressCode;
            }

            public String getTel() {
                return Tel;
            }

            public void setTel(String Tel) {
                this.Tel = Tel;
            }

            public String getPicUrl() {
                return PicUrl;
            }

            public void setPicUrl(String PicUrl) {
                this.PicUrl = PicUrl;
            }
        }

        /**
         * Holds an id, shipper and logistic codes, a Success flag, a Reason, state strings and a
         * list of trace points. Success defaults to false when never set.
         */
        public static class ExpressBean {

            private String EBusinessID;
            private String ShipperCode;
            private String LogisticCode;
            private boolean Success;
            /**
             * Typed as Object, so it can hold a value of any type or null. Callers must check its
             * runtime type with instanceof before casting.
             */
            private Object Reason;
            private String State;
            private String StateName;
            /**
             * Null when never set, so check it before iterating. The list is returned by
             * reference, and entries keep the order they were given in.
             */
            private List<TracesBean> Traces;

            public String getEBusinessID() {
                return EBusinessID;
            }

            public void setEBusinessID(String EBusinessID) {
                this.EBusinessID = EBusinessID;
            }

            public String getShipperCode() {
                return ShipperCode;
            }

            public void setShipperCode(String ShipperCode) {
                this.ShipperCode = ShipperCode;
            }

            public String getLogisticCode() {
                return LogisticCode;
            }

            public void setLogisticCode(String LogisticCode) {
                this.LogisticCode = LogisticCode;
            }

            public boolean isSuccess() {
                return Success;
            }

            public void setSuccess(boolean Success) {
                this.Success = Success;
            }

            public Object getReason() {
                return Reason;
            }

            public void setReason(Object Reason) {
                this.Reason = Reason;
            }

            public String getState() {
                return State;
            }

            public void setState(String State) {
                this.State = State;
            }

            public String getStateName() {
                return StateName;
            }

            public void setStateName(String StateName) {
                this.StateName = StateName;
            }

            public List<TracesBean> getTraces() {
                return Traces;
            }

            public void setTraces(List<TracesBean> Traces) {
                this.Traces = Traces;
            }

            /**
             * One trace point, made of an AcceptTime string and an AcceptStation string. The time
             * is not parsed, and nothing here sorts trace points by time.
             */
            public static class TracesBean {

                private String AcceptTime;
                private String AcceptStation;

                public String getAcceptTime() {
                    return AcceptTime;
                }

                public void setAcceptTime(String AcceptTime) {
                    this.AcceptTime = AcceptTime;
                }

                public String getAcceptStation() {
                    return AcceptStation;
                }

                public void setAcceptStation(String AcceptStation) {
                    this.AcceptStation = AcceptStation;
                }
            }
        }
    }

    /**
     * Settings record with strings for titles, pictures, colours and times, int ids and counts,
     * and the booleans IsOpen and isapprove. It has no logic, and nothing links the counts to one
     * another.
     */
    public static class Act {
        private String Detail_title;
        private String activityname;
        private int MiaoShaId;
        /**
         * Accessor isIsOpen doubles the prefix. Its setter assigns without this. because the
         * parameter isOpen differs from the field only in case; the same holds for MiaoShaId,
         * BondNum, BasicsNum, VipNum, Detail_pic and Detail_bg.
         */
        private boolean IsOpen;
        private int BondNum;
        private String bgcolor;
        private String headpic;
        /**
         * addtime and starttime are kept as raw text; nothing here parses, compares or orders
         * them.
         */
        private String addtime;
        private String usercenter_bg;
        private String Detail_pic;
        private int BasicsNum;
        private String Detail_bg;
        private String jingxuanBg;
        private int id;
        private String starttime;
        private String jingxuanUrl;
        /**
         * VipNum, BondNum and BasicsNum are plain ints with no checked relation between them. Each
         * reads 0 when unset.
         */
        private int VipNum;
        private boolean isapprove;
        private String appbgpic;
        private String appbgcolor;
        private String appAclogo;
        private String appAcTitle;


        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public int getMiaoShaId() {
            return MiaoShaId;
        }

        public void setMiaoShaId(int miaoShaId) {
            MiaoShaId = miaoShaId;
        }

        public boolean isIsOpen() {
            return IsOpen;
        }

        public void setIsOpen(boolean isOpen) {
            IsOpen = isOpen;
        }

        public int getBondNum() {
            return BondNum;
        }

        public void setBondNum(int bondNum) {
            BondNum = bondNum;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getUsercenter_bg() {
            return usercenter_bg;
        }

        public void setUsercenter_bg(String usercenter_bg) {
            this.usercenter_bg = usercenter_bg;
        }

        public String getDetail_pic() {
            return Detail_pic;
        }

        public void setDetail_pic(String detail_pic) {
            Detail_pic = detail_pic;
        }

        public int getBasicsNum() {
            return BasicsNum;
        }

        public void setBasicsNum(int basicsNum) {
            BasicsNum = basicsNum;
        }

        public String getDetail_bg() {
            return Detail_bg;
        }

        public void setDetail_bg(String detail_bg) {
            Detail_bg = detail_bg;
        }

        public String getJingxuanBg() {
            return jingxuanBg;
        }

        public void setJingxuanBg(String jingxuanBg) {
            this.jingxuanBg = jingxuanBg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getJingxuanUrl() {
            return jingxuanUrl;
        }

        public void setJingxuanUrl(String jingxuanUrl) {
            this.jingxuanUrl = jingxuanUrl;
        }

        public int getVipNum() {
            return VipNum;
        }

        public void setVipNum(int vipNum) {
            VipNum = vipNum;
        }

        public boolean isIsapprove() {
            return isapprove;
        }

        public void setIsapprove(boolean isapprove) {
            this.isapprove = isapprove;
        }

        public String getDetail_title() {
            return Detail_title;
        }

        /**
         * The parameter name detailTitle differs from the field Detail_title, so this bare
         * assignment reaches the field without a qualifier.
         */
        public void setDetail_title(String detailTitle) {
            Detail_title = detailTitle;
        }

        public String getAppbgpic() {
            return appbgpic;
        }

        public void setAppbgpic(String appbgpic) {
            this.appbgpic = appbgpic;
        }

        public String getAppbgcolor() {
            return appbgcolor;
        }

        public void setAppbgcolor(String appbgcolor) {
            this.appbgcolor = appbgcolor;
        }

        public String getAppAclogo() {
            return appAclogo;
        }

        public void setAppAclogo(String appAclogo) {
            this.appAclogo = appAclogo;
        }

        public String getAppAcTitle() {
            return appAcTitle;
        }

        public void setAppAcTitle(String appAcTitle) {
            this.appAcTitle = appAcTitle;
        }
    }
}
