// Back-end stand-in (stubs/server): the seller's promotions. Sign-ups of the shop's products for the
// platform's campaigns (flash sale and platform activities, bargain, group buy, league, 爆款, 严选,
// points mall, generic campaigns), kept in the enrolments table with their SKU prices and stock;
// and the paid ads (search keyword, home carousel, category top, headline) kept in adorders. The
// pay actions give pay data for an ad order but never mark it paid. Every answer is computed from
// the store and the request.

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * register() binds each app action name to a handler: the generic sign-up handlers (open, signed,
 * enrol, enrolProduct, withdraw) take a campaign kind, and the ad handlers take an ad kind.
 * Handlers read and change rows of the shared StandIn.store, shape answers with kv and page, and
 * refuse with StandIn.Fail. Each of the four payment actions is wrapped: an order number found in
 * adorders goes to payAd, and any other goes to the handler registered under that name earlier, so
 * register() must run after those handlers are in StandIn.ACTIONS.
 */
final class PromoActions {

    /** Campaigns whose sign-up carries SKU prices ("req" JSON); the others take a product only. */
    private static final String ACTIVITY = "activity", BARGAIN = "bargain", PINTUAN = "pintuan", UNION = "union";
    private static final String HOT = "bk", STRICT = "yx", POINTS = "jifen", TOPIC = "zt";

    static void register() {
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        a.put("getactivitylist", PromoActions::activities);
        a.put("getenrolmentproducts", r -> open(r, ACTIVITY));
        a.put("getactivitytproducts", r -> signed(r, ACTIVITY));
        a.put("enrolmentproduct", r -> enrol(r, ACTIVITY));
        a.put("signupproduct", r -> enrol(r, ACTIVITY));
        a.put("delenrolmentproduct", r -> withdraw(r, ACTIVITY));
        a.put("getbargainingenrolmentproducts", r -> open(r, BARGAIN));
        a.put("getbargaininactivitytproducts", r -> signed(r, BARGAIN));
        a.put("bargainingenrolmentproduct", r -> enrol(r, BARGAIN));
        a.put("delbargainingproduct", r -> withdraw(r, BARGAIN));
        a.put("getpintuanenrolmentproducts", r -> open(r, PINTUAN));
        a.put("getpintuanactivitytproducts", r -> signed(r, PINTUAN));
        a.put("pintuanenrolmentproduct", r -> enrol(r, PINTUAN));
        a.put("delpintuanproduct", r -> withdraw(r, PINTUAN));
        a.put("getunionenrolmentproducts", r -> open(r, UNION));
        a.put("getunionactivityproducts", r -> signed(r, UNION));
        a.put("addunionproduct", r -> enrol(r, UNION));
        a.put("delunionproduct", r -> withdraw(r, UNION));
        a.put("getbkenrolmentproducts", r -> open(r, HOT));
        a.put("getbkproducts", r -> signed(r, HOT));
        a.put("bkenrolmentproduct", r -> enrolProduct(r, HOT));
        a.put("delbkproduct", r -> withdraw(r, HOT));
        a.put("getyanxuanenrolmentproducts", r -> open(r, STRICT));
        a.put("getyanxuanproducts", r -> signed(r, STRICT));
        a.put("yxenrolmentproduct", r -> enrolProduct(r, STRICT));
        a.put("delyanxuanproduct", r -> withdraw(r, STRICT));
        a.put("getjifenenrolmentproducts", r -> open(r, POINTS));
        a.put("getpointsproducts", r -> signed(r, POINTS));
        a.put("jfenrolmentproduct", r -> enrolProduct(r, POINTS));
        a.put("delpointsproduct", r -> withdraw(r, POINTS));
        a.put("getztenrolmentproducts", r -> open(r, TOPIC));
        a.put("getztbmproducts", r -> signed(r, TOPIC));
        a.put("ztenrolmentproduct", r -> enrolProduct(r, TOPIC));
        a.put("delztproduct", r -> withdraw(r, TOPIC));

        a.put("getkeywordadlist", r -> positions("keyword"));
        a.put("addkeywordorders", r -> addAdOrder(r, "keyword"));
        a.put("getadkeywordorderlist", r -> adOrders(r, "keyword"));
        a.put("deladkeywordorder", r -> deleteAdOrder(r, "keyword"));
        a.put("getpicadlist", r -> positions("pic"));
        a.put("addpicorders", r -> addAdOrder(r, "pic"));
        a.put("updatepicorders", PromoActions::editPicOrder);
        a.put("getadpicorderlist", r -> adOrders(r, "pic"));
        a.put("deladpicorder", r -> deleteAdOrder(r, "pic"));
        a.put("getbannerrecommendlist", PromoActions::samples);
        a.put("getadproducts", PromoActions::topSlots);
        a.put("addadorder", r -> addAdOrder(r, "top"));
        a.put("getadorderlist", r -> adOrders(r, "top"));
        a.put("deladorder", r -> deleteAdOrder(r, "top"));
        a.put("setadorderproduct", PromoActions::setTopProduct);
        a.put("getnewsad", r -> newsAd());
        a.put("addnewsadorders", r -> addAdOrder(r, "news"));
        a.put("getnewsadorders", r -> adOrders(r, "news"));
        a.put("delnewsadorders", r -> deleteAdOrder(r, "news"));
        for (String[] pay : new String[][]{{"getalipay", "alipay"}, {"getsandepay", "sande"}, {"appwechatv3pay", "wechat"}, {"app_pay_data", "wechat"}}) {
            StandIn.Action other = a.get(pay[0]);
            a.put(pay[0], r -> adOrder(r.p("ordersn", "order_id", "orderid")) != null ? payAd(r, pay[1]) : other.run(r));
        }
    }

