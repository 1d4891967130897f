// Back-end stand-in (stubs/server): the actions the app's start needs - settings, app version, home,
// user centre (userdefault, storedefault, getuserinfo), sign-in, registration and SMS codes.
// Keys are the app's bean fields (for beans not in the tree: the getter names the code calls).

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills StandIn.ACTIONS with handlers keyed by action name, and some names share one handler. Each
 * handler reads request parameters with r.p, passing several alternative names, and finds the
 * caller through r.uid(). It refuses a request by throwing StandIn.Fail, and when it succeeds it
 * returns a map or list. Every sign-in path ends in loginData, which stores a fresh random token
 * on the user row and returns the user and shop views. SMS codes are kept per number in the
 * store's smsCodes: checkCode removes a code once it has matched, while matchCode only compares
 * it. The user and seller centres count orders using ShopActions' status constants, and both treat
 * any status from PAID upward as paid.
 */
final class UserActions {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        a.put("getsetting", r -> new LinkedHashMap<>(st().obj("settings")));
        a.put("appversion", r -> new LinkedHashMap<>(st().obj("appversion")));
        a.put("apphome", UserActions::home);
        a.put("getapphomenew", UserActions::home);
        a.put("getacdata", UserActions::home);
        a.put("getunreadmsgcount", r -> unread(r.uid()));
        a.put("loginmsgcount", UserActions::unreadByUser);
        a.put("updatetoken", UserActions::deviceToken);
        a.put("updatedevicetoken", UserActions::deviceToken);
        a.put("updateadsclick", UserActions::adClick);
        a.put("userdefault", UserActions::userDefault);
        a.put("storedefault", UserActions::storeDefault);
        a.put("getuserinfo", UserActions::userInfo);
        a.put("isgetnewusercoupon", UserActions::newUserCouponState);
        a.put("getnewusercoupon", UserActions::takeNewUserCoupon);

