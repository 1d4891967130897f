// Back-end stand-in (stubs/server): the buyer's browsing actions that ShopActions does not hold -
// search suggestions, a category's filter options, a shop's coupons for a product page, a shop's
// page (info, home, products, categories, articles), the themed channels (topic, gift, strict
// select, video and flash-sale lists and their recommendations), recommended shops, headlines,
// category tops, product reviews (list, detail, replies, likes) and a product's share material.
// Every answer is computed from the store and the request; keys are the app's bean fields.

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BrowseActions {

    static void register() {
        seed();
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        a.put("getsearchlike", BrowseActions::searchLike);
        a.put("getproductstype", BrowseActions::filterOptions);
        a.put("getcouponsfromshop", BrowseActions::shopCouponList);

        a.put("getstoresinfo", BrowseActions::shopInfo);
        a.put("getstoreshome", BrowseActions::shopHome);
        a.put("getstoresproducts", BrowseActions::shopProducts);
        a.put("getshopcategorylist", BrowseActions::shopCategories);
        a.put("getteatop", BrowseActions::shopArticles);

        a.put("getztproducts", BrowseActions::topicProducts);
        a.put("getvideoproducts", BrowseActions::videoProducts);
        a.put("getappyanxuanproducts", BrowseActions::strictProducts);
        a.put("gethlproductsrecommend", r -> cheapCards(r.p("prid"), 6));
        a.put("getyanxuanrecommend", r -> cheapCards(r.p("prid"), 6));
        a.put("getztproductsrecommend", BrowseActions::topicRecommend);
        a.put("getmslist", r -> seckillTabs());
        a.put("getmsproducts", BrowseActions::seckillProducts);
        a.put("getmsrecommendproducts", BrowseActions::seckillRecommend);
        a.put("columntopproducts", BrowseActions::categoryTop);

        a.put("getshoptab", r -> shopTabs());
        a.put("getstorelist", BrowseActions::storeList);
        a.put("getstoresad", BrowseActions::storeAd);
        a.put("gettoutiaolist", BrowseActions::headlines);

        a.put("getgoodscomment", BrowseActions::reviews);
        a.put("goodscommentsinfo", BrowseActions::reviewDetail);
        a.put("getcomments_commentslist", BrowseActions::replies);
        a.put("addcomments_comment", BrowseActions::addReply);
        a.put("delcomments_comment", BrowseActions::deleteReply);
        a.put("oncommentslike", r -> likeReview(r, true));
        a.put("delcommentslike", r -> likeReview(r, false));
        a.put("oncomments_commentslike", r -> likeReply(r, true));
        a.put("delcomments_commentslike", r -> likeReply(r, false));

        a.put("getproductshareinfo", BrowseActions::shareInfo);
    }

    static Store st() {
        return StandIn.store;
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One review of product 101 by the first buyer, so the review screens have something to show. */
    private static void seed() {
        if (!st().table("comments").isEmpty()) return;
        st().table("comments").add(row("id", 1L, "productid", 101L, "shopid", 1L, "userid", 1L, "orderid", "", "attr", "250g",
                "star", 5L, "content", "茶香清新，回甘明显", "pics", new ArrayList<>(), "addtime", "2024-03-10 12:00:00",
                "reply", "", "replytime", ""));
    }

    // ---- search, filter, coupons ----

    /** getsearchlike: product names and hot words holding the typed text. */
    private static Object searchLike(StandIn.Req r) {
        String k = r.p("keyword", "keywords").trim();
        Set<String> words = new LinkedHashSet<>();
        if (!k.isEmpty()) {
            for (Map<String, Object> h : ShopActions.sorted(st().table("hotkeys"), "count", true)) {
                if (Store.s(h, "searchname").contains(k)) words.add(Store.s(h, "searchname"));
            }
            for (Map<String, Object> p : ShopActions.sorted(ShopActions.all(), "hits", true)) {
                if (Store.s(p, "name").contains(k)) words.add(Store.s(p, "name"));
            }
        }
        List<Object> out = new ArrayList<>();
        for (String w : words) if (out.size() < 10) out.add(row("keywords", w));
        return out;
    }

    /** getproductstype: the spec names and values of the category's products, as filter groups. */
    @SuppressWarnings("unchecked")
    private static Object filterOptions(StandIn.Req r) {
        long cid = r.i("cid", 0);
        Map<String, Set<String>> groups = new LinkedHashMap<>();
        for (Map<String, Object> p : ShopActions.all()) {
            if (cid != 0 && !ShopActions.inCategory(p, cid)) continue;
            for (Map<String, Object> s : ShopActions.specs(p)) {
                Set<String> values = groups.computeIfAbsent(Store.s(s, "name"), x -> new LinkedHashSet<>());
                for (Object v : (List<Object>) s.get("values")) values.add(Store.text(v));
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> g : groups.entrySet()) {
            List<Object> list = new ArrayList<>();
            for (String v : g.getValue()) list.add(row("attr_value", v, "type", false));
            out.add(row("name", g.getKey(), "img_type", 0, "type", false, "list", list));
        }
        return out;
    }

    /** How many of this coupon the user holds. */
    static int held(String uid, Object couponId) {
        int n = 0;
        if (uid.isEmpty()) return 0;
        for (Map<String, Object> uc : st().where("usercoupons", "userid", uid)) if (Store.same(uc.get("couponid"), couponId)) n++;
        return n;
    }

    /** getcouponsfromshop: the shop's coupons, each with how many the user has taken. */
    private static Object shopCouponList(StandIn.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : st().where("coupons", "shopid", r.p("shopid"))) {
            if (Store.b(c, "newuser")) continue;
            out.add(ShopActions.coupon(c, held(r.uid(), c.get("id"))));
        }
        return out;
    }

    // ---- a shop's page ----

    static Map<String, Object> shopByNo(StandIn.Req r) {
        Map<String, Object> s = st().find("shops", "ShopNo", r.p("shopno", "shopNo"));
        if (s == null) s = ShopActions.shop(r.p("shopid"));
        if (s == null) throw new StandIn.Fail("店铺不存在");
        return s;
    }

    static List<Map<String, Object>> productsOf(Object shopId) {
        return st().where("products", "shopid", shopId);
    }

    /** getstoresinfo: the shop's head (ShopInfoBean): owner, fans, sales, whether the user follows it. */
    private static Object shopInfo(StandIn.Req r) {
        Map<String, Object> s = shopByNo(r);
        Map<String, Object> owner = st().find("users", "id", s.get("UserId"));
        long sales = 0;
        for (Map<String, Object> p : productsOf(s.get("ShopId"))) sales += Store.l(p, "sales");
        String uid = r.uid();
        return row("shopid", s.get("ShopId"), "shopname", s.get("ShopName"), "shopuserid", s.get("UserId"),
                "logo", s.get("picurl"), "baner", s.get("picurl"), "nickname", Store.s(owner, "nickname"),
                "head_url", Store.s(owner, "head_url"), "VIP", Store.l(s, "VIP"),
                "fans", st().where("favshops", "shopid", s.get("ShopId")).size(), "buycount", sales,
                "salecount", productsOf(s.get("ShopId")).size(), "score", 5.0,
                "is_fav_shop", !uid.isEmpty() && ShopActions.findFavShop(uid, s.get("ShopId")) != null, "live", null);
    }

    /** getstoreshome: the shop's banner (its own ad banners), coupons and recommended products. */
    private static Object shopHome(StandIn.Req r) {
        Map<String, Object> s = shopByNo(r);
        List<Object> coupons = new ArrayList<>();
        for (Map<String, Object> c : st().where("coupons", "shopid", s.get("ShopId"))) {
            coupons.add(row("couponId", c.get("id"), "price", c.get("amount"), "minusprice", c.get("minamount"),
                    "begintime", c.get("startdate"), "endtime", c.get("enddate"), "count", c.get("total")));
        }
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.sorted(productsOf(s.get("ShopId")), "sales", true)) {
            if (Store.b(p, "isrecommend")) products.add(row("id", p.get("id"), "picurl", p.get("picurl"), "productname", p.get("name")));
        }
        List<Object> banner = new ArrayList<>();
        for (Map<String, Object> b : st().where("shopbanners", "shopid", s.get("ShopId"))) {
            banner.add(row("APPpicurl", b.get("picurl"), "ADUrl", b.get("url"), "appurl", b.get("url")));
        }
        return row("banner", banner, "coupon", coupons, "products", products);
    }

    /** A product as ShopHomeProductBean.ListBean reads it. */
    static Map<String, Object> shopCard(Map<String, Object> p) {
        Map<String, Object> c = ShopActions.card(p);
        c.put("itemType", 0);
        c.put("memo", p.get("subtitle"));
        c.put("originalprice", false);
        c.put("adordersn", "");
        return c;
    }

    /** Products sorted the way the lists ask (ordersid 2 sales, 3 price, 4 newest, else views). */
    static List<Map<String, Object>> sortedBy(List<Map<String, Object>> rows, StandIn.Req r) {
        String by = r.p("ordersid");
        String key = by.equals("2") ? "sales" : by.equals("3") ? "price" : by.equals("4") ? "addtime" : "hits";
        return ShopActions.sorted(rows, key, !r.p("orders").equalsIgnoreCase("asc"));
    }

    static List<Object> pageOf(List<Map<String, Object>> rows, StandIn.Req r, java.util.function.Function<Map<String, Object>, Object> f) {
        int index = Math.max(1, r.i("pageindex", r.i("pageIndex", 1)));
        int size = Math.max(1, r.i("pagesize", r.i("pageSize", 10)));
        List<Object> out = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) out.add(f.apply(rows.get(i)));
        return out;
    }

    /** getstoresproducts: one page of the shop's products, by category (cid, 0 all) and keyword. */
    private static Object shopProducts(StandIn.Req r) {
        Map<String, Object> s = shopByNo(r);
        long cid = r.i("cid", 0);
        String k = r.p("keyword").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : productsOf(s.get("ShopId"))) {
            if (cid != 0 && !ShopActions.inCategory(p, cid)) continue;
            if (!k.isEmpty() && !(Store.s(p, "name") + " " + Store.s(p, "keywords")).contains(k)) continue;
            rows.add(p);
        }
        return row("list", pageOf(sortedBy(rows, r), r, BrowseActions::shopCard));
    }

    /** getshopcategorylist: the categories the shop's products are in, under their top category. */
    private static Object shopCategories(StandIn.Req r) {
        Map<String, Object> s = shopByNo(r);
        Map<Object, List<Object>> tops = new LinkedHashMap<>();
        Map<Object, Map<String, Object>> topRow = new LinkedHashMap<>();
        for (Map<String, Object> p : ShopActions.sorted(productsOf(s.get("ShopId")), "cid", false)) {
            Map<String, Object> c = st().find("categories", "id", p.get("cid"));
            if (c == null) continue;
            Map<String, Object> top = c;
            while (Store.l(top, "parentid") != 0) top = st().find("categories", "id", top.get("parentid"));
            List<Object> subs = tops.computeIfAbsent(Store.text(top.get("id")), x -> new ArrayList<>());
            topRow.put(Store.text(top.get("id")), top);
            Map<String, Object> sub = row("colId", c.get("id"), "colTitle", c.get("title"));
            if (c != top && !subs.contains(sub)) subs.add(sub);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Object, List<Object>> e : tops.entrySet()) {
            Map<String, Object> top = topRow.get(e.getKey());
            list.add(row("colId", top.get("id"), "colTitle", top.get("title"), "list", e.getValue()));
        }
        return row("list", list);
    }

    /** getteatop: the shop owner's articles - the videos they published (type 1), newest first. */
    private static Object shopArticles(StandIn.Req r) {
        String owner = r.p("userid");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> v : st().where("videos", "userid", owner)) if (VideoActions.visible(v, "")) mine.add(v);
        return pageOf(VideoActions.newestFirst(mine), r, v -> {
            Map<String, Object> user = st().find("users", "id", v.get("userid"));
            return row("type", 1, "title", v.get("title"), "name", Store.s(user, "nickname"), "picUrl", v.get("picurl"),
                    "likes", Store.l(v, "likes"), "comments", Store.l(v, "comments"), "reviews", Store.text(Store.l(v, "views")),
                    "userId", v.get("userid"), "url", "", "content", "", "video", VideoActions.videoBean(v, ""));
        });
    }

    // ---- themed channels ----

    /** A product as HomeActivitisListBean.ListBean and the channel beans read it. */
    static Map<String, Object> channelCard(Map<String, Object> p) {
        Map<String, Object> c = ShopActions.card(p);
        double saving = Store.d(p, "marketprice") - Store.d(p, "price");
        c.put("Memo", p.get("subtitle"));
        c.put("biaoqian", Store.b(p, "isrecommend") ? "推荐" : "");
        c.put("coupon", ShopActions.shopCoupons(p.get("shopid")).isEmpty() ? "" : "券");
        c.put("discount", Store.d(p, "marketprice") > 0 ? String.format("%.1f", 10 * Store.d(p, "price") / Store.d(p, "marketprice")) : "");
        c.put("commission", Math.round(Store.d(p, "price") * 5) / 100.0);
        c.put("originalprice", saving > 0);
        c.put("adordersn", "");
        c.put("minnum", "");
        c.put("minnumpicurl", "");
        c.put("productId", p.get("id"));
        return c;
    }

    /**
     * The products of a channel: in category pid (if given), recommended ones only when recommend
     * is 1, the product prid (the one the link named) first; the rest ordered by the channel type.
     */
    static List<Map<String, Object>> channel(StandIn.Req r, String type) {
        long pid = r.i("pid", 0);
        boolean recommend = r.p("recommend").equals("1");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.all()) {
            if (pid != 0 && !ShopActions.inCategory(p, pid)) continue;
            if (recommend && !Store.b(p, "isrecommend")) continue;
            rows.add(p);
        }
        if (type.equals("1")) rows = ShopActions.sorted(rows, "sales", true);
        else if (type.equals("9") || type.equals("7")) rows = ShopActions.sorted(rows, "price", false);
        else if (type.equals("11") || type.equals("4")) rows.sort(Comparator.comparingDouble((Map<String, Object> m) -> Store.d(m, "marketprice") - Store.d(m, "price")).reversed());
        else rows = ShopActions.sorted(rows, "hits", true);
        String prid = r.p("prid");
        for (int i = 0; i < rows.size(); i++) {
            if (Store.same(rows.get(i).get("id"), prid)) rows.add(0, rows.remove(i));
        }
        return rows;
    }

    private static Object topicProducts(StandIn.Req r) {
        return row("title", "", "list", pageOf(channel(r, r.p("type")), r, BrowseActions::channelCard));
    }

    /** GetVideoProducts: the channel's products that have a video. */
    private static Object videoProducts(StandIn.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : channel(r, "")) if (!st().where("videos", "productid", p.get("id")).isEmpty()) rows.add(p);
        return row("title", "", "list", pageOf(rows, r, BrowseActions::channelCard));
    }

    /** GetAPPYanXuanProducts: the strict-select list (recommended products), by category and keyword. */
    private static Object strictProducts(StandIn.Req r) {
        String k = r.p("keyword").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : channel(r, "")) {
            if (!Store.b(p, "isrecommend")) continue;
            if (!k.isEmpty() && !(Store.s(p, "name") + " " + Store.s(p, "keywords")).contains(k)) continue;
            rows.add(p);
        }
        return row("title", "严选", "list", pageOf(rows, r, BrowseActions::channelCard));
    }

    /** The n cheapest products, the one named by prid first (GiftZoneRecommendBean, StrictRecommendBean). */
    static List<Object> cheapCards(String prid, int n) {
        List<Map<String, Object>> rows = ShopActions.sorted(ShopActions.all(), "price", false);
        for (int i = 0; i < rows.size(); i++) if (Store.same(rows.get(i).get("id"), prid)) rows.add(0, rows.remove(i));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : rows) if (out.size() < n) out.add(channelCard(p));
        return out;
    }

    /** GetZTProductsRecommend: best sellers, recommended and best-value picks (SelectionRecommendBean). */
    private static Object topicRecommend(StandIn.Req r) {
        List<Object> hot = new ArrayList<>(), rec = new ArrayList<>(), best = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.sorted(ShopActions.all(), "sales", true)) if (hot.size() < 3) hot.add(channelCard(p));
        for (Map<String, Object> p : ShopActions.all()) if (Store.b(p, "isrecommend") && rec.size() < 3) rec.add(channelCard(p));
        for (Object o : cheapCards(r.p("prid"), 3)) best.add(o);
        return row("hotsale", hot, "recommend", rec, "youxuan", best);
    }

    /** getmslist: today's flash-sale sessions (SeckillTabBean): 10:00, 14:00 and 20:00, two hours each. */
    private static Object seckillTabs() {
        String day = Store.now().substring(0, 10);
        List<Object> out = new ArrayList<>();
        int[] hours = {10, 14, 20};
        for (int i = 0; i < hours.length; i++) {
            out.add(row("model", row("ID", i + 1), "begintime", String.format("%s %02d:00:00", day, hours[i]),
                    "endtime", String.format("%s %02d:00:00", day, hours[i] + 2), "datenow", Store.now()));
        }
        return out;
    }

    /** A product in a flash sale: 20% off, how much of its stock is sold (SeckillProductListBean). */
    static Map<String, Object> seckillCard(Map<String, Object> p, Map<String, Object> session) {
        Map<String, Object> c = channelCard(p);
        c.put("activityprice", Math.round(Store.d(p, "price") * 80) / 100.0);
        long sold = Store.l(p, "sales"), total = sold + Store.l(p, "storage");
        c.put("percentage", total == 0 ? 0 : (int) (100 * sold / total));
        c.put("beginTime", Store.s(session, "begintime"));
        c.put("endTime", Store.s(session, "endtime"));
        return c;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> session(String id) {
        for (Object o : (List<Object>) seckillTabs()) {
            Map<String, Object> s = (Map<String, Object>) o;
            if (Store.same(((Map<String, Object>) s.get("model")).get("ID"), id)) return s;
        }
        return null;
    }

    /** getmsproducts: a session's products (a product is in session id % 3 + 1), by category cid. */
    private static Object seckillProducts(StandIn.Req r) {
        String sid = r.p("activityId");
        long cid = r.i("cid", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.all()) {
            if (!sid.isEmpty() && Store.l(p, "id") % 3 + 1 != Long.parseLong(sid)) continue;
            if (cid != 0 && !ShopActions.inCategory(p, cid)) continue;
            rows.add(p);
        }
        Map<String, Object> s = session(sid);
        return pageOf(rows, r, p -> seckillCard(p, s));
    }

    /** GetMSRecommendProducts: the product the link named (prid) with the rest of its session. */
    private static Object seckillRecommend(StandIn.Req r) {
        String sid = r.p("activityId");
        List<Object> out = new ArrayList<>();
        Map<String, Object> s = session(sid);
        for (Map<String, Object> p : channel(r, "1")) {
            if (!sid.isEmpty() && Store.l(p, "id") % 3 + 1 != Long.parseLong(sid) && !Store.same(p.get("id"), r.p("prid"))) continue;
            if (out.size() < 6) out.add(seckillCard(p, s));
        }
        return out;
    }

    /** columntopproducts: a category's recommended (yanxuan) and best-selling (baokuan) products. */
    private static Object categoryTop(StandIn.Req r) {
        long cid = r.i("cid", 0);
        List<Object> yx = new ArrayList<>(), bk = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.sorted(ShopActions.all(), "sales", true)) {
            if (cid != 0 && !ShopActions.inCategory(p, cid)) continue;
            Map<String, Object> c = channelCard(p);
            c.put("productid", p.get("id"));
            if (Store.b(p, "isrecommend")) yx.add(c);
            bk.add(c);
        }
        return row("yx_title", "严选好物", "yx_pic", "", "yanxuan", yx, "bk_title", "爆款热卖", "bk_pic", "", "baokuan", bk);
    }

    // ---- recommended shops, headlines ----

    /** getshoptab: the shop tabs - all, then one per shop type seen. */
    private static Object shopTabs() {
        List<Object> ds = new ArrayList<>();
        ds.add(row("id", 0, "title", "全部"));
        Set<Long> types = new LinkedHashSet<>();
        for (Map<String, Object> s : st().table("shops")) types.add(Store.l(s, "ShopType"));
        for (Long t : types) ds.add(row("id", t, "title", t == 1 ? "品牌店" : "好店"));
        return row("ds", ds);
    }

    static Map<String, Object> shopRow(Map<String, Object> s) {
        return row("ShopNo", s.get("ShopNo"), "ShopName", s.get("ShopName"), "picurl", s.get("picurl"),
                "ShopDescript", s.get("ShopDescript"), "ShopType", Store.l(s, "ShopType"), "State", Store.s(s, "State"),
                "VIP", Store.l(s, "VIP"), "Money", 0.0,
                "shopNo", s.get("ShopNo"), "shopName", s.get("ShopName"), "shopType", Store.l(s, "ShopType"),
                "state", Store.s(s, "State"), "money", 0.0, "isImportant", Store.l(s, "VIP") == 1);
    }

    static List<Object> shopPicks(Map<String, Object> s, int n) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.sorted(productsOf(s.get("ShopId")), "sales", true)) {
            if (out.size() < n) out.add(row("id", p.get("id"), "picurl", p.get("picurl"), "adordersn", ""));
        }
        return out;
    }

    /** getstorelist: shops of a type (0 all) whose name holds the keyword, each with three products. */
    private static Object storeList(StandIn.Req r) {
        String k = r.p("keyword").trim();
        long type = r.i("shoptype", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : st().table("shops")) {
            if (type != 0 && Store.l(s, "ShopType") != type) continue;
            if (!k.isEmpty() && !(Store.s(s, "ShopName") + " " + Store.s(s, "ShopDescript")).contains(k)) continue;
            rows.add(s);
        }
        List<Object> list = pageOf(rows, r, s -> {
            List<Object> info = new ArrayList<>();
            info.add(shopRow(s));
            return row("shopinfo", info, "prolist", shopPicks(s, 3));
        });
        return row("list", list);
    }

    /** GetStoresAD: the top banners and the VIP shops, each with three products. */
    private static Object storeAd(StandIn.Req r) {
        List<Object> banner = new ArrayList<>(), rec = new ArrayList<>();
        for (Map<String, Object> b : st().where("banners", "place", "top")) banner.add(row("adimg", b.get("adimg"), "adurl", b.get("adurl")));
        for (Map<String, Object> s : st().table("shops")) {
            if (Store.l(s, "VIP") != 1) continue;
            List<Object> info = new ArrayList<>();
            info.add(shopRow(s));
            rec.add(row("shopinfo", info, "prolist", shopPicks(s, 3)));
        }
        return row("banner", banner, "recommend", rec);
    }

    /** gettoutiaolist: the platform notices as headlines, grouped by day, newest first. */
    private static Object headlines(StandIn.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>(st().table("notices"));
        rows.sort(Comparator.comparing((Map<String, Object> m) -> Store.s(m, "addtime")).reversed());
        Map<String, List<Object>> days = new LinkedHashMap<>();
        for (Object o : pageOf(rows, r, n -> n)) {
            @SuppressWarnings("unchecked") Map<String, Object> n = (Map<String, Object>) o;
            String day = Store.s(n, "addtime").isEmpty() ? Store.now().substring(0, 10) : Store.s(n, "addtime").substring(0, 10);
            days.computeIfAbsent(day, d -> new ArrayList<>()).add(row("title", n.get("title"), "url", n.get("url"),
                    "picurl", Store.s(n, "picurl"), "itemType", Store.s(n, "picurl").isEmpty() ? 1 : 2));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : days.entrySet()) list.add(row("addtime", e.getKey(), "list", e.getValue()));
        return row("data", Store.now(), "list", list);
    }

    // ---- reviews ----

    static Map<String, Object> review(String id) {
        Map<String, Object> c = st().find("comments", "id", id);
        if (c == null || Store.l(c, "parentid") != 0) throw new StandIn.Fail("评价不存在");
        return c;
    }

    static int likes(String table, Object id) {
        return st().where(table, "commentid", id).size();
    }

    static boolean liked(String table, Object id, String uid) {
        for (Map<String, Object> l : st().where(table, "commentid", id)) if (Store.same(l.get("userid"), uid)) return true;
        return false;
    }

    /** A review as CommodityModel.ListBean and CommentDetailsBean read it. */
    static Map<String, Object> reviewBean(Map<String, Object> c, String uid) {
        Map<String, Object> u = st().find("users", "id", c.get("userid"));
        Map<String, Object> p = st().find("products", "id", c.get("productid"));
        Object pics = c.get("pics");
        return row("id", c.get("id"), "goods_id", c.get("productid"), "uid", c.get("userid"), "shopid", c.get("shopid"),
                "order_id", Store.s(c, "orderid"), "order_item_id", 0, "parent_id", 0, "status", 1, "anony", 0,
                "content_goods", c.get("content"), "content_serv", "", "pic", pics instanceof List ? Json.write(pics) : Store.s(c, "pics"),
                "star_intro", Store.l(c, "star"), "star_buyer", Store.l(c, "star"), "star_logic", Store.l(c, "star"), "level_logic", Store.l(c, "star"),
                "addtime", c.get("addtime"), "content_reply", Store.s(c, "reply"), "addtime_reply", Store.s(c, "replytime"),
                "reply", Store.s(c, "reply"), "reply_time", Store.s(c, "replytime"), "content_sec", "", "content_sec_time", "",
                "content_sec_pic", "", "reply_sec", "", "reply_sec_time", "",
                "head_url", Store.s(u, "head_url"), "nickname", Store.s(u, "nickname"), "user_rank", Store.l(u, "user_rank"),
                "shopname", Store.s(ShopActions.shop(c.get("shopid")), "ShopName"), "product_attr", Store.s(c, "attr"),
                "likecount", liked("reviewlikes", c.get("id"), uid) ? 1 : 0, "alllikecount", likes("reviewlikes", c.get("id")),
                "hits", Store.text(Store.l(c, "hits")), "allcommentscount", st().where("comments", "parentid", c.get("id")).size(),
                "product_img", Store.s(p, "picurl"), "productname", Store.s(p, "name"), "shop_price", Store.d(p, "price"));
    }

    static boolean hasPics(Map<String, Object> c) {
        Object pics = c.get("pics");
        return pics instanceof List ? !((List<?>) pics).isEmpty() : !Store.s(c, "pics").isEmpty() && !Store.s(c, "pics").equals("[]");
    }

    /**
     * getgoodscomment: a product's reviews, counted by kind (data) and one page of the kind typeid
     * asks for (0 all, 1 good 4-5 stars, 2 middling 3, 3 bad 1-2, 4 with pictures).
     */
    private static Object reviews(StandIn.Req r) {
        String type = r.p("typeid");
        List<Map<String, Object>> all = new ArrayList<>(), shown = new ArrayList<>();
        int good = 0, mid = 0, bad = 0, pics = 0;
        for (Map<String, Object> c : st().where("comments", "productid", r.p("id"))) {
            if (Store.l(c, "parentid") != 0) continue;
            all.add(c);
            long star = Store.l(c, "star");
            boolean g = star >= 4, m = star == 3, b = star <= 2, p = hasPics(c);
            good += g ? 1 : 0;
            mid += m ? 1 : 0;
            bad += b ? 1 : 0;
            pics += p ? 1 : 0;
            if (type.isEmpty() || type.equals("0") || (type.equals("1") && g) || (type.equals("2") && m) || (type.equals("3") && b) || (type.equals("4") && p)) shown.add(c);
        }
        shown.sort(Comparator.comparing((Map<String, Object> c) -> Store.s(c, "addtime")).reversed());
        int size = Math.max(1, r.i("pagesize", 10));
        List<Object> data = new ArrayList<>();
        data.add(row("allcount", all.size(), "goodcount", good, "zpcount", mid, "cpcount", bad, "piccount", pics, "videocount", 0, "zjcount", 0));
        return row("data", data, "list", pageOf(shown, r, c -> reviewBean(c, r.uid())), "total", shown.size(),
                "pagesize", size, "page", Math.max(1, r.i("pageindex", 1)), "pages", (shown.size() + size - 1) / size);
    }

    /** GoodsCommentsinfo: one review (a list of one). */
    private static Object reviewDetail(StandIn.Req r) {
        Map<String, Object> c = review(r.p("id"));
        c.put("hits", Store.l(c, "hits") + 1);
        List<Object> out = new ArrayList<>();
        out.add(reviewBean(c, r.uid()));
        return out;
    }

    /** getcomments_commentslist: a review's replies, oldest first (CommitItemBean). */
    private static Object replies(StandIn.Req r) {
        List<Map<String, Object>> rows = ShopActions.sorted(st().where("comments", "parentid", r.p("commentsid")), "id", false);
        return row("list", pageOf(rows, r, c -> {
            Map<String, Object> u = st().find("users", "id", c.get("userid"));
            return row("id", c.get("id"), "uid", c.get("userid"), "nickname", Store.s(u, "nickname"), "head_url", Store.s(u, "head_url"),
                    "content_goods", c.get("content"), "content_reply", Store.s(c, "replyto"), "addtime", c.get("addtime"),
                    "likecount", liked("replylikes", c.get("id"), r.uid()) ? 1 : 0, "alllike", likes("replylikes", c.get("id")));
        }));
    }

    /** The JSON object the review actions send in req. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> req(StandIn.Req r) {
        String s = r.p("req");
        if (s.isEmpty()) return new LinkedHashMap<>(r.params);
        Object o = Json.parse(s);
        if (!(o instanceof Map)) throw new StandIn.Fail("参数错误");
        return (Map<String, Object>) o;
    }

    static String first(Map<String, Object> m, String... keys) {
        for (String k : keys) if (!Store.s(m, k).isEmpty()) return Store.s(m, k);
        return "";
    }

    static String who(StandIn.Req r, Map<String, Object> q) {
        String uid = first(q, "userid", "user_id", "uid", "userId");
        if (uid.isEmpty()) uid = r.uid();
        if (UserActions.user(uid) == null) throw new StandIn.Fail(401, "请先登录");
        return uid;
    }

    /** addcomments_comment: a reply to a review. */
    private static Object addReply(StandIn.Req r) {
        Map<String, Object> q = req(r);
        String uid = who(r, q);
        Map<String, Object> c = review(first(q, "commentsid", "comments_id", "commentid", "id", "parent_id"));
        String text = first(q, "content", "content_goods", "contents");
        if (text.trim().isEmpty()) throw new StandIn.Fail("请输入回复内容");
        Map<String, Object> reply = row("id", st().nextId("comments"), "parentid", c.get("id"), "productid", c.get("productid"),
                "shopid", c.get("shopid"), "userid", Long.parseLong(uid), "content", text, "replyto", first(q, "content_reply"), "addtime", Store.now());
        st().table("comments").add(reply);
        return row("id", reply.get("id"));
    }

    /** delcomments_comment: the user deletes their own reply. */
    private static Object deleteReply(StandIn.Req r) {
        Map<String, Object> c = st().find("comments", "id", r.p("id"));
        if (c == null || Store.l(c, "parentid") == 0) throw new StandIn.Fail("回复不存在");
        if (!Store.same(c.get("userid"), r.uid())) throw new StandIn.Fail("只能删除自己的回复");
        st().table("comments").remove(c);
        st().table("replylikes").removeIf(l -> Store.same(l.get("commentid"), c.get("id")));
        return new LinkedHashMap<>();
    }

    static Object like(String table, Object id, String uid, boolean on) {
        boolean has = liked(table, id, uid);
        if (on && !has) st().table(table).add(row("commentid", id, "userid", uid));
        if (!on) st().table(table).removeIf(l -> Store.same(l.get("commentid"), id) && Store.same(l.get("userid"), uid));
        return row("likecount", likes(table, id));
    }

    private static Object likeReview(StandIn.Req r, boolean on) {
        Map<String, Object> q = req(r);
        String uid = who(r, q);
        Map<String, Object> c = review(first(q, "commentsid", "comments_id", "commentid", "id"));
        return like("reviewlikes", c.get("id"), uid, on);
    }

    private static Object likeReply(StandIn.Req r, boolean on) {
        Map<String, Object> q = req(r);
        String uid = who(r, q);
        Map<String, Object> c = st().find("comments", "id", first(q, "commentsid", "comments_id", "commentid", "id"));
        if (c == null || Store.l(c, "parentid") == 0) throw new StandIn.Fail("回复不存在");
        return like("replylikes", c.get("id"), uid, on);
    }

    // ---- league share ----

    /** getproductshareinfo: a product's share material - caption, link and its pictures (LeagueShareBean). */
    private static Object shareInfo(StandIn.Req r) {
        Map<String, Object> p = ShopActions.product(r.p("id"));
        List<Object> pics = new ArrayList<>();
        int i = 0;
        for (Object u : (List<?>) p.getOrDefault("pics", new ArrayList<>())) {
            pics.add(row("img_id", Store.l(p, "id") * 10 + i, "product_id", p.get("id"), "img_url", u, "img_original", u,
                    "mid_url", u, "thumb_url", u, "img_desc", "", "img_orders", i, "isdefault", i == 0 ? 1 : 0));
            i++;
        }
        String link = Store.s(st().obj("settings"), "wapurl") + "product.aspx?id=" + p.get("id");
        return row("title", p.get("name"), "content", p.get("name") + " " + Store.s(p, "subtitle") + " ¥" + Store.text(p.get("price")),
                "orderurl", link, "pics", pics);
    }
}