    private static Store st() {
        return StandIn.store;
    }

    private static Map<String, Object> kv(Object... pairs) {
        return SellerActions.kv(pairs);
    }

    /** The value of the first key matching the name regardless of case (the app's JSON names vary). */
    private static Object any(Map<?, ?> m, String name) {
        for (Map.Entry<?, ?> e : m.entrySet()) if (e.getKey().toString().equalsIgnoreCase(name)) return e.getValue();
        return null;
    }

    private static long num(Map<?, ?> m, String name) {
        return Store.l(kv("v", any(m, name)), "v");
    }

    private static Map<String, Object> req(StandIn.Req r) {
        String json = r.p("req");
        if (json.isEmpty()) throw new StandIn.Fail("参数错误");
        return SellerActions.map(Json.parse(json));
    }

    /** One page of rows and the page count. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, StandIn.Req r) {
        int index = Math.max(1, r.i("pageindex", r.i("pageIndex", 1)));
        int size = Math.max(1, r.i("pagesize", r.i("pageSize", 10)));
        List<Object> list = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) list.add(rows.get(i));
        return kv("curnum", index, "pages", (rows.size() + size - 1) / size, "total", rows.size(), "list", list);
    }

    // ---- campaign sign-ups ----

    /** getactivitylist: the flash sales, each with how many of the shop's products are signed up. */
    private static Object activities(StandIn.Req r) {
        Map<String, Object> s = SellerActions.shop(r);
        List<Object> ds = new ArrayList<>();
        for (Map<String, Object> act : st().where("promoactivities", "platid", 0)) {
            Map<String, Object> row = kv("ID", act.get("ID"), "activityId", act.get("activityId"), "activityName", act.get("activityName"),
                    "beginTime", act.get("beginTime"), "endTime", act.get("endTime"), "m_Home_BG_Pic", act.get("m_Home_BG_Pic"));
            row.put("procount", enrolments(ACTIVITY, s, act.get("ID"), null).size());
            ds.add(row);
        }
        return kv("ds", ds);
    }

    /** The platform activity open for sign-up, as the seller centre shows it (null when none). */
    static Map<String, Object> shopActivity() {
        String now = Store.now();
        for (Map<String, Object> act : st().table("promoactivities")) {
            if (Store.l(act, "platid") != 0 && Store.s(act, "endTime").compareTo(now) > 0) {
                return kv("activityid", act.get("activityId"), "platid", act.get("platid"), "title", act.get("activityName"),
                        "picurl", act.get("m_Home_BG_Pic"), "starttime", act.get("beginTime"), "zhekou", Store.d(act, "zhekou"));
            }
        }
        return null;
    }

