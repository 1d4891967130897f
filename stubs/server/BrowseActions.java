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

/**
 * Fills StandIn.ACTIONS with handlers keyed by action name, first seeding one rules article and
 * one sample product review when they are not already in the shared store, so register must run
 * before any of these actions is looked up. Each handler reads request parameters through r.p and
 * r.i, queries or changes store tables (reviews, replies, likes, visits, web logins, coupons), and
 * answers with ordered maps built by row. List answers go through pageOf, which clamps page index
 * and size to at least 1. Channel and venue lists filter by category and move the product named by
 * prid to the front. Missing items raise StandIn.Fail.
 */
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
        a.put("getshare", BrowseActions::share);
        a.put("getunionproducts", BrowseActions::unionProducts);
        a.put("getarticledetails", BrowseActions::article);

        a.put("vteahead", r -> newHead());
        a.put("vteaheatsell", r -> newBanners());
        a.put("vteaheatshop", BrowseActions::newVideoShops);
        a.put("vteahomeproduct", BrowseActions::newProducts);
        a.put("vteaontrail", BrowseActions::newOnTrial);
        a.put("vteastraightdown", r -> uWalk(r));
        a.put("getactivitylower", BrowseActions::couponProducts);
        a.put("getactivityshop", BrowseActions::couponShops);
        a.put("getdirectdescent", BrowseActions::priceCuts);

        a.put("getactivitymenu", r -> venueMenus());
        a.put("getactivitybd", BrowseActions::venueHome);
        a.put("getactivityhome", BrowseActions::venueHome);
        a.put("getactivitycolsmallbd", BrowseActions::venueHome);
        a.put("getactivityvideopros", BrowseActions::venueHome);
        a.put("getmyactivity", BrowseActions::venueHome);
        a.put("getactivitytop", BrowseActions::venueTop);
        a.put("getjingxuan_list", BrowseActions::venuePicks);
        a.put("getactivitycolumn", BrowseActions::venueColumns);
        a.put("getactivityproducts", BrowseActions::venueGoods);
        a.put("getactivityvideoproducts", BrowseActions::venueVideoGoods);
        a.put("getactivitycoupon", BrowseActions::venueCoupons);
        a.put("receiveactovotucoupon", BrowseActions::takeVenueCoupon);
        a.put("getnewvideoproducts", BrowseActions::productVideos);
        a.put("videolikes", BrowseActions::likeProductVideo);
        a.put("addvideoshare", BrowseActions::shareProductVideo);
        a.put("delfavinfo", BrowseActions::removeFavorite);

        a.put("gettianmaohome", BrowseActions::uHome);
        a.put("gettianmaoproducts", BrowseActions::uProducts);
        a.put("gettianmaocolumn", r -> uColumns());
        a.put("gettianmaoscreen", r -> StandIn.ACTIONS.get("getproducts").run(r));
        a.put("gettianmaobrand", r -> uBrands());
        a.put("gettianmaobrandproduct", BrowseActions::uBrandProducts);
        a.put("gettianmaotimelimit", BrowseActions::uSeckill);
        a.put("gettianmaowalkproduct", BrowseActions::uWalk);
        a.put("gettianmaoaddress", r -> uRegions());
        a.put("gettianmaogrower", BrowseActions::uDirectSell);
        a.put("getaccessrecords", BrowseActions::visitRecords);
        a.put("addaccessrecords", BrowseActions::addVisit);

        a.put("apploginscan", BrowseActions::webLoginScanned);
        a.put("apploginscanbyid", BrowseActions::webLoginConfirmed);
    }

    static Store st() {
        return StandIn.store;
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * One review of product 101 by the first buyer, so the review screens have something to show;
     * the league's rules article (the id the league home asks for).
     */
    private static void seed() {
        if (st().find("infos", "InfoId", 3393L) == null) {
            st().table("infos").add(row("InfoId", 3393L, "InfoTitle", "同盟规则", "InfoContent", "分享同盟商品，好友下单并确认收货后，按店铺佣金比例获得佣金。",
                    "InfoDateTime", "2024-01-01 00:00:00", "InfoIsDisplay", "1"));
        }
        if (st().find("comments", "id", 1L) != null) return;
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

    /** Whether the product offers every spec value of a category filter (filter_attr: [{attr_value}], empty: any). */
    @SuppressWarnings("unchecked")
    static boolean offers(Map<String, Object> p, String filter) {
        if (filter.trim().isEmpty()) return true;
        Set<String> values = new LinkedHashSet<>();
        for (Map<String, Object> s : ShopActions.specs(p)) for (Object v : (List<Object>) s.get("values")) values.add(Store.text(v));
        for (Object f : (List<Object>) Json.parse(filter)) {
            if (!values.contains(Store.s((Map<String, Object>) f, "attr_value"))) return false;
        }
        return true;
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
        return ShopActions.shopCoupons(r.p("shopid"), r.uid());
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
                "is_fav_shop", !uid.isEmpty() && ShopActions.findFavShop(uid, s.get("ShopId")) != null, "live", null,
                "createDate", s.get("CreateDate"), "mobile", s.get("Mobile"), "region", s.get("region"), "money", 0.0,
                "state", s.get("State"), "star_intro", 5.0, "star_buyer", 5.0, "star_logic", 5.0,
                "shop_url", "yg://shop?shopno=" + s.get("ShopNo"));
    }

    /** getstoreshome: the shop's banner (its own ad banners), coupons and recommended products. */
    private static Object shopHome(StandIn.Req r) {
        Map<String, Object> s = shopByNo(r);
        List<Object> coupons = new ArrayList<>();
        for (Map<String, Object> c : st().where("coupons", "shopid", s.get("ShopId"))) {
            coupons.add(row("couponId", c.get("id"), "price", c.get("amount"), "minusprice", c.get("minamount"),
                    "begintime", SellerActions.time(c.get("startdate"), "00:00:00"), "endtime", SellerActions.time(c.get("enddate"), "23:59:59"),
                    "count", held(r.uid(), c.get("id"))));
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

    /** What a league member earns by sharing the product: its price times its shop's commission rate. */
    static double commission(Map<String, Object> p) {
        return Math.round(Store.d(p, "price") * Store.d(ShopActions.shop(p.get("shopid")), "CommissionRate") * 100) / 100.0;
    }

    /** A product as HomeActivitisListBean.ListBean and the channel beans read it. */
    static Map<String, Object> channelCard(Map<String, Object> p) {
        Map<String, Object> c = ShopActions.card(p);
        double saving = Store.d(p, "marketprice") - Store.d(p, "price");
        c.put("Memo", p.get("subtitle"));
        c.put("biaoqian", Store.b(p, "isrecommend") ? "推荐" : "");
        c.put("coupon", ShopActions.shopCoupons(p.get("shopid"), "").isEmpty() ? "" : "券");
        c.put("discount", Store.d(p, "marketprice") > 0 ? String.format("%.1f", 10 * Store.d(p, "price") / Store.d(p, "marketprice")) : "");
        c.put("commission", commission(p));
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

    /** The 9.9购 price bands (c_type 1, 2, 3: up to 9.9, 19.9, 39.9 yuan, each above the band before). */
    static final double[] PRICE_BANDS = {0, 9.9, 19.9, 39.9};

    /** GetZTProducts: a topic channel's products; with c_type, only those of that price band. */
    private static Object topicProducts(StandIn.Req r) {
        List<Map<String, Object>> rows = channel(r, r.p("type"));
        int band = r.i("c_type", 0);
        if (band > 0 && band < PRICE_BANDS.length) rows.removeIf(p -> Store.d(p, "price") <= PRICE_BANDS[band - 1] || Store.d(p, "price") > PRICE_BANDS[band]);
        return row("title", "", "list", pageOf(rows, r, BrowseActions::channelCard));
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

    /** getmslist: today's flash-sale sessions (SeckillTabBean): 10:00, 14:00 and 20:00, two hours each; times in ms. */
    private static Object seckillTabs() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        List<Object> out = new ArrayList<>();
        int[] hours = {10, 14, 20};
        for (int i = 0; i < hours.length; i++) {
            day.set(java.util.Calendar.HOUR_OF_DAY, hours[i]);
            long begin = day.getTimeInMillis();
            out.add(row("model", row("ID", i + 1), "begintime", Long.toString(begin), "endtime", Long.toString(begin + 7200000L),
                    "datenow", Long.toString(System.currentTimeMillis())));
        }
        return out;
    }

    static String dateTime(String millis) {
        return millis.isEmpty() ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(millis)));
    }

    /** A product in a flash sale: 20% off, how much of its stock is sold (SeckillProductListBean). */
    static Map<String, Object> seckillCard(Map<String, Object> p, Map<String, Object> session) {
        Map<String, Object> c = channelCard(p);
        c.put("activityprice", Math.round(Store.d(p, "price") * 80) / 100.0);
        long sold = Store.l(p, "sales"), total = sold + Store.l(p, "storage");
        c.put("percentage", total == 0 ? 0 : (int) (100 * sold / total));
        c.put("beginTime", dateTime(Store.s(session, "begintime")));
        c.put("endTime", dateTime(Store.s(session, "endtime")));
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

    /** gettoutiaolist: the platform notices as headlines, grouped by day, newest first; data: the headline home page. */
    private static Object headlines(StandIn.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>(st().table("notices"));
        rows.sort(Comparator.comparing((Map<String, Object> m) -> Store.s(m, "addtime")).reversed());
        Map<String, List<Object>> days = new LinkedHashMap<>();
        // a day's time: its newest headline's (date and time, as the list reads it)
        Map<String, String> times = new LinkedHashMap<>();
        for (Object o : pageOf(rows, r, n -> n)) {
            @SuppressWarnings("unchecked") Map<String, Object> n = (Map<String, Object>) o;
            String time = Store.s(n, "addtime").isEmpty() ? Store.now() : SellerActions.time(n.get("addtime"), "00:00:00");
            String day = time.substring(0, 10);
            times.putIfAbsent(day, time);
            days.computeIfAbsent(day, d -> new ArrayList<>()).add(row("title", n.get("title"), "url", n.get("url"),
                    "picurl", Store.s(n, "picurl"), "itemType", Store.s(n, "picurl").isEmpty() ? 1 : 2));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : days.entrySet()) list.add(row("addtime", times.get(e.getKey()), "list", e.getValue()));
        return row("data", Store.s(st().obj("settings"), "wapurl") + "toutiao.aspx", "list", list);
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

    /** A review as CommodityModel.ListBean and CommentDetailsBean read it (pictures comma-joined, as the screens split them). */
    static Map<String, Object> reviewBean(Map<String, Object> c, String uid) {
        Map<String, Object> u = st().find("users", "id", c.get("userid"));
        Map<String, Object> p = st().find("products", "id", c.get("productid"));
        Object pics = c.get("pics");
        return row("id", c.get("id"), "goods_id", c.get("productid"), "uid", c.get("userid"), "shopid", c.get("shopid"),
                "order_id", Store.s(c, "orderid"), "order_item_id", 0, "parent_id", 0, "status", 1, "anony", 0,
                "content_goods", c.get("content"), "content_serv", "", "pic", pics instanceof List ? String.join(",", (List<String>) pics) : Store.s(c, "pics"),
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

    /** A product's reviews (not their replies), newest first. */
    static List<Map<String, Object>> productReviews(Object productId) {
        List<Map<String, Object>> reviews = new ArrayList<>();
        for (Map<String, Object> c : st().where("comments", "productid", productId)) if (Store.l(c, "parentid") == 0) reviews.add(c);
        reviews.sort(Comparator.comparing((Map<String, Object> c) -> Store.s(c, "addtime")).reversed());
        return reviews;
    }

    /**
     * getgoodscomment: a product's reviews, counted by kind (data) and one page of the kind typeid
     * asks for, numbered as the review screen's tags (1 all, 2 with pictures, 3 good 4-5 stars,
     * 4 middling 3, 5 bad 1-2, 6 followed up, 7 with a video; 0 all).
     */
    private static Object reviews(StandIn.Req r) {
        String type = r.p("typeid");
        List<Map<String, Object>> all = new ArrayList<>(), shown = new ArrayList<>();
        int good = 0, mid = 0, bad = 0, pics = 0, more = 0, videos = 0;
        for (Map<String, Object> c : productReviews(r.p("id"))) {
            all.add(c);
            long star = Store.l(c, "star");
            boolean g = star >= 4, m = star == 3, b = star <= 2, p = hasPics(c), z = !Store.s(c, "content_sec").isEmpty(), v = !Store.s(c, "video").isEmpty();
            good += g ? 1 : 0;
            mid += m ? 1 : 0;
            bad += b ? 1 : 0;
            pics += p ? 1 : 0;
            more += z ? 1 : 0;
            videos += v ? 1 : 0;
            if (type.isEmpty() || type.equals("0") || type.equals("1") || (type.equals("2") && p) || (type.equals("3") && g)
                    || (type.equals("4") && m) || (type.equals("5") && b) || (type.equals("6") && z) || (type.equals("7") && v)) shown.add(c);
        }
        int size = Math.max(1, r.i("pagesize", 10));
        List<Object> data = new ArrayList<>();
        data.add(row("allcount", all.size(), "goodcount", good, "zpcount", mid, "cpcount", bad, "piccount", pics, "videocount", videos, "zjcount", more));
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

    // ---- league goods and share ----

    /** getunionproducts: the league's goods - products of shops paying commission - by category, recommended, keyword. */
    private static Object unionProducts(StandIn.Req r) {
        String k = r.p("keyword").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : channel(r, "")) {
            if (Store.d(ShopActions.shop(p.get("shopid")), "CommissionRate") <= 0) continue;
            if (!k.isEmpty() && !(Store.s(p, "name") + " " + Store.s(p, "keywords")).contains(k)) continue;
            rows.add(p);
        }
        return row("title", "同盟", "list", pageOf(rows, r, BrowseActions::channelCard));
    }

    /** GetArticleDetails: one platform article (RuleBean), e.g. the league's rules. */
    private static Object article(StandIn.Req r) {
        Map<String, Object> a = st().find("infos", "InfoId", r.p("ArticleId", "articleid", "id"));
        if (a == null) throw new StandIn.Fail("文章不存在");
        a.put("InfoHits", Store.l(a, "InfoHits") + 1);
        return a;
    }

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

    /**
     * getshare: what a share of an item sends to WeChat (ShareModel, ShareAllModel) - its title, text,
     * picture and the link to its page on the web front (sharetype 1: a web page). type 1 product,
     * 2 shop (no id: the new products), 7 group, 8 live room, 9 bargain, 10 video.
     */
    private static Object share(StandIn.Req r) {
        String type = r.p("type"), id = r.p("id"), wap = Store.s(st().obj("settings"), "wapurl");
        Map<String, Object> p = null, item;
        String title, text, pic, page;
        switch (type) {
            case "1":
                p = ShopActions.product(id);
                title = Store.s(p, "name");
                text = Store.s(p, "subtitle") + " ¥" + Store.text(p.get("price"));
                pic = Store.s(p, "picurl");
                page = "product.aspx?id=";
                break;
            case "2":
                item = ShopActions.shop(id);
                if (item == null && !id.isEmpty()) throw new StandIn.Fail("店铺不存在");
                title = item == null ? "新品首发" : Store.s(item, "ShopName");
                text = item == null ? "" : Store.s(item, "ShopDescript");
                pic = item == null ? "" : Store.s(item, "picurl");
                page = item == null ? "newproducts.aspx?id=" : "shop.aspx?id=";
                break;
            case "7":
                item = st().find("groups", "id", id);
                if (item == null) throw new StandIn.Fail("拼团不存在");
                p = ShopActions.product(st().find("pintuans", "id", item.get("pintuanid")).get("productid"));
                title = "一起拼团：" + Store.s(p, "name");
                text = "拼团价 ¥" + Store.text(st().find("pintuans", "id", item.get("pintuanid")).get("price"));
                pic = Store.s(p, "picurl");
                page = "pintuan.aspx?id=";
                break;
            case "8":
                item = st().find("lives", "id", id);
                if (item == null) throw new StandIn.Fail("直播不存在");
                title = Store.s(item, "title");
                text = Store.s(item, "shortcontent");
                pic = Store.s(item, "picurl");
                page = "live.aspx?id=";
                break;
            case "9":
                item = st().find("bargainorders", "id", id);
                if (item == null) throw new StandIn.Fail("砍价不存在");
                p = ShopActions.product(item.get("productid"));
                title = "帮我砍一刀：" + Store.s(p, "name");
                text = "现价 ¥" + Store.text(item.get("price"));
                pic = Store.s(p, "picurl");
                page = "bargain.aspx?id=";
                break;
            case "10":
                item = st().find("videos", "id", id);
                if (item == null) throw new StandIn.Fail("视频不存在");
                title = Store.s(item, "title");
                text = Store.s(UserActions.user(Store.s(item, "userid")), "nickname");
                pic = Store.s(item, "picurl");
                page = "video.aspx?id=";
                break;
            default:
                throw new StandIn.Fail("不能分享");
        }
        String link = wap + page + id;
        return row("sharetype", 1, "shareId", id, "shareTitle", title, "shareText", text, "shareIconUrl", pic, "shareLinkUrl", link,
                "webpageUrl", link, "miniprogramType", 0, "userName", "", "path", "", "withShareTicket", false);
    }

    // ---- the themed activity venue ----

    /** getactivitymenu: the venue's five pages (home, strict select, video, all, mine). */
    private static Object venueMenus() {
        List<Object> out = new ArrayList<>();
        for (String t : new String[]{"首页", "严选", "视频", "全部", "我的"}) out.add(row("title", t, "picurl", "", "selectPicurl", ""));
        return out;
    }

    static double activityPrice(Map<String, Object> p) {
        return Math.round(Store.d(p, "price") * 90) / 100.0;
    }

    static Map<String, Object> categoryOf(Map<String, Object> p) {
        return st().find("categories", "id", p.get("cid"));
    }

    /** A product card of the venue (ThematicHomeBean.ListBeanXX.ListBeanX). */
    static Map<String, Object> pick(Map<String, Object> p) {
        Map<String, Object> c = categoryOf(p);
        return row("colTitle", Store.s(c, "title"), "columnid", c == null ? 0 : c.get("id"), "tag", Store.b(p, "isrecommend") ? "精选" : "",
                "tagbgpic", "", "product", row("id", p.get("id"), "productname", p.get("name"), "picurl", p.get("picurl"),
                        "buycount", Store.l(p, "sales"), "hits", Store.l(p, "hits")));
    }

    /** A product with its venue price (ThematicHomeBean.DataBean, TopListBean product, ThematicGoodsBean.ListBean). */
    static Map<String, Object> venueCard(Map<String, Object> p) {
        Map<String, Object> c = channelCard(p);
        Map<String, Object> s = ShopActions.shop(p.get("shopid"));
        c.put("activityprice", activityPrice(p));
        c.put("biaoqian", Store.b(p, "isrecommend") ? Store.s(st().obj("settings"), "tagpic") : ""); // the venue's tag is a picture
        c.put("headurl", Store.s(s, "picurl"));
        c.put("itemType", 0);
        c.put("tag", Store.b(p, "isrecommend") ? "精选" : "");
        c.put("verticalPicurl", c.get("biaoqian")); // the venue grid reads its tag picture here
        return c;
    }

    /** The products of category cid (0: all), best sellers first. */
    static List<Map<String, Object>> inCat(long cid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.sorted(ShopActions.all(), "sales", true)) if (cid == 0 || ShopActions.inCategory(p, cid)) rows.add(p);
        return rows;
    }

    /**
     * The venue's page data (ThematicHomeBean) for the home, a topic, a column (cid), the video
     * page and the user's page: its columns (the categories under cid), the shops' coupons, the
     * products with their venue price, picks per top category, the best sellers and the user's part.
     */
    private static Object venueHome(StandIn.Req r) {
        long cid = r.i("cid", 0);
        List<Map<String, Object>> products = inCat(cid);
        String prid = r.p("prid");
        for (int i = 0; i < products.size(); i++) if (Store.same(products.get(i).get("id"), prid)) products.add(0, products.remove(i));
        List<Object> column = new ArrayList<>(), coupons = new ArrayList<>(), data = new ArrayList<>(), picks = new ArrayList<>(),
                list = new ArrayList<>(), top = new ArrayList<>();
        for (Map<String, Object> c : ShopActions.sorted(st().where("categories", "parentid", cid), "orders", false)) {
            column.add(row("colTitle", c.get("title"), "columnid", c.get("id"), "id", c.get("id")));
            List<Object> sub = new ArrayList<>();
            for (Map<String, Object> p : inCat(Store.l(c, "id"))) sub.add(pick(p));
            list.add(row("colTitle", c.get("title"), "columnid", c.get("id"), "bghome", "", "mainTag", c.get("title"), "subtitle", "", "list", sub));
        }
        for (Map<String, Object> c : st().table("coupons")) {
            Map<String, Object> s = ShopActions.shop(c.get("shopid"));
            if (s == null || Store.b(c, "newuser")) continue;
            List<Map<String, Object>> sp = productsOf(s.get("ShopId"));
            coupons.add(row("price", c.get("amount"), "minusprice", c.get("minamount"), "shopname", s.get("ShopName"), "shopno", s.get("ShopNo"),
                    "shoplogo", s.get("picurl"), "product", row("picurl", sp.isEmpty() ? "" : sp.get(0).get("picurl"))));
        }
        for (Map<String, Object> p : products) {
            data.add(venueCard(p));
            picks.add(pick(p));
            if (top.size() < 3) top.add(row("product", venueCard(p)));
        }
        Map<String, Object> m = row("bgcolor", "#f4f4f4", "picurl", "", "topurl", "", "activity", row("jingxuanBg", ""),
                "column", column, "coupons", coupons, "data", data, "jingxuan", picks, "list", list, "top_list", top);
        Map<String, Object> u = UserActions.user(r.uid());
        if (u != null) {
            int held = 0;
            for (Map<String, Object> uc : st().where("usercoupons", "userid", u.get("id"))) if (!Store.b(uc, "used")) held++;
            m.put("myactivity", row("nickname", u.get("nickname"), "userpic", u.get("head_url"), "points", Store.l(u, "rank_points"),
                    "coupons", held, "hbAmount", ShopActions.redPacketBalance(u.get("id"))));
        }
        return m;
    }

    /** Venue coupons: the platform's (shop 0) coupons that are not for new users only. */
    static List<Map<String, Object>> venueCouponRows() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st().where("coupons", "shopid", 0)) if (!Store.b(c, "newuser")) out.add(c);
        return out;
    }

    /** GetActivityTop: the venue's head - sub-category tags, picks, coupon amounts, top categories as columns. */
    private static Object venueTop(StandIn.Req r) {
        List<Object> tags = new ArrayList<>(), picks = new ArrayList<>(), coupons = new ArrayList<>(), columns = new ArrayList<>();
        for (Map<String, Object> c : st().table("categories")) {
            if (Store.l(c, "parentid") == 0) columns.add(row("id", c.get("id"), "title", c.get("title")));
            else tags.add(row("id", c.get("id"), "coltitle", c.get("title"), "picurl", c.get("pic")));
        }
        List<Map<String, Object>> rows = inCat(0);
        for (int i = 0; i < rows.size(); i++) if (Store.same(rows.get(i).get("id"), r.p("prid"))) rows.add(0, rows.remove(i));
        for (Map<String, Object> p : rows) if (picks.size() < 6) picks.add(pick(p));
        for (Map<String, Object> c : venueCouponRows()) coupons.add(row("amount", c.get("amount")));
        return row("adpic", "", "homeTitle_pic", "", "jingxuanBg", "", "webpic", "", "websiteUrl", Store.s(st().obj("settings"), "wapurl"),
                "yanXuanList", tags, "jingxuanList", picks, "coupon", coupons, "columnList", columns);
    }

    private static int pickRound;

    /** Getjingxuan_list: another six picks each time (the list turns round by six). */
    private static Object venuePicks(StandIn.Req r) {
        List<Map<String, Object>> rows = inCat(0);
        List<Object> out = new ArrayList<>();
        if (rows.isEmpty()) return out;
        int start = (pickRound++ * 6) % rows.size();
        for (int i = 0; i < Math.min(6, rows.size()); i++) out.add(pick(rows.get((start + i) % rows.size())));
        return out;
    }

    /** getactivitycolumn: every top category with its sub-categories (ThematicAllBean). */
    private static Object venueColumns(StandIn.Req r) {
        List<Object> data = new ArrayList<>();
        boolean first = true;
        for (Map<String, Object> c : ShopActions.sorted(st().where("categories", "parentid", 0), "orders", false)) {
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> x : ShopActions.sorted(st().where("categories", "parentid", c.get("id")), "orders", false)) {
                subs.add(row("colTitle", x.get("title"), "columnid", x.get("id"), "pictureSmall", x.get("pic"), "subtitle", ""));
            }
            data.add(row("col", row("colTitle", c.get("title"), "columnid", c.get("id"), "bgcolor", "#ffffff"), "list", subs, "select", first));
            first = false;
        }
        return row("bgcolor", "#f4f4f4", "data", data);
    }

    /** getactivityproducts: one page of a column's products (cid 0: all) at the venue price. */
    private static Object venueGoods(StandIn.Req r) {
        return row("list", pageOf(inCat(r.i("cid", 0)), r, BrowseActions::venueCard));
    }

    /** getactivityvideoproducts: one page of the venue products that have a video. */
    private static Object venueVideoGoods(StandIn.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : inCat(0)) if (!st().where("videos", "productid", p.get("id")).isEmpty()) rows.add(p);
        int size = Math.max(1, r.i("pagesize", 10));
        return row("pages", (rows.size() + size - 1) / size, "data", null, "list", pageOf(rows, r, p -> {
            Map<String, Object> c = venueCard(p);
            Map<String, Object> v = st().where("videos", "productid", p.get("id")).get(0);
            c.put("video_url", v.get("video_url"));
            c.put("video_pic", v.get("picurl"));
            c.put("isonsale", "1");
            c.put("isdel", "0");
            c.put("activitystorage", Store.l(p, "storage"));
            c.put("activitybuycount", Store.l(p, "sales"));
            return c;
        }));
    }

    /** GetActivityCoupon: the venue's coupons, isuse 1 for those the user already holds. */
    private static Object venueCoupons(StandIn.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : venueCouponRows()) {
            out.add(row("id", c.get("id"), "amount", c.get("amount"), "orderamount", c.get("minamount"), "isuse", held(r.uid(), c.get("id")) > 0 ? 1 : 0));
        }
        return out;
    }

    /** ReceiveActovotuCoupon: the user takes one of the venue's coupons (one of each). */
    private static Object takeVenueCoupon(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> c = st().find("coupons", "id", r.p("id"));
        if (c == null || !venueCouponRows().contains(c)) throw new StandIn.Fail("优惠券不存在");
        if (held(Store.s(u, "id"), c.get("id")) > 0) throw new StandIn.Fail("您已领取过该优惠券");
        ShopActions.giveCoupon(u.get("id"), c);
        return new LinkedHashMap<>();
    }

    // ---- product videos ----

    /** GetNewVideoProducts: products with their video, in category cid (or pid), prid first (VideoListBean). */
    private static Object productVideos(StandIn.Req r) {
        long cid = r.i("cid", r.i("pid", 0));
        String uid = r.uid();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : inCat(cid)) if (!st().where("videos", "productid", p.get("id")).isEmpty()) rows.add(p);
        for (int i = 0; i < rows.size(); i++) if (Store.same(rows.get(i).get("id"), r.p("prid"))) rows.add(0, rows.remove(i));
        return row("list", pageOf(rows, r, p -> productVideo(p, uid)));
    }

    /** A product with its (first) video as VideoListBean.ListBean reads it; the home's video strip too. */
    static Map<String, Object> productVideo(Map<String, Object> p, String uid) {
        Map<String, Object> v = st().where("videos", "productid", p.get("id")).get(0);
        Map<String, Object> s = ShopActions.shop(p.get("shopid"));
        boolean fav = !uid.isEmpty() && ShopActions.findFav(uid, p.get("id")) != null;
        return row("id", p.get("id"), "productname", p.get("name"), "picurl", p.get("picurl"), "memberprice", p.get("price"),
                "video_url", v.get("video_url"), "video_pic", v.get("picurl"), "likes", Store.l(v, "likes"), "comments", Store.l(v, "comments"),
                "share", Store.l(v, "shares"), "collectcount", st().where("favorites", "productid", p.get("id")).size(),
                "islikes", liked("productvideolikes", v.get("id"), uid) ? 1 : 0, "isFavorite", fav ? 1 : 0, "fav", fav ? 1 : 0,
                "coupon", ShopActions.shopCoupons(p.get("shopid"), "").isEmpty() ? "" : "券", "shopId", p.get("shopid"),
                "shopName", Store.s(s, "ShopName"), "shopNo", Store.s(s, "ShopNo"), "shopPic", Store.s(s, "picurl"), "vip", Store.l(s, "VIP"));
    }

    static Map<String, Object> videoOf(String productId) {
        List<Map<String, Object>> v = st().where("videos", "productid", productId);
        if (v.isEmpty()) throw new StandIn.Fail("视频不存在");
        return v.get(0);
    }

    /** videolikes: like (type 1) or unlike (0) a product's video; data: its like count. */
    private static Object likeProductVideo(StandIn.Req r) {
        String uid = r.p("uid");
        if (UserActions.user(uid) == null) throw new StandIn.Fail(401, "请先登录");
        Map<String, Object> v = videoOf(r.p("id"));
        boolean was = liked("productvideolikes", v.get("id"), uid);
        like("productvideolikes", v.get("id"), uid, r.p("type").equals("1"));
        boolean is = liked("productvideolikes", v.get("id"), uid);
        v.put("likes", Math.max(0, Store.l(v, "likes") + (is ? 1 : 0) - (was ? 1 : 0)));
        return row("total", Store.l(v, "likes"));
    }

    /** addvideoshare: counts a share of the product's video. */
    private static Object shareProductVideo(StandIn.Req r) {
        Map<String, Object> v = videoOf(r.p("id"));
        v.put("shares", Store.l(v, "shares") + 1);
        return new LinkedHashMap<>();
    }

    /** delfavinfo: the user removes a product from their favourites. */
    private static Object removeFavorite(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> f = ShopActions.findFav(Store.s(u, "id"), r.p("prid"));
        if (f == null) return AccountActions.removeFavArticles(r);
        st().table("favorites").remove(f);
        return new LinkedHashMap<>();
    }

    // ---- the U选 mini-mall ----

    /** GetTianMaoHome: banners, categories, the flash-sale session on now, topic blocks and the user's points. */
    @SuppressWarnings("unchecked")
    private static Object uHome(StandIn.Req r) {
        List<Object> banners = new ArrayList<>(), cats = new ArrayList<>(), zt = new ArrayList<>(), orders = new ArrayList<>();
        for (Map<String, Object> b : st().table("banners")) banners.add(row("adimg", b.get("adimg"), "adurl", b.get("adurl"), "admemo", b.get("admemo")));
        for (Map<String, Object> c : ShopActions.sorted(st().where("categories", "parentid", 0), "orders", false)) {
            cats.add(row("colParentId", c.get("id"), "colTitle", c.get("title"), "pictureSmall", c.get("pic")));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : inCat(Store.l(c, "id"))) {
                if (items.size() < 2) items.add(row("title", p.get("name"), "subtitle", p.get("subtitle"), "picurl", p.get("picurl"), "color", "#333333"));
            }
            zt.add(row("activityId", c.get("id"), "title", c.get("title"), "biaoqian", "", "biaoqian_color", "", "color", "#333333",
                    "datenow", System.currentTimeMillis(), "endTime", "", "islive_open", false, "isshortvideo", false, "isxianshi", false, "list", items));
        }
        Map<String, Object> now = null;
        for (Object o : (List<Object>) seckillTabs()) {
            Map<String, Object> t = (Map<String, Object>) o;
            if (now == null || Store.l(t, "endtime") > System.currentTimeMillis() && Store.l(now, "endtime") <= System.currentTimeMillis()) now = t;
        }
        for (Map<String, Object> o : st().table("orders")) {
            if (orders.size() >= 5) break;
            Map<String, Object> u = st().find("users", "id", o.get("userid"));
            orders.add(row("username", Store.s(u, "nickname"), "productname", Store.s(o, "title")));
        }
        Map<String, Object> u = UserActions.user(r.uid());
        return row("ban_list", banners, "category", cats, "homezt", zt, "integralorder", orders, "datenow", System.currentTimeMillis(),
                "ms", row("ID", ((Map<String, Object>) now.get("model")).get("ID"), "endTime", dateTime(Store.s(now, "endtime"))),
                "brandtitle", "品牌特卖", "brandproduct", row("picurl", ShopActions.all().isEmpty() ? "" : ShopActions.all().get(0).get("picurl")),
                "mypoints", Store.l(u, "rank_points"), "mypointstitle", "我的积分", "points_url", Store.s(st().obj("settings"), "wapurl"));
    }

    /** A product as the U选 lists read it (UchooseProductBean / DirectSellBean ListBean). */
    static Map<String, Object> uCard(Map<String, Object> p) {
        Map<String, Object> c = channelCard(p);
        Map<String, Object> s = ShopActions.shop(p.get("shopid"));
        c.put("activityprice", activityPrice(p));
        c.put("DiscountPrice", activityPrice(p));
        c.put("VIP", Store.l(s, "VIP"));
        c.put("IsImportant", Store.l(s, "VIP") == 1);
        c.put("VerticalPicurl", p.get("picurl"));
        c.put("isbargaining", "0");
        c.put("isvirtual", "0");
        c.put("itemType", 0);
        c.put("is_favorite", 0);
        return c;
    }

    /** GetTianMaoProducts: the feed, one page (type 1 best sellers, 2 newest, else most viewed). */
    private static Object uProducts(StandIn.Req r) {
        String type = r.p("type");
        List<Map<String, Object>> rows = ShopActions.sorted(ShopActions.all(), type.equals("1") ? "sales" : type.equals("2") ? "addtime" : "hits", true);
        int size = Math.max(1, r.i("pagesize", 10));
        return row("list", pageOf(rows, r, BrowseActions::uCard), "curnum", Math.max(1, r.i("pageindex", 1)),
                "pages", (rows.size() + size - 1) / size, "title", "", "approvecount", 0, "onsalecount", rows.size(), "downsalecount", 0,
                "rank_points", Store.l(UserActions.user(r.uid()), "rank_points"));
    }

    /** GetTianMaoColumn: the top categories (UclassifyBean). */
    private static Object uColumns() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : ShopActions.sorted(st().where("categories", "parentid", 0), "orders", false)) {
            out.add(row("ColId", c.get("id"), "ColTitle", c.get("title"), "ColParentId", 0, "PictureSmall", c.get("pic"), "PictureBig", c.get("pic"),
                    "APPIsShow", true, "IsRecomend", true, "TopNum", Store.l(c, "orders")));
        }
        return out;
    }

    /** GetTianMaoBrand: the shops, standing as the brands. */
    private static Object uBrands() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : st().table("shops")) out.add(row("BrandId", s.get("ShopId"), "BrandName", s.get("ShopName"), "BrandBook", s.get("picurl")));
        return out;
    }

    /** GetTianMaoBrandProduct: one page of a brand's (shop's) products in category cid (PromotionBean). */
    private static Object uBrandProducts(StandIn.Req r) {
        String brand = r.p("brandid");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : inCat(r.i("cid", 0))) if (brand.isEmpty() || brand.equals("0") || Store.same(p.get("shopid"), brand)) rows.add(p);
        return row("productlist", pageOf(rows, r, p -> {
            Map<String, Object> s = ShopActions.shop(p.get("shopid"));
            List<Object> imgs = new ArrayList<>();
            for (Object u : (List<?>) p.getOrDefault("pics", new ArrayList<>())) imgs.add(row("picurl", u));
            return row("id", p.get("id"), "productname", p.get("name"), "memberprice", p.get("price"), "marketprice", p.get("marketprice"),
                    "discount", Store.d(p, "marketprice") > 0 ? Math.round(100 * Store.d(p, "price") / Store.d(p, "marketprice")) / 10.0 : 0,
                    "brandname", Store.s(s, "ShopName"), "brandpicurl", Store.s(s, "picurl"), "imglist", imgs, "gifheight", 0, "gifwidth", 0);
        }));
    }

    /** GetTianMaoTimeLimit: a session's flash-sale products in category cid (UseckillBean). */
    private static Object uSeckill(StandIn.Req r) {
        String sid = r.p("activityId");
        Map<String, Object> session = session(sid);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : inCat(r.i("cid", 0))) if (sid.isEmpty() || Store.l(p, "id") % 3 + 1 == r.i("activityId", 0)) rows.add(p);
        return pageOf(rows, r, p -> {
            Map<String, Object> s = ShopActions.shop(p.get("shopid"));
            return row("ID", p.get("id"), "ProductId", p.get("id"), "ShopId", p.get("shopid"), "ShopName", Store.s(s, "ShopName"), "ShopNo", Store.s(s, "ShopNo"),
                    "ActivityId", r.i("activityId", 0), "BeginTime", dateTime(Store.s(session, "begintime")), "EndTime", dateTime(Store.s(session, "endtime")),
                    "ActivityStorage", Store.l(p, "storage"), "ActivityBuyCount", Store.l(p, "sales"), "IsApprove", true,
                    "productname", p.get("name"), "picurl", p.get("picurl"), "activityprice", Math.round(Store.d(p, "price") * 80) / 100.0,
                    "memberprice", p.get("price"), "marketprice", p.get("marketprice"), "buycount", Store.l(p, "sales"),
                    "storage", Store.l(p, "storage"), "isonsale", "1", "isdel", "0", "columnid", p.get("cid"), "address", Store.s(s, "region"));
        });
    }

    /** GetTianMaoWalkProduct: the 逛一逛 feed - products with SKUs, pictures and the user's favourite flag (StraightDownBean). */
    private static Object uWalk(StandIn.Req r) {
        String uid = r.uid();
        return row("productlist", pageOf(ShopActions.sorted(ShopActions.all(), "hits", true), r, p -> {
            Map<String, Object> s = ShopActions.shop(p.get("shopid"));
            List<Object> hash = new ArrayList<>(), imgs = new ArrayList<>();
            for (Map<String, Object> k : ShopActions.skus(p)) {
                hash.add(row("good_id", Store.text(k.get("id")), "goodsinfo", row("spec_private_value_id", ShopActions.skuKey(p, k),
                        "price", Store.text(k.get("price")), "storage", Store.text(k.get("storage")), "pic_url", p.get("picurl"), "attr", k.get("attr"))));
            }
            for (Object u : (List<?>) p.getOrDefault("pics", new ArrayList<>())) imgs.add(row("picurl", u));
            List<Object> coupons = ShopActions.shopCoupons(p.get("shopid"), uid);
            return row("id", p.get("id"), "goods_id", Store.text(p.get("id")), "productname", p.get("name"), "memberprice", p.get("price"),
                    "marketprice", p.get("marketprice"), "buycount", Store.l(p, "sales"), "shopid", p.get("shopid"), "shopno", Store.s(s, "ShopNo"),
                    "is_favorite", !uid.isEmpty() && ShopActions.findFav(uid, p.get("id")) != null ? 1 : 0, "imglist", imgs,
                    "coupon", coupons.isEmpty() ? null : row("price", ((Map<?, ?>) coupons.get(0)).get("price")),
                    "PRODUCT_HASH", hash, "product_spec_list", new ArrayList<>(), "pingjia_list", new ArrayList<>());
        }));
    }

    /** GetTianMaoAddress: the provinces the shops ship from (UAddressBean). */
    private static Object uRegions() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : st().where("regions", "parentid", 0)) out.add(row("region_id", g.get("id"), "shortname", g.get("name")));
        return out;
    }

    /** GetTianMaoGrower: direct-sell products of shops whose region names the province (region_id). */
    private static Object uDirectSell(StandIn.Req r) {
        Map<String, Object> g = st().find("regions", "id", r.p("region_id"));
        String name = Store.s(g, "name").replaceAll("[省市]$", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.sorted(ShopActions.all(), "sales", true)) {
            if (g == null || Store.s(ShopActions.shop(p.get("shopid")), "region").contains(name)) rows.add(p);
        }
        int size = Math.max(1, r.i("pagesize", 10));
        return row("list", pageOf(rows, r, BrowseActions::uCard), "curnum", Math.max(1, r.i("pageindex", 1)), "pages", (rows.size() + size - 1) / size,
                "title", null, "approvecount", 0, "onsalecount", rows.size(), "downsalecount", 0, "rank_points", 0);
    }

    /** GetAccessRecords: who visited a page of this type lately (their pictures) and how many did (BargainRecordBean). */
    private static Object visitRecords(StandIn.Req r) {
        List<Map<String, Object>> visits = st().where("visits", "type", r.p("type"));
        List<Object> imgs = new ArrayList<>();
        for (int i = visits.size() - 1; i >= 0 && imgs.size() < 5; i--) {
            imgs.add(row("picurl", Store.s(st().find("users", "id", visits.get(i).get("userid")), "head_url")));
        }
        return row("title", visits.size() + "人正在抢", "subtitle", "", "total", visits.size(), "imglist", imgs);
    }

    /** AddAccessRecords: notes the user's visit to a page of this type. */
    private static Object addVisit(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        st().table("visits").removeIf(v -> Store.same(v.get("userid"), u.get("id")) && Store.same(v.get("type"), r.p("type")));
        st().table("visits").add(row("userid", u.get("id"), "type", r.p("type"), "addtime", Store.now()));
        return new LinkedHashMap<>();
    }

    // ---- confirming a web login by scanning its code ----

    /** apploginscan: the app scanned the web page's code (guid); the login waits for confirmation. */
    private static Object webLoginScanned(StandIn.Req r) {
        String guid = r.p("guid");
        if (guid.isEmpty()) throw new StandIn.Fail("二维码无效");
        Map<String, Object> w = st().find("weblogins", "guid", guid);
        if (w != null && Store.s(w, "state").equals("confirmed")) throw new StandIn.Fail("二维码已失效");
        if (w == null) st().table("weblogins").add(w = row("guid", guid));
        w.put("state", "scanned");
        w.put("scantime", Store.now());
        throw new VideoActions.Done("扫码成功");
    }

    /** apploginscanbyid: the signed-in user (uid) confirms the scanned web login. */
    private static Object webLoginConfirmed(StandIn.Req r) {
        Map<String, Object> w = st().find("weblogins", "guid", r.p("guid"));
        if (w == null || !Store.s(w, "state").equals("scanned")) throw new StandIn.Fail("二维码已失效");
        Map<String, Object> u = UserActions.user(r.p("uid"));
        if (u == null) throw new StandIn.Fail(401, "请先登录");
        w.put("state", "confirmed");
        w.put("userid", u.get("id"));
        return row("guid", w.get("guid"));
    }

    // ---- new products (新品) ----

    /** The products by newest first. */
    static List<Map<String, Object>> newest() {
        return ShopActions.sorted(ShopActions.all(), "addtime", true);
    }

    private static List<Object> newBanners() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : st().where("banners", "place", "top")) out.add(row("adimg", b.get("adimg"), "adurl", b.get("adurl"), "admemo", b.get("admemo")));
        return out;
    }

    /** vteahead: banners, the red-packet lines (the newest products' names) and the four newest products. */
    private static Object newHead() {
        List<Object> hongbao = new ArrayList<>(), products = new ArrayList<>();
        for (Map<String, Object> p : newest()) {
            if (products.size() < 4) products.add(row("id", p.get("id"), "picurl", p.get("picurl")));
            if (hongbao.size() < 3) hongbao.add(row("content", "新品上架：" + p.get("name")));
        }
        return row("banner", newBanners(), "hongbao", hongbao, "productlist", products);
    }

    /** vteaheatshop: the newest products that have a video, with their shop (VShowBean). */
    private static Object newVideoShops(StandIn.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : newest()) if (!st().where("videos", "productid", p.get("id")).isEmpty()) rows.add(p);
        return row("shoplist", pageOf(rows, r, p -> {
            Map<String, Object> v = st().where("videos", "productid", p.get("id")).get(0);
            Map<String, Object> sh = ShopActions.shop(p.get("shopid"));
            return row("productid", p.get("id"), "productname", p.get("name"), "memberprice", p.get("price"), "picurl", p.get("picurl"),
                    "memo", p.get("subtitle"), "label", "新品", "shopname", Store.s(sh, "ShopName"), "shoppic", Store.s(sh, "picurl"),
                    "video_pic", v.get("picurl"), "video_url", v.get("video_url"));
        }));
    }

    /** vteahomeproduct: one page of the newest products in category cid (NewProductBean). */
    private static Object newProducts(StandIn.Req r) {
        long cid = r.i("cid", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : newest()) if (cid == 0 || ShopActions.inCategory(p, cid)) rows.add(p);
        return row("vteaproduct", pageOf(rows, r, BrowseActions::channelCard));
    }

    /** vteaontrail: new products on trial - the three newest at the head, then a page of the rest by stock. */
    private static Object newOnTrial(StandIn.Req r) {
        List<Object> head = new ArrayList<>();
        for (Map<String, Object> p : newest()) if (head.size() < 3) head.add(channelCard(p));
        return row("headproductlist", head, "productlist", pageOf(ShopActions.sorted(ShopActions.all(), "storage", true), r, BrowseActions::channelCard));
    }

    // ---- coupon-linked picks of the venue ----

    /** GetActivityLower: one page of the products a venue coupon (id, 0: any) can be used on (CouponProductBean). */
    private static Object couponProducts(StandIn.Req r) {
        Map<String, Object> c = st().find("coupons", "id", r.p("id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : inCat(0)) {
            if (c != null && Store.l(c, "shopid") != 0 && !Store.same(c.get("shopid"), p.get("shopid"))) continue;
            if (c != null && Store.d(p, "price") < Store.d(c, "minamount")) continue;
            rows.add(p);
        }
        return pageOf(rows, r, p -> {
            Map<String, Object> m = channelCard(p);
            m.put("productid", p.get("id"));
            m.put("markprice", Store.text(p.get("marketprice")));
            return m;
        });
    }

    /** GetActivityShop: the shops with coupons, each with its first coupon, whether the user took it, and three products. */
    private static Object couponShops(StandIn.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : st().table("shops")) {
            List<Map<String, Object>> cs = st().where("coupons", "shopid", s.get("ShopId"));
            if (cs.isEmpty()) continue;
            Map<String, Object> c = cs.get(0);
            List<Object> picks = new ArrayList<>();
            for (Map<String, Object> p : ShopActions.sorted(productsOf(s.get("ShopId")), "sales", true)) {
                if (picks.size() < 3) picks.add(row("productid", p.get("id"), "picurl", p.get("picurl"), "markprice", Store.d(p, "marketprice")));
            }
            out.add(row("couponid", c.get("id"), "amount", c.get("amount"), "orderamount", c.get("minamount"), "discount", 0.0,
                    "shopname", s.get("ShopName"), "shopno", s.get("ShopNo"), "isreceive", held(r.uid(), c.get("id")) > 0 ? 1 : 0, "productlist", picks));
        }
        return pageOf(out, r, m -> m);
    }

    /** GetDirectDescent: one page of the products with the biggest price cuts (DirectDescentBean). */
    private static Object priceCuts(StandIn.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>(ShopActions.all());
        rows.sort(Comparator.comparingDouble((Map<String, Object> m) -> Store.d(m, "marketprice") - Store.d(m, "price")).reversed());
        return pageOf(rows, r, p -> {
            Map<String, Object> m = channelCard(p);
            Map<String, Object> c = categoryOf(p);
            m.put("activityprice", activityPrice(p));
            m.put("ActiveState", 0);
            m.put("columnid", p.get("cid"));
            m.put("coltitle", Store.s(c, "title"));
            m.put("discount", Math.round(100 * Store.d(p, "price") / Math.max(0.01, Store.d(p, "marketprice"))) / 10.0);
            m.put("content", p.get("subtitle"));
            m.put("isalert", "0");
            m.put("alertcount", 0);
            return m;
        });
    }
}
