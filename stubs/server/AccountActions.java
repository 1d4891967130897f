// Back-end stand-in (stubs/server): the actions of the personal centre - profile and names, about
// page, account deletion, bank cards and Alipay account, favourite articles, browsing history, the
// money bill, affiliate (league) income, commission records and withdrawals, league orders, and
// the feedback list. Keys are the app's bean fields. Tables this part adds start empty, except the banks,
// money log and favourite articles, which are put in once at start when the seed has none.

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountActions {

    private AccountActions() {
    }

    static void register() {
        seed();
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        a.put("updateuserinfo", AccountActions::updateUserInfo);
        a.put("updateusername", AccountActions::updateUserName);
        a.put("getaboutus", r -> about());
        a.put("updatenewsread", AccountActions::deleteAccount);
        a.put("bank_sms", AccountActions::sendCode);
        a.put("getchinabanks", r -> banks());
        a.put("userbanklist", AccountActions::cards);
        a.put("addmemberbank", AccountActions::addCard);
        a.put("deluserbank", AccountActions::removeCard);
        a.put("getuseralipay", AccountActions::alipay);
        a.put("addalipay", AccountActions::bindAlipay);
        a.put("getfavinfo", AccountActions::favArticles);
        a.put("getzujilist", AccountActions::footprints);
        a.put("delzuji", AccountActions::removeFootprints);
        a.put("getshopaccountlog", AccountActions::bill);
        a.put("getuseruniondata", AccountActions::income);
        a.put("tixianpagedata", AccountActions::withdrawPage);
        a.put("userraply", AccountActions::withdraw);
        a.put("getuserraply", AccountActions::withdrawals);
        a.put("getusercommissionlog", AccountActions::commissionLog);
        a.put("getunionorderlist", AccountActions::unionOrders);
        a.put("appbindwechat", AccountActions::bindWechat);
        a.put("getfeedback", AccountActions::feedbacks);
    }

    static Store st() {
        return StandIn.store;
    }

    private static Map<String, Object> kv(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    /** Start data of this part, only where the seed has none. */
    private static void seed() {
        if (!st().db.containsKey("banks")) {
            String[] names = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "招商银行"};
            for (int i = 0; i < names.length; i++) st().table("banks").add(kv("id", i + 1, "name", names[i]));
        }
        if (!st().db.containsKey("moneylog")) {
            // each seed user's balance as one income record, so the bill adds up to it
            for (Map<String, Object> u : st().table("users")) {
                if (Store.d(u, "money") <= 0) continue;
                st().table("moneylog").add(kv("id", st().nextId("moneylog"), "userid", u.get("id"), "kind", 1,
                        "amount", Store.d(u, "money"), "desc", "余额充值", "time", "2024-03-01 10:00:00"));
            }
        }
        if (!st().db.containsKey("favarticles")) {
            st().table("favarticles").add(kv("id", 1, "userid", 1, "title", "明前龙井的冲泡方法", "summary", "水温八十度，先注水后投茶",
                    "url", "https://m.shopfront.example/article.aspx?id=1", "shopid", 1, "pic", "https://img-cdn.example/seed/a1.png",
                    "addtime", "2024-03-02 09:00:00"));
            st().table("favarticles").add(kv("id", 2, "userid", 1, "title", "紫砂壶开壶", "summary", "新壶使用前的准备",
                    "url", "https://m.shopfront.example/article.aspx?id=2", "shopid", 2, "pic", "https://img-cdn.example/seed/a2.png",
                    "addtime", "2024-03-03 09:00:00"));
        }
    }

    /** Success with a message and no data (the app reads these replies' data as an object). */
    private static StandIn.Fail done(String msg) {
        return new StandIn.Fail(0, msg);
    }

    /** One page of rows (pageIndex / pageindex / page, pageSize / pagesize). */
    static <T> List<T> page(List<T> rows, StandIn.Req r) {
        int index = Math.max(1, r.i("pageIndex", r.i("pageindex", r.i("page", 1))));
        int size = Math.max(1, r.i("pageSize", r.i("pagesize", 10)));
        List<T> out = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) out.add(rows.get(i));
        return out;
    }

    private static List<String> ids(String text) {
        List<String> out = new ArrayList<>();
        for (String s : text.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    // ---- profile ----

    /** updateuserinfo: nickname, sex and head image, each only when sent. */
    private static Object updateUserInfo(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        if (r.params.containsKey("nickname")) {
            String name = r.p("nickname").trim();
            if (name.isEmpty()) throw new StandIn.Fail("请输入昵称");
            u.put("nickname", name);
        }
        if (!r.p("sex").isEmpty()) u.put("sex", r.p("sex"));
        if (!r.p("head_img").isEmpty()) u.put("head_url", r.p("head_img"));
        return new LinkedHashMap<>();
    }

    /** updateusername: the member name can be changed once, to one no other account has. */
    private static Object updateUserName(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        String name = r.p("username").trim();
        if (name.isEmpty()) throw new StandIn.Fail("请输入会员名");
        if (!Store.b(u, "iscanupdateusername")) throw new StandIn.Fail("会员名只可修改一次");
        Map<String, Object> other = st().find("users", "user_name", name);
        if (other != null && other != u) throw new StandIn.Fail("会员名已存在");
        u.put("user_name", name);
        u.put("iscanupdateusername", false);
        return new LinkedHashMap<>();
    }

    private static Object about() {
        Map<String, Object> s = st().obj("settings");
        String wap = Store.s(s, "wapurl");
        return kv("copyright", "<p>" + Store.s(st().obj("appversion"), "version") + "</p>", "tel", s.get("kefu_tel"),
                "qrcode", "https://img-cdn.example/seed/qrcode.png", "service_url", s.get("agreement_url"),
                "help_url", wap + "help.aspx", "yinsi_url", s.get("privacy_url"), "license_url", wap + "license.aspx");
    }

    /** The account deletion (UserSafetyActivity posts the caller's userid here): the account goes with its records. */
    private static Object deleteAccount(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        if (UserActions.shopOf(u) != null) throw new StandIn.Fail("请先关闭店铺再注销账户");
        Object id = u.get("id");
        for (String t : new String[]{"favorites", "favshops", "footprints", "favarticles", "cards", "alipay", "cart", "addresses"}) {
            st().table(t).removeIf(x -> Store.same(x.get("userid"), id));
        }
        st().table("users").remove(u);
        StandIn.log("account " + id + " (" + u.get("mobile") + ") deleted");
        throw done("注销成功");
    }

    // ---- bank cards and Alipay ----

    /** bank_sms: a code to the number (bank cards, and the old number when changing phone). */
    private static Object sendCode(StandIn.Req r) {
        String m = r.p("mobile");
        if (!m.matches("1\\d{10}")) throw new StandIn.Fail("请输入正确手机号");
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        st().smsCodes.put(m, code);
        StandIn.log("SMS to " + m + ": code " + code);
        return "验证码已发送";
    }

    private static Object banks() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : st().table("banks")) out.add(kv("ID", b.get("id"), "bankName", b.get("name")));
        return out;
    }

    private static Object cards(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : st().where("cards", "userid", u.get("id"))) {
            Map<String, Object> b = st().find("banks", "id", c.get("bankid"));
            out.add(kv("ID", c.get("id"), "AccountNumber", c.get("cardno"), "BankName", Store.s(b, "name"),
                    "AccountName", c.get("name"), "Address", c.get("address"), "PicSmall", "", "PicBig", ""));
        }
        return out;
    }

    private static Object addCard(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        String name = r.p("name").trim(), cardNo = r.p("cardno").replace(" ", "");
        if (name.isEmpty()) throw new StandIn.Fail("请输入持卡人姓名");
        if (!cardNo.matches("\\d{12,19}")) throw new StandIn.Fail("请输入正确的银行卡号");
        if (st().find("banks", "id", r.p("bankId")) == null) throw new StandIn.Fail("请选择开户银行");
        for (Map<String, Object> c : st().where("cards", "userid", u.get("id"))) {
            if (Store.same(c.get("cardno"), cardNo)) throw new StandIn.Fail("该银行卡已添加");
        }
        UserActions.checkCode(r.p("mobile"), r.p("code"));
        st().table("cards").add(kv("id", st().nextId("cards"), "userid", u.get("id"), "name", name, "cardno", cardNo,
                "bankid", Long.parseLong(r.p("bankId")), "address", r.p("address"), "mobile", r.p("mobile")));
        throw done("添加成功");
    }

    private static Object removeCard(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> c = st().find("cards", "id", r.p("id"));
        if (c == null || !Store.same(c.get("userid"), u.get("id"))) throw new StandIn.Fail("账户不存在");
        UserActions.checkCode(Store.s(c, "mobile"), r.p("code"));
        st().table("cards").remove(c);
        throw done("解绑成功");
    }

    private static Map<String, Object> alipayOf(Object userId) {
        return st().find("alipay", "userid", userId);
    }

    private static Map<String, Object> alipayOut(Map<String, Object> a) {
        return kv("ID", a.get("id"), "userid", a.get("userid"), "AccountName", a.get("name"), "AccountNumber", a.get("account"),
                "BankName", "支付宝", "Type", 2, "IsDefault", true, "CreateTime", a.get("addtime"));
    }

    /** getuseralipay: the caller's Alipay account, or no data. */
    private static Object alipay(StandIn.Req r) {
        Map<String, Object> a = alipayOf(UserActions.needUser(r).get("id"));
        return a == null ? null : alipayOut(a);
    }

    /** addAlipay: binds (id 0) or updates (id 1) the caller's Alipay account. */
    private static Object bindAlipay(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        String name = r.p("name").trim(), account = r.p("cardno").trim();
        if (name.isEmpty() || account.isEmpty()) throw new StandIn.Fail("请输入姓名和支付宝账号");
        Map<String, Object> a = alipayOf(u.get("id"));
        if (a == null) {
            a = kv("id", st().nextId("alipay"), "userid", u.get("id"), "addtime", Store.now());
            st().table("alipay").add(a);
        }
        a.put("name", name);
        a.put("account", account);
        return alipayOut(a);
    }

    // ---- favourite articles, browsing history ----

    private static Object favArticles(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : page(ShopActions.sorted(st().where("favarticles", "userid", u.get("id")), "addtime", true), r)) {
            Map<String, Object> s = ShopActions.shop(f.get("shopid"));
            list.add(kv("ID", f.get("id"), "infoTitle", f.get("title"), "infoShortContent", f.get("summary"), "url", f.get("url"),
                    "createTime", f.get("addtime"), "picUrl", Json.write(Arrays.asList(f.get("pic"))), "shopName", Store.s(s, "ShopName"), "shopLogo", Store.s(s, "picurl")));
        }
        return kv("list", list);
    }

    /** delfavinfo for articles (BrowseActions hands it on when prid is no favourite product): ids in prid ("1,2"). */
    static Object removeFavArticles(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<String> ids = ids(r.p("prid", "ids"));
        if (!st().table("favarticles").removeIf(f -> Store.same(f.get("userid"), u.get("id")) && ids.contains(Store.text(f.get("id"))))) {
            throw new StandIn.Fail("未收藏");
        }
        throw done("删除成功");
    }

    /** getzujilist: viewed products, latest first; an item's id is the product's. */
    private static Object footprints(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : page(ShopActions.sorted(st().where("footprints", "userid", u.get("id")), "addtime", true), r)) {
            Map<String, Object> p = st().find("products", "id", f.get("productid"));
            if (p == null) continue;
            list.add(kv("id", p.get("id"), "columnid", p.get("cid"), "viewtime", f.get("addtime"),
                    "memberprice", p.get("price"), "picurl", p.get("picurl")));
        }
        return kv("list", list);
    }

    /** delzuji: one product's footprint (id), or all of the caller's when id is empty. */
    private static Object removeFootprints(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        String id = r.p("id");
        int before = st().table("footprints").size();
        st().table("footprints").removeIf(f -> Store.same(f.get("userid"), u.get("id")) && (id.isEmpty() || Store.same(f.get("productid"), id)));
        if (st().table("footprints").size() == before) throw new StandIn.Fail("没有可删除的足迹");
        throw done("删除成功");
    }

    // ---- bill ----

    /**
     * The user's money movements, newest first: the seed's records, paid orders, refunds made, and
     * withdrawals (of the league balance and of the user's shop).
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> moneyMovements(Object userId) {
        List<Map<String, Object>> all = new ArrayList<>(st().where("moneylog", "userid", userId));
        for (Map<String, Object> o : st().where("orders", "userid", userId)) {
            long state = Store.l(o, "status");
            if (state == ShopActions.UNPAID || state == ShopActions.CANCELLED || Store.d(o, "amount") <= 0) continue;
            all.add(kv("kind", 2, "amount", o.get("amount"), "desc", "订单支付 " + Store.s(o, "ordersn"), "time", Store.s(o, "paytime")));
        }
        for (Map<String, Object> af : st().where("aforders", "userid", userId)) {
            if (BuyActions.afStep(af) != BuyActions.DONE || Store.l(af, "type") == 2) continue;
            String time = Store.s(af, "updatetime");
            for (Object x : (List<Object>) af.getOrDefault("logs", new ArrayList<>())) {
                if (Store.s((Map<?, ?>) x, "title").equals("商家同意退款")) time = Store.s((Map<?, ?>) x, "time");
            }
            all.add(kv("kind", 1, "amount", af.get("amount"), "desc", "售后退款", "time", time));
        }
        for (Map<String, Object> w : st().where("withdrawals", "userid", userId)) {
            all.add(kv("kind", 2, "amount", w.get("amount"), "desc", "提现到支付宝", "time", w.get("addtime")));
        }
        for (Map<String, Object> w : st().where("shopwithdrawals", "userid", userId)) {
            all.add(kv("kind", 2, "amount", w.get("deducted"), "desc", "店铺提现到" + Store.s(w, "bank"), "time", w.get("addtime")));
        }
        all.sort(Comparator.comparing((Map<String, Object> m) -> Store.s(m, "time")).reversed());
        return all;
    }

    /** getshopaccountlog: money records (kind 0 all, 1 income, 2 expense) and the balance. */
    private static Object bill(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        int kind = r.i("kind", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : moneyMovements(u.get("id"))) {
            if (kind == 0 || Store.l(m, "kind") == kind) rows.add(m);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : page(rows, r)) {
            list.add(kv("change_desc", m.get("desc"), "change_time", m.get("time"), "kind", m.get("kind"),
                    "user_money", m.get("amount"), "rank_points", 0));
        }
        Map<String, Object> data = kv("user_money", Store.d(u, "money"), "rank_points", Store.l(u, "rank_points"), "qiandao_days", 0, "today", 0);
        return kv("data", data, "list", list);
    }

    // ---- league (affiliate) income ----

    /** Commission of an order: its goods amount times its shop's commission rate. */
    static double commission(Map<String, Object> o) {
        Map<String, Object> s = ShopActions.shop(o.get("shopid"));
        return Math.round(Store.d(o, "goods_amount") * Store.d(s, "CommissionRate") * 100) / 100.0;
    }

    private static boolean counts(Map<String, Object> o) {
        long s = Store.l(o, "status");
        return s >= ShopActions.PAID && s != ShopActions.AFTERSALE;
    }

    /** Received (or later) orders have their commission settled into the league balance. */
    private static boolean settled(Map<String, Object> o) {
        long s = Store.l(o, "status");
        return s == ShopActions.RECEIVED || s == ShopActions.DONE;
    }

    /** The caller's own orders (type 0) or the orders of the accounts the caller invited (type 1). */
    private static List<Map<String, Object>> leagueOrders(Object userId, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : st().table("orders")) {
            Map<String, Object> buyer = st().find("users", "id", o.get("userid"));
            boolean mine = type == 0 ? Store.same(o.get("userid"), userId) : buyer != null && Store.same(buyer.get("inviter"), userId);
            if (mine) out.add(o);
        }
        return out;
    }

    private static double withdrawn(Object userId) {
        double sum = 0;
        for (Map<String, Object> w : st().where("withdrawals", "userid", userId)) if (Store.l(w, "state") != 2) sum += Store.d(w, "amount");
        return sum;
    }

    /** The league balance: settled commission of both order kinds less what was withdrawn. */
    static double balance(Object userId) {
        double sum = 0;
        for (int type = 0; type < 2; type++) for (Map<String, Object> o : leagueOrders(userId, type)) if (settled(o)) sum += commission(o);
        return Math.round((sum - withdrawn(userId)) * 100) / 100.0;
    }

    /** Whether the pay time falls in the period: 0 today, 1 yesterday, 2 this month, 3 last month. */
    private static boolean inPeriod(String time, int period) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd"), month = new SimpleDateFormat("yyyy-MM");
        if (period == 1) c.add(Calendar.DAY_OF_MONTH, -1);
        if (period == 3) c.add(Calendar.MONTH, -1);
        String prefix = period <= 1 ? day.format(c.getTime()) : month.format(c.getTime());
        return time.startsWith(prefix);
    }

    /** getuseruniondata (status = period): paid orders and commission in the period, and the totals. */
    private static Object income(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        int period = r.i("status", 0);
        int[] num = new int[2];
        double[] inPeriod = new double[2];
        double total = 0, waiting = 0;
        for (int type = 0; type < 2; type++) {
            for (Map<String, Object> o : leagueOrders(u.get("id"), type)) {
                if (!counts(o)) continue;
                double c = commission(o);
                total += c;
                if (!settled(o)) waiting += c;
                if (inPeriod(Store.s(o, "paytime"), period)) {
                    num[type]++;
                    inPeriod[type] += c;
                }
            }
        }
        return kv("paynum", num[0], "commission", inPeriod[0], "share_payunum", num[1], "share_commission", inPeriod[1],
                "user_money", balance(u.get("id")), "tixian", withdrawn(u.get("id")), "total_commission", total, "wait_commission", waiting);
    }

    private static Object withdrawPage(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        return kv("amount", Arrays.asList(10, 50, 100), "isbind", alipayOf(u.get("id")) != null,
                "remark", "提现将转入绑定的支付宝账户，1-3个工作日到账", "userMoney", balance(u.get("id")));
    }

    /** userraply: a withdrawal of the league balance to the bound Alipay account. */
    private static Object withdraw(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        double amount;
        try {
            amount = Double.parseDouble(r.p("amount"));
        } catch (NumberFormatException e) {
            throw new StandIn.Fail("请输入提现金额");
        }
        if (amount <= 0) throw new StandIn.Fail("提现金额不能为0");
        if (alipayOf(u.get("id")) == null) throw new StandIn.Fail("请绑定支付宝账号");
        if (amount > balance(u.get("id"))) throw new StandIn.Fail("可提现金额不足");
        // The request is only recorded with state 0, and no money moves to the Alipay account
        // here. It still counts against the balance at once, because withdrawn() subtracts every
        // record whose state is not 2.
        st().table("withdrawals").add(kv("id", st().nextId("withdrawals"), "userid", u.get("id"), "amount", amount,
                "state", 0, "time", System.currentTimeMillis(), "addtime", Store.now()));
        StandIn.log("user " + u.get("id") + " withdraws " + amount);
        throw done("提现申请已提交");
    }

    /** getuserraply: the caller's withdrawals, latest first. */
    private static Object withdrawals(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Map<String, Object>> rows = ShopActions.sorted(st().where("withdrawals", "userid", u.get("id")), "id", true);
        List<Object> list = new ArrayList<>();
        String[] states = {"审核中", "已到账", "已驳回"};
        for (Map<String, Object> w : page(rows, r)) {
            int state = (int) Store.l(w, "state");
            list.add(kv("id", w.get("id"), "title", "提现到支付宝", "amount", Store.text(w.get("amount")), "allamount", w.get("amount"),
                    "costamount", 0, "state", state, "status", states[state], "timeInt", w.get("time"), "date", w.get("addtime"), "Remark", ""));
        }
        int size = Math.max(1, r.i("pageSize", r.i("pagesize", 10)));
        return kv("list", list, "pages", (rows.size() + size - 1) / size);
    }

    /** getusercommissionlog: settled commissions (change_type 6) and withdrawals, latest first. */
    private static Object commissionLog(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        double total = 0;
        for (int type = 0; type < 2; type++) {
            for (Map<String, Object> o : leagueOrders(u.get("id"), type)) {
                if (!settled(o)) continue;
                total += commission(o);
                rows.add(kv("time", Store.s(o, "recivetime").isEmpty() ? Store.s(o, "paytime") : Store.s(o, "recivetime"),
                        "type", 6, "money", commission(o), "desc", "订单佣金", "ordersn", o.get("ordersn")));
            }
        }
        for (Map<String, Object> w : st().where("withdrawals", "userid", u.get("id"))) {
            if (Store.l(w, "state") == 2) continue;
            rows.add(kv("time", w.get("addtime"), "type", 7, "money", w.get("amount"), "desc", "提现", "ordersn", null));
        }
        rows.sort((x, y) -> Store.s(y, "time").compareTo(Store.s(x, "time")));
        List<Object> list = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> x : page(rows, r)) {
            list.add(kv("log_id", ++n, "user_id", u.get("id"), "change_time", x.get("time"), "change_type", x.get("type"),
                    "change_desc", x.get("desc"), "user_money", x.get("money"), "frozen_money", 0.0, "rank_points", 0,
                    "pay_points", 0, "frozen_points", 0, "ordersn", x.get("ordersn"), "after_money", null));
        }
        return kv("commission", Math.round(total * 100) / 100.0, "list", list);
    }

    /** getunionorderlist: league orders of one kind (ordertype) by tab (status 0 all, 1 paid, 2 received, 3 settled, 4 void). */
    private static Object unionOrders(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        int tab = r.i("status", 0);
        String sn = r.p("ordersn").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : ShopActions.sorted(leagueOrders(u.get("id"), r.i("ordertype", 0)), "id", true)) {
            long s = Store.l(o, "status");
            if (s == ShopActions.UNPAID) continue;
            boolean in = tab == 0 || (tab == 1 && (s == ShopActions.PAID || s == ShopActions.SHIPPED))
                    || (tab == 2 && s == ShopActions.RECEIVED) || (tab == 3 && settled(o))
                    || (tab == 4 && (s == ShopActions.CANCELLED || s == ShopActions.AFTERSALE));
            if (in && (sn.isEmpty() || Store.s(o, "ordersn").contains(sn))) rows.add(o);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : page(rows, r)) {
            Map<String, Object> m = ShopActions.orderOut(o);
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) ((List<Object>) m.get("info")).get(0);
            info.put("commission", commission(o));
            info.put("issettlement", settled(o));
            m.put("icon", Store.s(ShopActions.shop(o.get("shopid")), "picurl"));
            list.add(m);
        }
        return kv("list", list);
    }

    /** appbindwechat: ties the WeChat sign-in code's account to the caller. */
    private static Object bindWechat(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        if (r.p("code").isEmpty()) throw new StandIn.Fail("微信授权失败");
        // The raw sign-in code itself is stored as the account's WeChat link. It is not exchanged
        // with WeChat for an account id, as a WeChat OAuth code normally is, and the stored value
        // is never checked again here.
        u.put("wechat", r.p("code"));
        throw done("绑定成功");
    }

    // ---- feedback ----

    /** GetFeedback: the caller's feedback (BuyActions' addfeedback), all (IsRead 0) or only the answered ones (IsRead 1). */
    private static Object feedbacks(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        boolean replied = r.i("IsRead", 0) == 1;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : ShopActions.sorted(st().where("feedbacks", "userid", u.get("id")), "id", true)) {
            if (!replied || !Store.s(f, "reply").isEmpty()) rows.add(f);
        }
        List<Object> ds = new ArrayList<>();
        for (Map<String, Object> f : page(rows, r)) {
            ds.add(kv("id", f.get("id"), "description", f.get("description"), "feedbackType", f.get("type"),
                    "replyContent", f.get("reply"), "addtime", f.get("addtime")));
        }
        return kv("list", kv("ds", ds));
    }
}