    /** The shop's sign-ups of one campaign; an activity or a type narrows them when given. */
    private static List<Map<String, Object>> enrolments(String kind, Map<String, Object> s, Object activityId, Object type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : st().where("enrolments", "kind", kind)) {
            if (!Store.same(e.get("shopid"), s.get("ShopId"))) continue;
            if (activityId != null && !Store.same(e.get("activityid"), activityId)) continue;
            if (type != null && !Store.same(e.get("type"), type)) continue;
            out.add(e);
        }
        return out;
    }

    private static String typeOf(String kind, StandIn.Req r) {
        return kind.equals(TOPIC) ? Integer.toString(r.i("type", 0)) : null;
    }

    /** The shop's products on sale that the campaign does not have yet (可报名). */
    private static Object open(StandIn.Req r, String kind) {
        Map<String, Object> s = SellerActions.shop(r);
        String keyword = r.p("keyword").trim();
        List<Object> taken = new ArrayList<>();
        String platId = r.p("platid").isEmpty() ? "0" : r.p("platid");
        for (Map<String, Object> e : enrolments(kind, s, null, typeOf(kind, r))) {
            if (!kind.equals(ACTIVITY) || platOf(e.get("activityid")).equals(platId)) taken.add(Store.text(e.get("productid")));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.sorted(st().where("products", "shopid", s.get("ShopId")), "id", true)) {
            if (!SellerActions.onSale(p) || taken.contains(Store.s(p, "id"))) continue;
            if (!keyword.isEmpty() && !Store.s(p, "name").contains(keyword)) continue;
            rows.add(row(p, null, kind));
        }
        return page(rows, r);
    }

    /** The platform an activity belongs to ("0" for the flash sales); a product is in one activity of each. */
    private static String platOf(Object activityId) {
        Map<String, Object> act = st().find("promoactivities", "ID", activityId);
        if (act == null) act = st().find("promoactivities", "activityId", activityId);
        return act == null ? "0" : Store.s(act, "platid");
    }

    /** The campaign's sign-ups of the shop (已报名), newest first. */
    private static Object signed(StandIn.Req r, String kind) {
        Map<String, Object> s = SellerActions.shop(r);
        String keyword = r.p("keyword").trim();
        String activityId = r.p("activityId", "activityid");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> es = enrolments(kind, s, activityId.isEmpty() || activityId.equals("0") ? null : activityId, typeOf(kind, r));
        for (Map<String, Object> e : ShopActions.sorted(es, "id", true)) {
            Map<String, Object> p = st().find("products", "id", e.get("productid"));
            if (p == null || !keyword.isEmpty() && !Store.s(p, "name").contains(keyword)) continue;
            rows.add(row(p, e, kind));
        }
        return page(rows, r);
    }

    /**
     * A product as the sign-up lists read it. Campaigns with SKU prices: id is the product, the
     * sign-up's id is ActivityProductsId, with its activity_sku. The others: a signed-up row's id is
     * the sign-up's, the product is productid / mproductId.
     */
    private static Map<String, Object> row(Map<String, Object> p, Map<String, Object> e, String kind) {
        boolean priced = kind.equals(ACTIVITY) || kind.equals(BARGAIN) || kind.equals(PINTUAN) || kind.equals(UNION);
        Object id = e != null && !priced ? e.get("id") : p.get("id");
        Map<String, Object> m = kv("id", id, "ID", id, "productid", p.get("id"), "mproductId", p.get("id"), "shopid", p.get("shopid"),
                "productname", p.get("name"), "picurl", p.get("picurl"), "marketprice", Store.d(p, "marketprice"),
                "memberprice", Store.d(p, "price"), "buycount", Store.l(p, "sales"), "shippingfee", Store.l(p, "shipping_fee"), "adordersn", "");
        if (!priced) return m;
        List<Object> activitySkus = new ArrayList<>();
        double lowest = 0;
        long stock = 0;
        if (e != null) {
            for (Object o : (List<?>) e.get("skus")) {
                Map<?, ?> k = (Map<?, ?>) o;
                activitySkus.add(kv("ID", k.get("id"), "ActivityId", e.get("activityid"), "ProductId", p.get("id"), "Goods_Id", k.get("goods_id"),
                        "ActivityStorage", k.get("storage"), "ActivityPrice", k.get("price"), "ActivityProductsId", e.get("id"), "Commission", k.get("commission")));
                lowest = lowest == 0 ? Store.d(k, "price") : Math.min(lowest, Store.d(k, "price"));
                stock += Store.l(k, "storage");
            }
            m.put("ActivityProductsId", e.get("id"));
            m.put("activityId", e.get("activityid"));
            m.put("CouponAmount", e.get("couponamount"));
        }
        List<Object> skus = new ArrayList<>();
        for (Map<String, Object> k : ShopActions.skus(p)) {
            skus.add(kv("good_id", k.get("id"), "product_id", p.get("id"), "SKU", "", "price", Store.d(k, "price"), "storage", Store.l(k, "storage"),
                    "spec_values", Store.s(k, "attr").isEmpty() ? Store.s(p, "name") : k.get("attr"), "marketprice", Store.d(p, "marketprice"),
                    "activityprice", 0.0, "pic_url", p.get("picurl")));
        }
        m.put("sku", skus);
        m.put("activity_sku", activitySkus);
        m.put("activityprice", lowest);
        m.put("ActivityStorage", stock);
        return m;
    }

    /** The shop that signs up: it must exist and be upgraded (code 2 asks the app to offer the upgrade). */
    private static Map<String, Object> upgradedShop(Object shopId) {
        Map<String, Object> s = ShopActions.shop(shopId);
        if (s == null) throw new StandIn.Fail("店铺不存在");
        if (!Store.b(s, "VIP")) throw new StandIn.Fail(2, "升级店铺后才能报名活动");
        return s;
    }

    /** A sign-up with SKU prices: new (activityProductsId 0) or an edit of the shop's own. */
    private static Object enrol(StandIn.Req r, String kind) {
        Map<String, Object> q = req(r);
        Map<String, Object> s = upgradedShop(Store.text(any(q, "shopId")));
        Map<String, Object> p = SellerActions.ownProduct(s, Store.text(any(q, "productid")));
        Object activityId = kind.equals(ACTIVITY) ? num(q, "activityId") : 0L;
        if (kind.equals(ACTIVITY) && st().find("promoactivities", "ID", activityId) == null
                && st().find("promoactivities", "activityId", activityId) == null) throw new StandIn.Fail("活动不存在");
        String plat = kind.equals(ACTIVITY) ? platOf(activityId) : "0";
        long couponAmount = num(q, "couponAmount");
        if (kind.equals(UNION) && couponAmount <= 0) throw new StandIn.Fail("请设置商品优惠券");
        Object skuList = any(q, "sku");
        if (!(skuList instanceof List) || ((List<?>) skuList).isEmpty()) throw new StandIn.Fail("请设置商品规格");
        List<Object> skus = new ArrayList<>();
        for (Object o : (List<?>) skuList) {
            Map<?, ?> k = (Map<?, ?>) o;
            Map<String, Object> sku = ShopActions.sku(p, Store.text(any(k, "goods_Id")));
            double price = Store.d(kv("v", any(k, "activityPrice")), "v");
            long stock = num(k, "activityStorage");
            if (stock <= 0 || stock > Store.l(sku, "storage")) throw new StandIn.Fail("活动库存须在1到" + Store.l(sku, "storage") + "之间");
            if (!kind.equals(UNION) && (price <= 0 || price >= Store.d(sku, "price"))) throw new StandIn.Fail("活动价须低于店铺价");
            Object commission = any(k, "commission");
            skus.add(kv("id", st().nextId("enrolmentskus"), "goods_id", sku.get("id"), "price", price, "storage", stock,
                    "commission", commission == null ? 0.0 : commission));
        }
        long editId = num(q, "activityProductsId");
        Map<String, Object> e;
        if (editId != 0) {
            e = st().find("enrolments", "id", editId);
            if (e == null || !Store.same(e.get("kind"), kind) || !Store.same(e.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("报名记录不存在");
        } else {
            for (Map<String, Object> old : enrolments(kind, s, null, null)) {
                boolean samePlat = !kind.equals(ACTIVITY) || platOf(old.get("activityid")).equals(plat);
                if (samePlat && Store.same(old.get("productid"), p.get("id"))) throw new StandIn.Fail("该商品已报名");
            }
            e = kv("id", st().nextId("enrolments"), "kind", kind, "shopid", s.get("ShopId"), "productid", p.get("id"),
                    "activityid", activityId, "addtime", Store.now());
            st().table("enrolments").add(e);
        }
        e.put("skus", skus);
        e.put("couponamount", couponAmount);
        return SellerActions.done();
    }

    /** A sign-up of a whole product (爆款, 严选, points mall, generic campaigns). */
    private static Object enrolProduct(StandIn.Req r, String kind) {
        Map<String, Object> s = upgradedShop(r.p("shopid"));
        Map<String, Object> p = SellerActions.ownProduct(s, r.p("prid"));
        String type = typeOf(kind, r);
        for (Map<String, Object> old : enrolments(kind, s, null, type)) {
            if (Store.same(old.get("productid"), p.get("id"))) throw new StandIn.Fail("该商品已报名");
        }
        st().table("enrolments").add(kv("id", st().nextId("enrolments"), "kind", kind, "shopid", s.get("ShopId"),
                "productid", p.get("id"), "activityid", 0L, "type", type == null ? "" : type, "addtime", Store.now()));
        return SellerActions.done();
    }

    /** Withdraws a sign-up by its id (of the shop, when the app names it). */
    private static Object withdraw(StandIn.Req r, String kind) {
        Map<String, Object> e = st().find("enrolments", "id", r.p("id"));
        String shopId = r.p("shopid");
        if (e == null || !Store.same(e.get("kind"), kind) || !shopId.isEmpty() && !Store.same(e.get("shopid"), shopId)) {
            throw new StandIn.Fail("报名记录不存在");
        }
        st().table("enrolments").remove(e);
        return SellerActions.done();
    }

    // ---- ads ----

    private static Object positions(String kind) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : st().where("adpositions", "kind", kind)) {
            out.add(kv("id", a.get("id"), "title", a.get("title"), "price", Store.d(a, "price"), "adtype", a.get("adtype"), "remark", a.get("remark")));
        }
        return out;
    }

    private static Object samples(StandIn.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : st().where("adsamples", "cid", r.p("cid"))) out.add(kv("picurl", x.get("picurl")));
        return out;
    }

    /** The category's top slots still free (a slot is sold once per category). */
    private static Object topSlots(StandIn.Req r) {
        String cid = r.p("cid");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> slot : st().table("topadslots")) {
            if (slotTaken(cid, slot.get("id"))) continue;
            out.add(kv("id", slot.get("id"), "price", Store.d(slot, "price"), "title", slot.get("title"), "weizhi", slot.get("weizhi"),
                    "startdate", day(0), "enddate", day(Store.l(slot, "days"))));
        }
        return out;
    }

    private static boolean slotTaken(String cid, Object slotId) {
        for (Map<String, Object> o : st().where("adorders", "kind", "top")) {
            if (Store.same(o.get("cid"), cid) && Store.same(o.get("positionid"), slotId)) return true;
        }
        return false;
    }

    /** getnewsad: the headline issue on sale and its slots, with how many orders each has. */
    private static Object newsAd() {
        Map<String, Object> n = st().obj("newsad");
        List<Object> list = new ArrayList<>();
        for (Object o : (List<?>) n.get("slots")) {
            Map<?, ?> slot = (Map<?, ?>) o;
            int count = 0;
            for (Map<String, Object> ad : st().where("adorders", "kind", "news")) if (Store.same(ad.get("weizhi"), slot.get("weizhi"))) count++;
            list.add(kv("weizhi", slot.get("weizhi"), "price", Store.d(slot, "price"), "bm_count", count));
        }
        return kv("newsadid", n.get("newsadid"), "title", n.get("title"), "list", list);
    }

    private static String day(long plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(new Date(System.currentTimeMillis() + plusDays * 86400000L));
    }

    /** A new unpaid ad order from the app's fields; answers its number and title. */
    private static Object addAdOrder(StandIn.Req r, String kind) {
        Map<String, Object> q = kind.equals("news") ? SellerActions.kv("userid", r.p("userid"), "productId", r.p("prid"),
                "weizhi", r.p("weizhi"), "newsadid", r.p("newsadid")) : req(r);
        Map<String, Object> u = UserActions.user(Store.text(any(q, "userid")));
        if (u == null) throw new StandIn.Fail(401, "请先登录");
        Map<String, Object> s = UserActions.shopOf(u);
        if (s == null) throw new StandIn.Fail("您还没有店铺");
        String productId = Store.text(any(q, "productId"));
        Map<String, Object> o = kv("id", st().nextId("adorders"), "kind", kind, "userid", u.get("id"), "pay_status", 0L, "hits", "0",
                "gotype", 1L, "productid", 0L, "addtime", Store.now());
        long days;
        if (kind.equals("top")) {
            Map<String, Object> slot = st().find("topadslots", "id", any(q, "adproductsId"));
            if (slot == null) throw new StandIn.Fail("推广位置不存在");
            String cid = Store.text(any(q, "cid"));
            if (st().find("categories", "id", cid) == null) throw new StandIn.Fail("分类不存在");
            if (slotTaken(cid, slot.get("id"))) throw new StandIn.Fail("该位置已被购买");
            o.putAll(kv("positionid", slot.get("id"), "title", slot.get("title"), "amount", Store.d(slot, "price"), "cid", cid,
                    "categoryname", any(q, "categoryname"), "weizhi", slot.get("weizhi")));
            days = Store.l(slot, "days");
        } else if (kind.equals("news")) {
            Map<String, Object> n = st().obj("newsad");
            Map<?, ?> slot = null;
            for (Object x : (List<?>) n.get("slots")) if (Store.same(((Map<?, ?>) x).get("weizhi"), q.get("weizhi"))) slot = (Map<?, ?>) x;
            if (slot == null || !Store.same(n.get("newsadid"), q.get("newsadid"))) throw new StandIn.Fail("头条位置不存在");
            o.putAll(kv("title", n.get("title"), "amount", Store.d(slot, "price"), "weizhi", slot.get("weizhi"), "status", 0L,
                    "url", Store.s(st().obj("settings"), "wapurl") + "news.aspx?ad=" + o.get("id")));
            days = 7;
        } else {
            Map<String, Object> pos = st().find("adpositions", "id", any(q, "AdTypeId"));
            if (pos == null || !Store.same(pos.get("kind"), kind)) throw new StandIn.Fail("请选择推广位置");
            String keyword = Store.text(any(q, "keyword")).trim();
            if (kind.equals("keyword") && keyword.isEmpty()) throw new StandIn.Fail("请输入您要推广的关键词");
            String pic = Store.text(any(q, "picurl"));
            if (kind.equals("pic") && pic.isEmpty()) throw new StandIn.Fail("请选择要上传的图片");
            o.putAll(kv("positionid", pos.get("id"), "title", pos.get("title"), "amount", Store.d(pos, "price"), "keyword", keyword,
                    "picurl", pic, "gotype", kind.equals("pic") ? num(q, "gotype") : 1L));
            days = Store.l(pos, "days");
        }
        if (Store.l(o, "gotype") == 1 || !productId.isEmpty() && !productId.equals("0")) {
            Map<String, Object> p = SellerActions.ownProduct(s, productId);
            if (kind.equals("top")) inCategory(p, o.get("cid"));
            o.put("productid", p.get("id"));
            if (Store.s(o, "picurl").isEmpty()) o.put("picurl", p.get("picurl"));
        }
        o.put("startdate", day(0));
        o.put("enddate", day(days));
        o.put("ordersn", "AD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("id"));
        st().table("adorders").add(o);
        return kv("ordersn", o.get("ordersn"), "title", o.get("title"));
    }

    /** A category-top ad shows a product of that category (or of one below it). */
    private static void inCategory(Map<String, Object> p, Object cid) {
        for (Map<String, Object> c = st().find("categories", "id", p.get("cid")); c != null; c = st().find("categories", "id", c.get("parentid"))) {
            if (Store.same(c.get("id"), cid)) return;
        }
        throw new StandIn.Fail("该商品不属于此分类");
    }

    private static Map<String, Object> adOrder(String sn) {
        return sn.isEmpty() ? null : st().find("adorders", "ordersn", sn);
    }

    /** The caller's ad order of the kind, or a refusal. */
    private static Map<String, Object> ownAdOrder(String userId, Object id, String kind) {
        Map<String, Object> o = st().find("adorders", "id", id);
        if (o == null || !Store.same(o.get("kind"), kind) || !Store.same(o.get("userid"), userId)) throw new StandIn.Fail("推广订单不存在");
        return o;
    }

    /** The caller's ad orders of the kind, newest first, as the ad lists read them. */
    private static Object adOrders(StandIn.Req r, String kind) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : ShopActions.sorted(st().where("adorders", "userid", u.get("id")), "id", true)) {
            if (!Store.same(o.get("kind"), kind)) continue;
            Map<String, Object> p = st().find("products", "id", o.get("productid"));
            String name = p == null ? "" : Store.s(p, "name");
            if (kind.equals("news")) {
                rows.add(kv("id", o.get("id"), "status", o.get("status"), "url", o.get("url"), "ordersn", o.get("ordersn"),
                        "news_title", name, "news_picurl", o.get("picurl"), "pub_date", o.get("startdate")));
                continue;
            }
            rows.add(kv("id", o.get("id"), "pay_status", o.get("pay_status"), "ordersn", o.get("ordersn"), "orderAmount", Store.d(o, "amount"),
                    "title", o.get("title"), "hits", o.get("hits"), "productname", name, "productId", o.get("productid"),
                    "keyword", o.get("keyword"), "picurl", o.get("picurl"), "startdate", o.get("startdate"), "enddate", o.get("enddate"),
                    "adTypeId", o.get("positionid"), "gotype", o.get("gotype"), "cid", o.get("cid"), "categoryname", o.get("categoryname"),
                    "weizhi", o.get("weizhi")));
        }
        return page(rows, r);
    }

    private static Object deleteAdOrder(StandIn.Req r, String kind) {
        Map<String, Object> o = ownAdOrder(UserActions.needUser(r).get("id").toString(), r.p("id"), kind);
        st().table("adorders").remove(o);
        return SellerActions.done();
    }

    /** updatepicorders: a paid carousel ad gets a new picture, link type and product. */
    private static Object editPicOrder(StandIn.Req r) {
        Map<String, Object> q = req(r);
        Map<String, Object> o = ownAdOrder(Store.text(any(q, "userid")), Store.text(any(q, "id")), "pic");
        if (Store.l(o, "pay_status") == 0) throw new StandIn.Fail("订单未支付");
        String pic = Store.text(any(q, "picurl"));
        if (pic.isEmpty()) throw new StandIn.Fail("请选择要上传的图片");
        long goType = num(q, "gotype");
        Object productId = 0L;
        if (goType == 1) {
            productId = SellerActions.ownProduct(UserActions.shopOf(UserActions.user(Store.s(o, "userid"))), Store.text(any(q, "productId"))).get("id");
        }
        o.putAll(kv("picurl", pic, "gotype", goType, "productid", productId));
        return SellerActions.done();
    }

    /** setadorderproduct: a paid category-top ad shows another product of the shop. */
    private static Object setTopProduct(StandIn.Req r) {
        Map<String, Object> o = ownAdOrder(r.p("userid"), r.p("id"), "top");
        if (Store.l(o, "pay_status") == 0) throw new StandIn.Fail("订单未支付");
        Map<String, Object> p = SellerActions.ownProduct(UserActions.shopOf(UserActions.user(Store.s(o, "userid"))), r.p("productId"));
        inCategory(p, o.get("cid"));
        o.put("productid", p.get("id"));
        o.put("picurl", r.p("picurl").isEmpty() ? p.get("picurl") : r.p("picurl"));
        return SellerActions.done();
    }

    /** Pay data for an unpaid ad order; the order stays unpaid (no payment is ever confirmed here). */
    private static Object payAd(StandIn.Req r, String channel) {
        Map<String, Object> o = adOrder(r.p("ordersn", "order_id", "orderid"));
        if (Store.l(o, "pay_status") != 0) throw new StandIn.Fail(2, "订单已支付");
        st().table("payments").add(kv("id", st().nextId("payments"), "sn", o.get("ordersn"), "channel", channel,
                "amount", Store.d(o, "amount"), "paid", false, "addtime", Store.now()));
        String nonce = Long.toHexString(System.nanoTime());
        String amount = String.format("%.2f", Store.d(o, "amount"));
        if (channel.equals("alipay")) {
            return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + o.get("ordersn") + "&total_amount=" + amount + "&nonce=" + nonce;
        }
        if (channel.equals("wechat")) {
            // The sign here is only the nonce in upper case, not a signature computed from the
            // fields as WeChat Pay app payments require.
            return kv("appid", "standin", "partnerid", "standin", "prepayid", "wx" + nonce, "noncestr", nonce,
                    "timestamp", Long.toString(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", nonce.toUpperCase());
        }
        return kv("version", "10", "merNo", "standin", "merKey", "standin", "key", "standin", "merOrderNo", o.get("ordersn"),
                "createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), "orderAmt", amount,
                "notifyUrl", "https://api.shop.example/notify", "returnUrl", "", "createIp", "127_0_0_1", "storeId", "000000",
                "payExtra", "", "accsplitFlag", "NO", "signType", "MD5");
    }
}