        a.put("login_account", UserActions::loginAccount);
        a.put("login_sms", r -> sendSms(r, true));
        a.put("login_msg", UserActions::loginByCode);
        a.put("reg_sms", r -> sendSms(r, false));
        a.put("send_updatemobile_sms", r -> sendSms(r, false));
        a.put("reg_mobile", UserActions::registerMobile);
        a.put("reg_mobileadd", UserActions::registerOrLogin);
        a.put("reg_updateaccount", UserActions::updateAccount);
        a.put("setpassword", UserActions::setPassword);
        a.put("updatemobile", UserActions::updateMobile);
    }

    static Store st() {
        return StandIn.store;
    }

    // ---- users ----

    static Map<String, Object> user(String id) {
        return id.isEmpty() ? null : st().find("users", "id", id);
    }

    static Map<String, Object> needUser(StandIn.Req r) {
        Map<String, Object> u = user(r.uid());
        if (u == null) throw new StandIn.Fail(401, "请先登录");
        return u;
    }

    static Map<String, Object> shopOf(Map<String, Object> u) {
        return u == null ? null : st().find("shops", "ShopId", u.get("shopid"));
    }

    /** What a sign-in returns: data.user and data.shop as UserDataModel reads them. */
    static Map<String, Object> loginData(Map<String, Object> u) {
        u.put("token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", u.get("id"));
        user.put("user_name", u.get("user_name"));
        user.put("nickname", u.get("nickname"));
        user.put("mobile_phone", u.get("mobile"));
        user.put("user_rank", u.get("user_rank"));
        user.put("head_Url", u.get("head_url"));
        user.put("sex", u.get("sex"));
        user.put("password", u.get("password"));
        user.put("android_token", u.get("token"));
        user.put("iscanupdateusername", Store.b(u, "iscanupdateusername"));
        Map<String, Object> shop = new LinkedHashMap<>();
        Map<String, Object> s = shopOf(u);
        shop.put("shopId", s == null ? 0 : s.get("ShopId"));
        shop.put("shopNo", s == null ? "" : s.get("ShopNo"));
        shop.put("shopName", s == null ? "" : s.get("ShopName"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", user);
        data.put("shop", shop);
        StandIn.log("sign-in of user " + u.get("id") + " (" + u.get("mobile") + ")");
        return data;
    }

    private static Object loginAccount(StandIn.Req r) throws Exception {
        String account = r.p("mobile", "username", "user_name", "account", "phone", "loginname");
        String password = r.p("password", "pwd", "passWord", "userpwd");
        if (account.isEmpty() || password.isEmpty()) throw new StandIn.Fail("请输入账号和密码");
        Map<String, Object> u = st().find("users", "mobile", account);
        if (u == null) u = st().find("users", "user_name", account);
        if (u == null) throw new StandIn.Fail("账号不存在");
        String stored = Store.s(u, "password");
        if (!password.equals(stored) && !password.equalsIgnoreCase(md5(stored))) throw new StandIn.Fail("密码错误");
        return loginData(u);
    }

    private static String mobile(StandIn.Req r) {
        String m = r.p("mobile", "phone", "tel");
        if (!m.matches("1\\d{10}")) throw new StandIn.Fail("请输入正确手机号");
        return m;
    }

    /** Sends (logs) a new six-digit code; a sign-in code needs a registered number. */
    private static Object sendSms(StandIn.Req r, boolean mustExist) {
        String m = mobile(r);
        if (mustExist && st().find("users", "mobile", m) == null) throw new StandIn.Fail("该手机号未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st().smsCodes.put(m, code);
        StandIn.log("SMS to " + m + ": code " + code);
        return "验证码已发送";
    }

    static void checkCode(String mobile, String code) {
        matchCode(mobile, code);
        st().smsCodes.remove(mobile);
    }

    /** Refuses a code that is not the one sent to the number, using up nothing. */
    static void matchCode(String mobile, String code) {
        String sent = st().smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new StandIn.Fail("验证码错误");
    }

    private static Object loginByCode(StandIn.Req r) {
        String m = mobile(r);
        Map<String, Object> u = st().find("users", "mobile", m);
        if (u == null) throw new StandIn.Fail("该手机号未注册");
        checkCode(m, r.p("code", "yzm", "smscode"));
        return loginData(u);
    }

    private static Map<String, Object> newUser(String mobile, String password) {
        Map<String, Object> u = new LinkedHashMap<>();
        long id = st().nextId("users");
        u.put("id", id);
        u.put("mobile", mobile);
        u.put("user_name", "u" + mobile);
        u.put("nickname", "用户" + mobile.substring(7));
        u.put("password", password);
        u.put("head_url", "");
        u.put("user_rank", 1);
        u.put("rank_points", 0);
        u.put("money", 0.0);
        u.put("sex", "");
        u.put("birthday", "");
        u.put("shopid", 0);
        u.put("iscanupdateusername", true);
        u.put("newcoupon", true);
        u.put("addtime", Store.now());
        st().table("users").add(u);
        StandIn.log("registered user " + id + " (" + mobile + ")");
        return u;
    }

    /** reg_mobile: a new account from mobile, code and password. */
    private static Object registerMobile(StandIn.Req r) {
        String m = mobile(r);
        if (st().find("users", "mobile", m) != null) throw new StandIn.Fail("该手机号已注册");
        checkCode(m, r.p("code", "yzm", "smscode"));
        return loginData(newUser(m, r.p("password", "pwd")));
    }

    /** reg_mobileadd: signs in with mobile and code, making the account first if it is new. */
    private static Object registerOrLogin(StandIn.Req r) {
        String m = mobile(r);
        checkCode(m, r.p("code", "yzm", "smscode"));
        Map<String, Object> u = st().find("users", "mobile", m);
        return loginData(u != null ? u : newUser(m, ""));
    }

    private static Object updateAccount(StandIn.Req r) {
        Map<String, Object> u = needUser(r);
        String name = r.p("username", "user_name");
        if (!name.isEmpty()) {
            Map<String, Object> other = st().find("users", "user_name", name);
            if (other != null && other != u) throw new StandIn.Fail("用户名已存在");
            u.put("user_name", name);
            u.put("iscanupdateusername", false);
        }
        String pwd = r.p("password", "pwd");
        if (!pwd.isEmpty()) u.put("password", pwd);
        return loginData(u);
    }

    private static Object setPassword(StandIn.Req r) {
        Map<String, Object> u = needUser(r);
        String pwd = r.p("password", "pwd", "newpassword", "newpwd");
        if (pwd.isEmpty()) throw new StandIn.Fail("请输入密码");
        u.put("password", pwd);
        return new LinkedHashMap<>();
    }

    private static Object updateMobile(StandIn.Req r) {
        Map<String, Object> u = needUser(r);
        String m = mobile(r);
        if (st().find("users", "mobile", m) != null) throw new StandIn.Fail("该手机号已被使用");
        // a bound number is changed only with a code sent to it as well; both codes are used up
        // only when both are right
        boolean bound = !Store.s(u, "mobile").isEmpty();
        if (bound) {
            if (!Store.s(u, "mobile").equals(r.p("old_mobile"))) throw new StandIn.Fail("原手机号不正确");
            matchCode(r.p("old_mobile"), r.p("old_code"));
        }
        checkCode(m, r.p("code", "yzm", "smscode"));
        if (bound) st().smsCodes.remove(r.p("old_mobile"));
        u.put("mobile", m);
        return new LinkedHashMap<>();
    }

    static String md5(String s) throws Exception {
        return StandIn.hex(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")));
    }

    // ---- user centre ----

    static int unread(String uid) {
        int n = 0;
        for (Map<String, Object> m : st().table("chat")) if (Store.same(m.get("to"), uid) && !Store.b(m, "read")) n++;
        return n;
    }

    /** loginmsgcount: unread chat messages of each signed-in account (userids "1,2"). */
    private static Object unreadByUser(StandIn.Req r) {
        List<Object> out = new ArrayList<>();
        for (String id : r.p("userids", "userid").split(",")) {
            if (id.trim().isEmpty()) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", Long.parseLong(id.trim()));
            m.put("msgcount", unread(id.trim()));
            out.add(m);
        }
        return out;
    }

    /** updatetoken / updatedeviceToken: the push token of the caller's device. */
    private static Object deviceToken(StandIn.Req r) {
        Map<String, Object> u = needUser(r);
        u.put("devicetoken", r.p("token", "devicetoken", "deviceToken"));
        return new LinkedHashMap<>();
    }

    /** updateAdsClick: counts a tap on a banner. */
    private static Object adClick(StandIn.Req r) {
        Map<String, Object> b = st().find("banners", "id", r.p("id", "adid", "adsid"));
        if (b == null) throw new StandIn.Fail("广告不存在");
        b.put("hits", Store.l(b, "hits") + 1);
        return new LinkedHashMap<>();
    }

    /** Order counts by state for a buyer (key "userid") or a shop (key "shopid"). */
    static int count(String key, Object id, int status) {
        int n = 0;
        for (Map<String, Object> o : st().where("orders", key, id)) if (Store.l(o, "status") == status) n++;
        return n;
    }

    /** userdefault: the personal centre (MeUserDataModel). */
    private static Object userDefault(StandIn.Req r) {
        Map<String, Object> u = needUser(r);
        Object id = u.get("id");
        Map<String, Object> settings = st().obj("settings");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userid", Store.s(u, "id"));
        d.put("username", Store.s(u, "nickname").isEmpty() ? u.get("user_name") : u.get("nickname"));
        d.put("userpicurl", u.get("head_url"));
        d.put("rank_points", u.get("rank_points"));
        d.put("fav_count", st().where("favorites", "userid", id).size());
        d.put("fav_shop_count", st().where("favshops", "userid", id).size());
        d.put("zuji", st().where("footprints", "userid", id).size());
        d.put("wait_pay", count("userid", id, ShopActions.UNPAID));
        d.put("wait_shipping", count("userid", id, ShopActions.PAID));
        d.put("wait_recive", count("userid", id, ShopActions.SHIPPED));
        d.put("wait_comment", count("userid", id, ShopActions.RECEIVED));
        d.put("aftersale", count("userid", id, ShopActions.AFTERSALE));
        d.put("mess_count", unread(Store.s(u, "id")));
        double total = 0;
        for (Map<String, Object> o : st().where("orders", "userid", id)) if (Store.l(o, "status") >= ShopActions.PAID) total += Store.d(o, "amount");
        d.put("total_orderamount", total);
        d.put("today_orderamount", 0.0);
        d.put("jiesheng", 0.0);
        d.put("isgetnewusercoupon", Store.b(u, "newcoupon"));
        d.put("about_url", settings.get("about_url"));
        d.put("sharereg_url", Store.s(settings, "sharereg_url") + id);
        d.put("showlibao", false);
        d.put("libaopic", "");
        d.put("BackgroundPicurl", "");
        d.put("BackgroundUrl", "");
        d.put("activitybgpic", "");
        d.put("UnionSignUp", 0);
        d.put("desc", new ArrayList<>());
        d.put("menu", new ArrayList<>(st().table("usermenu")));
        d.put("wuliu", new ArrayList<>());
        d.put("act", null);
        Map<String, Object> shop = shopOf(u);
        d.put("shop", shop == null ? null : new LinkedHashMap<>(shop));
        return d;
    }

    /** storedefault: the seller centre (UserShopDataModel) of the caller's shop. */
    private static Object storeDefault(StandIn.Req r) {
        Map<String, Object> u = needUser(r);
        Map<String, Object> shop = shopOf(u);
        if (shop == null) throw new StandIn.Fail("您还没有店铺");
        Object sid = shop.get("ShopId");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        double total = 0, todayAmount = 0, yesterdayAmount = 0;
        int todayNum = 0, yesterdayNum = 0, done = 0;
        for (Map<String, Object> o : st().where("orders", "shopid", sid)) {
            if (Store.l(o, "status") < ShopActions.PAID) continue;
            double amount = Store.d(o, "amount");
            total += amount;
            String time = Store.s(o, "paytime");
            if (time.startsWith(today)) { todayAmount += amount; todayNum++; }
            if (time.startsWith(yesterday)) { yesterdayAmount += amount; yesterdayNum++; }
            if (Store.l(o, "status") >= ShopActions.RECEIVED) done++;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userid", u.get("id"));
        d.put("username", u.get("nickname"));
        d.put("userpicurl", u.get("head_url"));
        d.put("rank_points", u.get("rank_points"));
        d.put("all_product_count", st().where("products", "shopid", sid).size());
        d.put("wait_pay", count("shopid", sid, ShopActions.UNPAID));
        d.put("wait_shipping", count("shopid", sid, ShopActions.PAID));
        d.put("wait_recive", count("shopid", sid, ShopActions.SHIPPED));
        d.put("wait_comment", count("shopid", sid, ShopActions.RECEIVED));
        d.put("aftersale", count("shopid", sid, ShopActions.AFTERSALE));
        d.put("done_order", done);
        d.put("total_orderamount", total);
        d.put("allJiesuanOrderAmount", total);
        d.put("today_orderamount", todayAmount);
        d.put("today_ordernum", todayNum);
        d.put("yestoday_orderamount", yesterdayAmount);
        d.put("yestoday_ordernum", yesterdayNum);
        d.put("sale_count", done);
        d.put("tixianmoney", u.get("money"));
        d.put("mess_count", unread(Store.s(u, "id")));
        d.put("fav_count", st().where("favorites", "userid", u.get("id")).size());
        d.put("fav_shop_count", st().where("favshops", "shopid", sid).size());
        d.put("islive", false);
        d.put("zhekou", 0.0);
        d.put("kebaoming", 0);
        d.put("about_url", st().obj("settings").get("about_url"));
        Map<String, Object> notices = new LinkedHashMap<>();
        notices.put("more_url", st().obj("settings").get("wapurl"));
        notices.put("list", new ArrayList<>(st().table("notices")));
        d.put("noticelist", notices);
        d.put("activity", PromoActions.shopActivity());
        d.put("toptip", null);
        d.put("shop", new LinkedHashMap<>(shop));
        return d;
    }

    /** getuserinfo: the profile (upDateUserDataModel). */
    private static Object userInfo(StandIn.Req r) {
        Map<String, Object> u = needUser(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.get("id"));
        m.put("user_name", u.get("user_name"));
        m.put("nickname", u.get("nickname"));
        m.put("mobile_phone", u.get("mobile"));
        m.put("sex", u.get("sex"));
        m.put("birthday", u.get("birthday"));
        m.put("head_Url", u.get("head_url"));
        m.put("iscanupdateusername", Store.b(u, "iscanupdateusername"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user_model", m);
        // no identity verification record: ID -1 (UserDataActivity reads it unchecked)
        Map<String, Object> rz = new LinkedHashMap<>();
        rz.put("ID", -1);
        rz.put("status", 0);
        d.put("renzheng_model", rz);
        return d;
    }

    private static Map<String, Object> newUserCoupon() {
        return st().find("coupons", "id", st().obj("settings").get("newuser_coupon_id"));
    }

    /** isgetnewusercoupon: whether the caller may still take the new-user coupon, and its amount. */
    private static Object newUserCouponState(StandIn.Req r) {
        Map<String, Object> u = user(r.uid());
        Map<String, Object> c = newUserCoupon();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("amount", c == null ? 0.0 : c.get("amount"));
        // before sign-in the offer is shown; taking it needs an account
        d.put("isgetnewusercoupon", c != null && (u == null || Store.b(u, "newcoupon")));
        return d;
    }

    private static Object takeNewUserCoupon(StandIn.Req r) {
        Map<String, Object> u = needUser(r);
        Map<String, Object> c = newUserCoupon();
        if (c == null || !Store.b(u, "newcoupon")) throw new StandIn.Fail("您已领取过新人券");
        u.put("newcoupon", false);
        ShopActions.giveCoupon(u.get("id"), c);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("couponid", c.get("id"));
        return d;
    }

    // ---- home ----

    /** apphome / getapphomenew / GetACData: the home page (HomeModel). */
    private static Object home(StandIn.Req r) {
        Map<String, Object> settings = st().obj("settings");
        Map<String, Object> d = new LinkedHashMap<>();
        // the platform activity running now (platactivities), if any: its type picks the home's campaign block
        Map<String, Object> plat = null;
        String now = Store.now();
        for (Map<String, Object> a : st().table("platactivities")) {
            if (Store.s(a, "begintime").compareTo(now) <= 0 && now.compareTo(Store.s(a, "endtime")) <= 0) plat = a;
        }
        List<Object> platProducts = new ArrayList<>();
        for (Object id : plat == null ? new ArrayList<>() : (List<?>) plat.get("productids")) {
            Map<String, Object> p = st().find("products", "id", id);
            if (p != null) platProducts.add(BrowseActions.row("picurl", p.get("picurl"), "productId", p.get("id")));
        }
        d.put("plattype", plat == null ? 0 : plat.get("plattype"));
        d.put("platactivity", plat);
        d.put("platproducts", platProducts);
        d.put("datenow", System.currentTimeMillis());
        d.put("wapurl", settings.get("wapurl"));
        d.put("live_isopen", Store.b(settings, "isshowlive"));
        List<Object> top = new ArrayList<>(), bottom = new ArrayList<>();
        for (Map<String, Object> b : st().table("banners")) (Store.s(b, "place").equals("top") ? top : bottom).add(new LinkedHashMap<>(b));
        d.put("ban_list", top);
        d.put("bot_zt_list", bottom);
        d.put("category_bot", new ArrayList<>());
        d.put("homemenu", new ArrayList<>(st().table("homemenu")));
        List<Object> cats = new ArrayList<>();
        for (Map<String, Object> c : st().table("categories")) {
            if (Store.l(c, "parentid") != 0) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("colId", c.get("id"));
            m.put("colParentId", c.get("parentid"));
            m.put("colTitle", c.get("title"));
            m.put("pictureSmall", c.get("pic"));
            cats.add(m);
        }
        d.put("category", cats);
        List<Object> recommended = new ArrayList<>();
        for (Map<String, Object> p : st().table("products")) if (Store.b(p, "isrecommend")) recommended.add(ShopActions.card(p));
        d.put("yx_recommend", recommended);
        d.put("productlist", new ArrayList<>(recommended));
        d.put("yx_title", "严选好物");
        d.put("yx_pic", "");
        d.put("yanxuan", "");
        d.put("baokuan", "");
        d.put("bk_title", "");
        d.put("bk_pic", "");
        d.put("homezt", new ArrayList<>());
        d.put("ms", null);
        d.put("ms_pro_list", new ArrayList<>());
        List<Object> videos = new ArrayList<>();
        for (Map<String, Object> v : st().table("videos")) {
            Map<String, Object> p = st().find("products", "id", v.get("productid"));
            if (p != null) videos.add(BrowseActions.productVideo(p, r.uid()));
        }
        d.put("videolist", videos);
        d.put("noticetitle", "平台公告");
        Map<String, Object> notices = new LinkedHashMap<>();
        notices.put("more_url", settings.get("wapurl"));
        notices.put("list", new ArrayList<>(st().table("notices")));
        d.put("noticelist", notices);
        return d;
    }
}
