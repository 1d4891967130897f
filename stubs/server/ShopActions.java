// Back-end stand-in (stubs/server): the shop actions - product lists and detail, categories, search,
// cart, addresses, order preview and submission, orders, pay data (never paid by itself) and
// favourites. Every answer is computed from the store and the request.

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopActions {

    /** order states kept in orders.status */
    static final int CANCELLED = -1, UNPAID = 0, PAID = 1, SHIPPED = 2, RECEIVED = 3, DONE = 4, AFTERSALE = 5;

    static void register() {
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        a.put("gethomeproducts", ShopActions::homeProducts);
        a.put("getproducts", ShopActions::products);
        a.put("getsearchtoplist", ShopActions::topList);
        a.put("getproduct", ShopActions::product);
        a.put("updatehits", ShopActions::hit);
        a.put("getcategorylist", ShopActions::categories);
        a.put("gethotsearchkey", r -> hotKeys());
        a.put("addkeywords", ShopActions::addKeyword);
        a.put("getnewregion", ShopActions::regions);

        a.put("add-cart", ShopActions::addCart);
        a.put("getcartlist", ShopActions::cartList);
        a.put("update_cart", ShopActions::updateCart);
        a.put("cartdelete", ShopActions::deleteCart);

        a.put("addresslist", r -> addresses(UserActions.needUser(r)));
        a.put("address-save", ShopActions::saveAddress);
        a.put("address-delete", ShopActions::deleteAddress);

        a.put("ordersubmit-preview", ShopActions::preview);
        a.put("ordersubmit", ShopActions::submit);
        a.put("userorderlist", ShopActions::orderList);
        a.put("orderdetail", ShopActions::orderDetail);
        a.put("notpaycancelorder", r -> setState(r, UNPAID, CANCELLED));
        a.put("affirm_received", r -> setState(r, SHIPPED, RECEIVED));
        a.put("deleteorder", ShopActions::deleteOrder);
        a.put("getalipay", r -> pay(r, "alipay"));
        a.put("getsandepay", r -> pay(r, "sande"));
        a.put("appwechatv3pay", r -> pay(r, "wechat"));
        a.put("app_pay_data", r -> pay(r, "wechat"));

        a.put("addfavorite", ShopActions::addFavorite);
        a.put("favorite_list", ShopActions::favoriteList);
        a.put("favorite-remove", ShopActions::removeFavorite);
        a.put("favorite_remove_ids", ShopActions::removeFavorites);
        a.put("fav_shop", ShopActions::favShop);
        a.put("del_fav_shop", ShopActions::unfavShop);
        a.put("favorite_shop_remove_ids", ShopActions::unfavShops);
        a.put("favorite_shop", ShopActions::favShopList);
        a.put("favorite_shop_list", ShopActions::favShopList);
    }

    static Store st() {
        return StandIn.store;
    }

    // ---- products ----

    static List<Map<String, Object>> all() {
        return st().table("products");
    }

    static Map<String, Object> product(Object id) {
        Map<String, Object> p = st().find("products", "id", id);
        if (p == null) throw new StandIn.Fail("商品不存在");
        return p;
    }

    static Map<String, Object> shop(Object id) {
        return st().find("shops", "ShopId", id);
    }

    /** The product's SKUs; a product without specs has one, its id ten times the product id. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> skus(Map<String, Object> p) {
        List<Map<String, Object>> s = (List<Map<String, Object>>) p.get("skus");
        if (s != null && !s.isEmpty()) return s;
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("id", Store.l(p, "id") * 10);
        one.put("attr", "");
        one.put("price", p.get("price"));
        one.put("storage", p.get("storage"));
        return Arrays.asList(one);
    }

    static Map<String, Object> sku(Map<String, Object> p, String goodId) {
        List<Map<String, Object>> s = skus(p);
        if (goodId.isEmpty()) return s.get(0);
        for (Map<String, Object> k : s) if (Store.s(k, "id").equals(goodId)) return k;
        throw new StandIn.Fail("商品规格不存在");
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> specs(Map<String, Object> p) {
        Object s = p.get("specs");
        return s == null ? new ArrayList<>() : (List<Map<String, Object>>) s;
    }

    /** Spec value ids: product id * 100 + spec index * 10 + value index; a SKU joins its ids by "_". */
    static String skuKey(Map<String, Object> p, Map<String, Object> sku) {
        String attr = Store.s(sku, "attr");
        if (attr.isEmpty()) return "";
        String[] values = attr.split(",");
        List<Map<String, Object>> specs = specs(p);
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < specs.size() && i < values.length; i++) {
            int v = ((List<?>) specs.get(i).get("values")).indexOf(values[i]);
            if (key.length() > 0) key.append('_');
            key.append(Store.l(p, "id") * 100 + i * 10 + v);
        }
        return key.toString();
    }

    /** A product as the list beans read it (HomeProductsModel.ListBean and the home beans). */
    static Map<String, Object> card(Map<String, Object> p) {
        Map<String, Object> s = shop(p.get("shopid"));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", p.get("id"));
        c.put("productId", p.get("id"));
        c.put("product_id", p.get("id"));
        c.put("productname", p.get("name"));
        c.put("title", p.get("name"));
        c.put("subtitle", p.get("subtitle"));
        c.put("subTitle", p.get("subtitle"));
        c.put("picurl", p.get("picurl"));
        c.put("memberprice", p.get("price"));
        c.put("marketprice", p.get("marketprice"));
        c.put("shop_price", p.get("price"));
        c.put("buycount", p.get("sales"));
        c.put("storage", p.get("storage"));
        c.put("hits", p.get("hits"));
        c.put("skucount", skus(p).size());
        c.put("shippingfee", p.get("shipping_fee"));
        c.put("shopid", p.get("shopid"));
        c.put("shopId", p.get("shopid"));
        c.put("shopname", Store.s(s, "ShopName"));
        c.put("shopName", Store.s(s, "ShopName"));
        c.put("shopno", Store.s(s, "ShopNo"));
        c.put("shopNo", Store.s(s, "ShopNo"));
        c.put("shopPic", Store.s(s, "picurl"));
        c.put("region", Store.s(s, "region"));
        c.put("shoptype", Store.l(s, "ShopType"));
        c.put("producttype", 0);
        c.put("isad", false);
        c.put("coupons", st().where("coupons", "shopid", p.get("shopid")).size());
        c.put("addtime", p.get("addtime"));
        c.put("video_url", "");
        c.put("video_pic", "");
        return c;
    }

    static List<Map<String, Object>> sorted(List<Map<String, Object>> list, String key, boolean desc) {
        List<Map<String, Object>> out = new ArrayList<>(list);
        Comparator<Map<String, Object>> cmp = key.equals("addtime")
                ? Comparator.comparing(m -> Store.s(m, key)) : Comparator.comparingDouble(m -> Store.d(m, key));
        out.sort(desc ? cmp.reversed() : cmp);
        return out;
    }

    /** One page of cards: {curnum, pages, total, list} (HomeProductsModel). */
    static Map<String, Object> page(List<Map<String, Object>> rows, StandIn.Req r) {
        int index = Math.max(1, r.i("pageindex", r.i("page", r.i("pageIndex", 1))));
        int size = Math.max(1, r.i("pagesize", r.i("pageSize", 10)));
        List<Object> list = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) list.add(card(rows.get(i)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("curnum", index);
        m.put("pages", (rows.size() + size - 1) / size);
        m.put("total", rows.size());
        m.put("list", list);
        return m;
    }

    /** getsearchtoplist: the ten most viewed products. */
    private static Object topList(StandIn.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : sorted(all(), "hits", true)) if (out.size() < 10) out.add(card(p));
        return out;
    }

    /** GetHomeProducts: the home tabs - 1 liked most, 3 cheapest, 4 newest, 5 biggest saving. */
    private static Object homeProducts(StandIn.Req r) {
        int type = r.i("type", 1);
        List<Map<String, Object>> rows;
        if (type == 3) rows = sorted(all(), "price", false);
        else if (type == 4) rows = sorted(all(), "addtime", true);
        else if (type == 5) {
            rows = new ArrayList<>(all());
            rows.sort(Comparator.comparingDouble((Map<String, Object> m) -> Store.d(m, "marketprice") - Store.d(m, "price")).reversed());
        } else rows = sorted(all(), "hits", true);
        return page(rows, r);
    }

    static boolean inCategory(Map<String, Object> p, long cid) {
        long c = Store.l(p, "cid");
        while (c != 0) {
            if (c == cid) return true;
            c = Store.l(st().find("categories", "id", c), "parentid");
        }
        return false;
    }

    /** The top category of a product's category. */
    static long topCategory(Map<String, Object> p) {
        long c = Store.l(p, "cid");
        for (long up; (up = Store.l(st().find("categories", "id", c), "parentid")) != 0; ) c = up;
        return c;
    }

    /**
     * GetProducts: search and filter (keyword, cid, shop, recommended), sorted by ordersid/orders;
     * type 1 with prid (找相似): the products like that one - of its top category, its own category first.
     */
    private static Object products(StandIn.Req r) {
        String keyword = r.p("keyword", "keywords").trim();
        long cid = r.i("cid", 0);
        String shopId = r.p("shopid");
        Map<String, Object> like = r.p("type").equals("1") && !r.p("prid").isEmpty() ? st().find("products", "id", r.p("prid")) : null;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : all()) {
            if (!keyword.isEmpty() && !(Store.s(p, "name") + " " + Store.s(p, "keywords")).contains(keyword)) continue;
            if (cid != 0 && !inCategory(p, cid)) continue;
            if (!shopId.isEmpty() && !Store.same(p.get("shopid"), shopId)) continue;
            if (r.p("isrecommend").equals("1") && !Store.b(p, "isrecommend")) continue;
            if (!r.p("prid").isEmpty() && Store.same(p.get("id"), r.p("prid"))) continue;
            if (like != null && !inCategory(p, topCategory(like))) continue;
            if (!BrowseActions.offers(p, r.p("filter_attr"))) continue;
            rows.add(p);
        }
        String by = r.p("ordersid");
        String key = by.equals("2") ? "sales" : by.equals("3") ? "price" : by.equals("4") ? "addtime" : "hits";
        rows = sorted(rows, key, !r.p("orders").equalsIgnoreCase("asc"));
        if (like != null) rows.sort(Comparator.comparing((Map<String, Object> m) -> !Store.same(m.get("cid"), like.get("cid"))));
        if (!keyword.isEmpty()) {
            Map<String, Object> k = st().find("hotkeys", "searchname", keyword);
            if (k != null) k.put("count", Store.l(k, "count") + 1);
        }
        return page(rows, r);
    }

    /** updatehits: one more view of the product (id, or req: {"id", "type"} as the product page sends it). */
    @SuppressWarnings("unchecked")
    private static Object hit(StandIn.Req r) {
        String id = r.p("id", "prid", "productid", "product_id");
        if (id.isEmpty() && !r.p("req").isEmpty()) id = Store.s((Map<String, Object>) Json.parse(r.p("req")), "id");
        Map<String, Object> p = product(id);
        p.put("hits", Store.l(p, "hits") + 1);
        return new LinkedHashMap<>();
    }

    /** GetProduct: the detail page (ProductDetailBean): data (shop, SKUs, specs, pictures), info, attr; the page counts its view by updatehits. */
    private static Object product(StandIn.Req r) {
        Map<String, Object> p = product(r.p("id", "prid", "productid", "product_id"));
        Map<String, Object> s = shop(p.get("shopid"));
        String uid = r.uid();
        if (!uid.isEmpty()) footprint(uid, p.get("id"));

        // a group buy or a bargain on the product: its price is the activity price
        Map<String, Object> group = st().find("pintuans", "productid", p.get("id"));
        Map<String, Object> bargain = st().find("bargains", "productid", p.get("id"));
        Object activityPrice = group != null ? group.get("price") : bargain != null ? bargain.get("floor") : 0.0;
        List<Object> hash = new ArrayList<>();
        for (Map<String, Object> k : skus(p)) {
            // a product without specs has no SKU to choose: the app buys its goods_id
            if (skuKey(p, k).isEmpty()) continue;
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("spec_private_value_id", skuKey(p, k));
            info.put("price", Store.text(k.get("price")));
            info.put("activityprice", Store.text(activityPrice));
            info.put("storage", Store.text(k.get("storage")));
            info.put("pic_url", p.get("picurl"));
            info.put("attr", k.get("attr"));
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("good_id", Store.text(k.get("id")));
            h.put("goodsinfo", info);
            hash.add(h);
        }
        List<Object> specList = new ArrayList<>();
        List<Map<String, Object>> specs = specs(p);
        for (int i = 0; i < specs.size(); i++) {
            List<Object> values = new ArrayList<>();
            List<?> names = (List<?>) specs.get(i).get("values");
            for (int v = 0; v < names.size(); v++) {
                Map<String, Object> sv = new LinkedHashMap<>();
                sv.put("spec_id", Store.text(Store.l(p, "id") * 10 + i));
                sv.put("spec_private_value_id", Store.text(Store.l(p, "id") * 100 + i * 10 + v));
                sv.put("spec_value", names.get(v));
                sv.put("spec_image", "");
                sv.put("spec_type", "1");
                sv.put("is_checked", false);
                values.add(sv);
            }
            Map<String, Object> sp = new LinkedHashMap<>();
            sp.put("spec_id", Store.text(Store.l(p, "id") * 10 + i));
            sp.put("spec_name", specs.get(i).get("name"));
            sp.put("spec_type", "1");
            sp.put("spec_show_type", "1");
            sp.put("spec_value_list", values);
            specList.add(sp);
        }
        List<Object> pics = new ArrayList<>(), detail = new ArrayList<>();
        for (Object u : (List<?>) p.getOrDefault("pics", new ArrayList<>())) pics.add(pic(u));
        for (Object u : (List<?>) p.getOrDefault("desc_pics", new ArrayList<>())) detail.add(pic(u));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods_id", Store.text(specs(p).isEmpty() ? skus(p).get(0).get("id") : p.get("id")));
        data.put("price", Store.text(p.get("price")));
        data.put("shopid", Store.text(p.get("shopid")));
        data.put("shopname", Store.s(s, "ShopName"));
        data.put("shopno", Store.s(s, "ShopNo"));
        data.put("shop_logo", Store.s(s, "picurl"));
        data.put("shop_userid", Store.s(s, "UserId"));
        Map<String, Object> owner = st().find("users", "id", s == null ? null : s.get("UserId"));
        data.put("shopnickname", Store.s(owner, "nickname"));
        data.put("shopheadurl", Store.s(owner, "head_url"));
        data.put("region", Store.s(s, "region"));
        data.put("month_buycount", p.get("sales"));
        data.put("commission", BrowseActions.commission(p));
        data.put("integral", Store.l(st().find("pointsproducts", "productid", p.get("id")), "integral"));
        data.put("PRODUCT_HASH", hash);
        data.put("product_spec_list", specList);
        data.put("piclist", pics);
        data.put("infopiclist", new ArrayList<>((List<?>) p.getOrDefault("pics", new ArrayList<>())));
        data.put("detailpiclist", detail);
        // the product's reviews (not replies): their count, mean stars and the newest three
        List<Map<String, Object>> reviews = BrowseActions.productReviews(p.get("id"));
        List<Object> firstReviews = new ArrayList<>();
        for (Map<String, Object> c : reviews.subList(0, Math.min(3, reviews.size()))) firstReviews.add(BrowseActions.reviewBean(c, uid));
        data.put("pingjia_list", firstReviews);
        data.put("pingjia_total", reviews.size());
        data.put("score", reviews.stream().mapToLong(c -> Store.l(c, "star")).average().orElse(0));
        data.put("star_buyer", "5.0");
        data.put("star_intro", "5.0");
        data.put("star_logic", "5.0");

        Map<String, Object> info = new LinkedHashMap<>(card(p));
        info.put("productnumber", "P" + p.get("id"));
        Map<String, Object> desc = new LinkedHashMap<>();
        desc.put("attr_name", "卖点");
        desc.put("attr_value", p.get("subtitle"));
        info.put("pdt_desc", Json.write(Arrays.asList(desc)));
        info.put("unit", p.get("unit"));
        info.put("activityprice", activityPrice);
        info.put("activityId", group != null ? group.get("id") : bargain != null ? bargain.get("id") : 0);
        info.put("ispintuan", group != null);
        info.put("isonsale", "1");
        info.put("isdel", "0");
        info.put("isspecialoffer", "0");
        info.put("isvirtual", "0");
        info.put("activeState", group != null ? "2" : bargain != null ? "3" : "0");

        List<Object> attr = new ArrayList<>();
        Map<String, Object> unit = new LinkedHashMap<>();
        unit.put("attr_name", "单位");
        unit.put("attr_value", p.get("unit"));
        attr.add(unit);

        List<Object> shopRecommend = new ArrayList<>(), recommend = new ArrayList<>();
        for (Map<String, Object> o : all()) {
            if (o == p) continue;
            if (Store.same(o.get("shopid"), p.get("shopid"))) shopRecommend.add(card(o));
            else if (Store.b(o, "isrecommend")) recommend.add(card(o));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", data);
        d.put("info", info);
        d.put("attr", attr);
        d.put("coupon", shopCoupons(p.get("shopid"), uid));
        d.put("shippingfee", Store.d(p, "shipping_fee"));
        d.put("is_favorite", uid.isEmpty() || findFav(uid, p.get("id")) == null ? 0 : 1);
        d.put("is_fav_shop", !uid.isEmpty() && findFavShop(uid, p.get("shopid")) != null);
        d.put("shop_recommend_list", shopRecommend);
        d.put("recommendlist", recommend);
        d.put("pintuanlist", group == null ? new ArrayList<>() : BuyActions.openGroups(group));
        d.put("datenow", Store.now());
        return d;
    }

    private static Map<String, Object> pic(Object url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("picurl", url);
        m.put("picBig", url);
        m.put("PicBig", url);
        m.put("img_url", url);
        m.put("thumb_url", url);
        return m;
    }

    private static void footprint(String uid, Object productId) {
        st().table("footprints").removeIf(f -> Store.same(f.get("userid"), uid) && Store.same(f.get("productid"), productId));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", st().nextId("footprints"));
        f.put("userid", uid);
        f.put("productid", productId);
        f.put("addtime", Store.now());
        st().table("footprints").add(f);
    }

    /** A shop's coupons (shop 0: the platform's) as the coupon beans read them, each with how many the user uid holds. */
    static List<Object> shopCoupons(Object shopId, String uid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : st().where("coupons", "shopid", shopId)) {
            if (Store.b(c, "newuser")) continue;
            out.add(coupon(c, BrowseActions.held(uid, c.get("id"))));
        }
        return out;
    }

    /** A coupon as the coupon beans read them: useCount is how many of it the user holds (count, use_count), the stock is num. */
    static Map<String, Object> coupon(Map<String, Object> c, int useCount) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.get("id"));
        m.put("couponId", c.get("id"));
        m.put("name", c.get("title"));
        m.put("price", c.get("amount"));
        m.put("minusprice", c.get("minamount"));
        m.put("begintime", c.get("startdate"));
        m.put("endtime", c.get("enddate"));
        m.put("shopid", c.get("shopid"));
        m.put("num", c.get("total"));
        m.put("count", useCount);
        m.put("use_count", useCount);
        m.put("limitnum", 1);
        m.put("isdel", 0);
        m.put("picurl", "");
        m.put("ishomeshow", false);
        return m;
    }

    /** Puts a coupon into the user's coupons. */
    static void giveCoupon(Object userId, Map<String, Object> c) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", st().nextId("usercoupons"));
        u.put("userid", userId);
        u.put("couponid", c.get("id"));
        u.put("used", false);
        u.put("gettime", Store.now());
        st().table("usercoupons").add(u);
    }

    // ---- categories, search, regions ----

    private static Map<String, Object> categoryNode(Map<String, Object> c, boolean children) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"ColId", "colId"}) m.put(k, c.get("id"));
        for (String k : new String[]{"ColTitle", "colTitle"}) m.put(k, c.get("title"));
        for (String k : new String[]{"PictureSmall", "pictureSmall"}) m.put(k, c.get("pic"));
        m.put("ColParentId", c.get("parentid"));
        m.put("colParentId", c.get("parentid"));
        List<Object> sub = new ArrayList<>();
        if (children) for (Map<String, Object> x : sorted(st().where("categories", "parentid", c.get("id")), "orders", false)) sub.add(categoryNode(x, true));
        m.put("list", sub);
        m.put("ad_list", new ArrayList<>());
        m.put("BrandList", new ArrayList<>());
        return m;
    }

    /** getcategorylist: the tree {deep, list}; with id, only the group holding that category. */
    private static Object categories(StandIn.Req r) {
        List<Map<String, Object>> tops = new ArrayList<>();
        String id = r.p("id", "cid");
        if (!id.isEmpty() && !id.equals("0")) {
            Map<String, Object> c = st().find("categories", "id", id);
            if (c == null) throw new StandIn.Fail("分类不存在");
            while (Store.l(c, "parentid") != 0 && Store.l(st().find("categories", "id", c.get("parentid")), "parentid") != 0) {
                c = st().find("categories", "id", c.get("parentid"));
            }
            if (Store.l(c, "parentid") != 0) c = st().find("categories", "id", c.get("parentid"));
            tops.add(c);
        } else {
            tops = sorted(st().where("categories", "parentid", 0), "orders", false);
        }
        int deep = 1;
        for (Map<String, Object> c : st().table("categories")) {
            int d = 1;
            for (Map<String, Object> x = c; Store.l(x, "parentid") != 0; x = st().find("categories", "id", x.get("parentid"))) d++;
            deep = Math.max(deep, d);
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : tops) list.add(categoryNode(c, true));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("deep", deep);
        m.put("list", list);
        return m;
    }

    private static Object hotKeys() {
        List<Object> out = new ArrayList<>();
        int order = 1;
        for (Map<String, Object> k : sorted(st().table("hotkeys"), "count", true)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", k.get("id"));
            m.put("searchname", k.get("searchname"));
            m.put("orders", order++);
            m.put("cont", k.get("count"));
            m.put("isshow", 1);
            out.add(m);
        }
        return out;
    }

    private static Object addKeyword(StandIn.Req r) {
        String word = r.p("keyword", "keywords", "searchname").trim();
        if (word.isEmpty()) throw new StandIn.Fail("关键词为空");
        Map<String, Object> k = st().find("hotkeys", "searchname", word);
        if (k == null) {
            k = new LinkedHashMap<>();
            k.put("id", st().nextId("hotkeys"));
            k.put("searchname", word);
            k.put("count", 0L);
            st().table("hotkeys").add(k);
        }
        k.put("count", Store.l(k, "count") + 1);
        return new LinkedHashMap<>();
    }

    /** getnewregion: the regions under a parent id (0: provinces), each with the regions under it (list) and its code (bandcode). */
    private static Object regions(StandIn.Req r) {
        return regionTree(r.p("id", "pid", "parentid").isEmpty() ? "0" : r.p("id", "pid", "parentid"));
    }

    static List<Object> regionTree(Object parentId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : st().where("regions", "parentid", parentId)) {
            Map<String, Object> m = new LinkedHashMap<>(g);
            m.put("region_id", g.get("id"));
            m.put("region_name", g.get("name"));
            m.put("bandcode", Store.text(g.get("id")));
            m.put("list", regionTree(g.get("id")));
            out.add(m);
        }
        return out;
    }

    static String regionName(Object id) {
        Map<String, Object> g = st().find("regions", "id", id);
        return g == null ? Store.text(id) : Store.s(g, "name");
    }

    // ---- cart ----

    /** add-cart: a cart row (or, for subtype BUY_NOW, a row kept out of the cart list); data: its id. */
    private static Object addCart(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> p = product(r.p("product_id", "productid", "prid"));
        Map<String, Object> k = sku(p, r.p("good_id", "goodid"));
        int num = Math.max(1, r.i("goods_num", r.i("num", 1)));
        if (Store.l(k, "storage") < num) throw new StandIn.Fail("库存不足");
        boolean buyNow = r.p("subtype").equals("BUY_NOW");
        Map<String, Object> row = null;
        if (!buyNow) {
            for (Map<String, Object> c : st().where("cart", "userid", u.get("id"))) {
                if (!Store.b(c, "buynow") && Store.same(c.get("skuid"), k.get("id")) && Store.same(c.get("productid"), p.get("id"))) row = c;
            }
        }
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("id", st().nextId("cart"));
            row.put("userid", u.get("id"));
            row.put("productid", p.get("id"));
            row.put("skuid", k.get("id"));
            row.put("num", 0L);
            row.put("buynow", buyNow);
            row.put("addtime", Store.now());
            st().table("cart").add(row);
        }
        row.put("num", Store.l(row, "num") + num);
        List<Object> ids = new ArrayList<>();
        ids.add(Store.text(row.get("id")));
        return ids;
    }

    /** A cart row as the cart and preview beans read it. */
    private static Map<String, Object> cartItem(Map<String, Object> c) {
        Map<String, Object> p = product(c.get("productid"));
        Map<String, Object> k = sku(p, Store.text(c.get("skuid")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rec_id", Store.text(c.get("id")));
        m.put("product_id", p.get("id"));
        m.put("good_id", Store.text(k.get("id")));
        m.put("product_name", p.get("name"));
        m.put("product_img", p.get("picurl"));
        m.put("product_attr", k.get("attr"));
        m.put("product_count", c.get("num"));
        m.put("shop_price", k.get("price"));
        m.put("price", k.get("price"));
        m.put("storage", k.get("storage"));
        m.put("shopid", p.get("shopid"));
        return m;
    }

    /** Rows grouped by shop, in order of first appearance. */
    private static Map<Object, List<Map<String, Object>>> byShop(List<Map<String, Object>> rows) {
        Map<Object, List<Map<String, Object>>> shops = new LinkedHashMap<>();
        for (Map<String, Object> c : rows) {
            Object sid = Store.text(product(c.get("productid")).get("shopid"));
            shops.computeIfAbsent(sid, x -> new ArrayList<>()).add(c);
        }
        return shops;
    }

    /** getcartlist: {shops: [{shopid, shopname, coupons, productList}]} (ShopCarListBean). */
    private static Object cartList(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : st().where("cart", "userid", u.get("id"))) if (!Store.b(c, "buynow")) rows.add(c);
        List<Object> shops = new ArrayList<>();
        for (Map.Entry<Object, List<Map<String, Object>>> e : byShop(rows).entrySet()) {
            Map<String, Object> s = shop(e.getKey());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shopid", e.getKey());
            m.put("shopId", e.getKey());
            m.put("shopname", Store.s(s, "ShopName"));
            m.put("shopno", Store.s(s, "ShopNo"));
            m.put("coupons", shopCoupons(e.getKey(), r.uid()));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : e.getValue()) items.add(cartItem(c));
            m.put("productList", items);
            shops.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("shops", shops);
        return d;
    }

    private static Map<String, Object> cartRow(Map<String, Object> u, String recId) {
        Map<String, Object> c = st().find("cart", "id", recId);
        if (c == null || !Store.same(c.get("userid"), u.get("id"))) throw new StandIn.Fail("购物车商品不存在");
        return c;
    }

    private static Object updateCart(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> c = cartRow(u, r.p("recid", "rec_id"));
        int n = r.i("pcount", r.i("num", 1));
        if (n < 1) throw new StandIn.Fail("数量不能小于1");
        Map<String, Object> p = product(c.get("productid"));
        if (Store.l(sku(p, Store.text(c.get("skuid"))), "storage") < n) throw new StandIn.Fail("库存不足");
        c.put("num", (long) n);
        return cartItem(c);
    }

    /** cartdelete: removes the rows named (comma-separated recid); only the caller's own when the request names a user (the cart screen sends just the ids). */
    private static Object deleteCart(StandIn.Req r) {
        String uid = r.p("userid", "user_id");
        List<String> ids = Arrays.asList(r.p("recid", "rec_id").split(","));
        int n = 0;
        for (Map<String, Object> c : new ArrayList<>(st().table("cart"))) {
            if (ids.contains(Store.text(c.get("id"))) && (uid.isEmpty() || Store.same(c.get("userid"), uid))) {
                st().table("cart").remove(c);
                n++;
            }
        }
        if (n == 0) throw new StandIn.Fail("购物车商品不存在");
        return new LinkedHashMap<>();
    }

    // ---- addresses ----

    static Map<String, Object> addressOut(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address_id", a.get("id"));
        m.put("consignee", a.get("consignee"));
        m.put("mobile", a.get("mobile"));
        m.put("address", a.get("address"));
        m.put("areaname", Store.s(a, "province") + " " + Store.s(a, "city") + " " + Store.s(a, "district"));
        m.put("is_default", Store.b(a, "isdefault"));
        Map<String, Object> zone = new LinkedHashMap<>();
        for (String level : new String[]{"province", "city", "district"}) {
            Map<String, Object> z = new LinkedHashMap<>();
            z.put("id", a.getOrDefault(level + "_id", 0));
            z.put("name", a.get(level));
            zone.put(level, z);
        }
        m.put("zonedata", zone);
        return m;
    }

    private static Object addresses(Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : st().where("addresses", "userid", u.get("id"))) out.add(addressOut(a));
        return out;
    }

    /** address-save: a new address (address_id empty or 0) or an edit of the caller's own. */
    private static Object saveAddress(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        String id = r.p("address_id");
        Map<String, Object> a;
        if (id.isEmpty() || id.equals("0")) {
            a = new LinkedHashMap<>();
            a.put("id", st().nextId("addresses"));
            a.put("userid", u.get("id"));
            st().table("addresses").add(a);
        } else {
            a = st().find("addresses", "id", id);
            if (a == null || !Store.same(a.get("userid"), u.get("id"))) throw new StandIn.Fail("地址不存在");
        }
        if (!r.p("name", "consignee").isEmpty()) a.put("consignee", r.p("name", "consignee"));
        if (!r.p("mobile").isEmpty()) a.put("mobile", r.p("mobile"));
        if (!r.p("detail", "address").isEmpty()) a.put("address", r.p("detail", "address"));
        for (String level : new String[]{"province", "city", "district"}) {
            String v = r.p(level + "_id");
            if (!v.isEmpty()) {
                a.put(level + "_id", v);
                a.put(level, regionName(v));
            }
        }
        String def = r.p("is_default");
        boolean makeDefault = def.equals("1") || def.equals("true")
                || st().where("addresses", "userid", u.get("id")).size() == 1;
        if (makeDefault) for (Map<String, Object> o : st().where("addresses", "userid", u.get("id"))) o.put("isdefault", o == a);
        else if (!def.isEmpty()) a.put("isdefault", false);
        return addressOut(a);
    }

    private static Object deleteAddress(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> a = st().find("addresses", "id", r.p("address_id", "id"));
        if (a == null || !Store.same(a.get("userid"), u.get("id"))) throw new StandIn.Fail("地址不存在");
        st().table("addresses").remove(a);
        if (Store.b(a, "isdefault")) {
            List<Map<String, Object>> rest = st().where("addresses", "userid", u.get("id"));
            if (!rest.isEmpty()) rest.get(0).put("isdefault", true);
        }
        return new LinkedHashMap<>();
    }

    // ---- order preview, submission, orders ----

    private static List<Map<String, Object>> cartRows(Map<String, Object> u, String list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : list.replaceAll("[\\[\\]\" ]", "").split(",")) if (!id.isEmpty()) rows.add(cartRow(u, id));
        if (rows.isEmpty()) throw new StandIn.Fail("请选择商品");
        return rows;
    }

    static double lineTotal(Map<String, Object> c) {
        Map<String, Object> p = product(c.get("productid"));
        return Store.d(sku(p, Store.text(c.get("skuid"))), "price") * Store.l(c, "num");
    }

    private static double shipping(List<Map<String, Object>> rows) {
        double fee = 0;
        for (Map<String, Object> c : rows) fee = Math.max(fee, Store.d(product(c.get("productid")), "shipping_fee"));
        return fee;
    }

    /** The caller's unused coupons of a shop (0: platform) that the amount reaches; id and couponId are the held one's, as the order forms send it back. */
    static List<Map<String, Object>> usable(Object userId, Object shopId, double amount) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> uc : st().where("usercoupons", "userid", userId)) {
            if (Store.b(uc, "used")) continue;
            Map<String, Object> c = st().find("coupons", "id", uc.get("couponid"));
            if (c != null && Store.same(c.get("shopid"), shopId) && Store.d(c, "minamount") <= amount) {
                Map<String, Object> m = coupon(c, 1);
                m.put("id", uc.get("id"));
                m.put("couponId", uc.get("id"));
                out.add(m);
            }
        }
        return out;
    }

    static Map<String, Object> defaultAddress(Object userId) {
        List<Map<String, Object>> list = st().where("addresses", "userid", userId);
        for (Map<String, Object> a : list) if (Store.b(a, "isdefault")) return a;
        return list.isEmpty() ? null : list.get(0);
    }

    /** what points and red packets may take off an order after its coupons, and how many points make a yuan */
    static final double POINTS_ORDER_PER = 0.1;
    static final long POINTS_A_YUAN = 100;

    /** The user's red-packet balance: what came in less what was spent. */
    static double redPacketBalance(Object userId) {
        double sum = 0;
        for (Map<String, Object> h : st().where("hongbaolog", "userid", userId)) sum += Store.d(h, "amount");
        return sum;
    }

    /** ordersubmit-preview: shops with items, totals and usable coupons, the address, points. */
    private static Object preview(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Map<String, Object>> rows = cartRows(u, r.p("cart_id_list"));
        List<Object> shops = new ArrayList<>();
        double all = 0;
        for (Map.Entry<Object, List<Map<String, Object>>> e : byShop(rows).entrySet()) {
            Map<String, Object> s = shop(e.getKey());
            double total = 0;
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : e.getValue()) {
                items.add(cartItem(c));
                total += lineTotal(c);
            }
            double fee = shipping(e.getValue());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shopId", s.get("ShopId"));
            m.put("shopid", s.get("ShopId"));
            m.put("shopname", s.get("ShopName"));
            m.put("productList", items);
            m.put("shippingfee", fee);
            m.put("total_amount", total + fee);
            m.put("coupons", usable(u.get("id"), s.get("ShopId"), total));
            m.put("isfreightinsurance", false);
            m.put("freightinsurance", 0.0);
            m.put("freightinsurance_title", "");
            shops.add(m);
            all += total;
        }
        Map<String, Object> address = new LinkedHashMap<>();
        Map<String, Object> a = defaultAddress(u.get("id"));
        address.put("address_id", a == null ? 0 : a.get("id"));
        if (a != null) address.putAll(addressOut(a));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("shops", shops);
        d.put("address", address);
        d.put("plat_coupons", usable(u.get("id"), 0, all));
        d.put("HB_Money", redPacketBalance(u.get("id")));
        d.put("points_order_per", POINTS_ORDER_PER);
        d.put("points", POINTS_A_YUAN);
        d.put("user_Points", u.get("rank_points"));
        return d;
    }

    static String newSn(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + st().nextId("sn");
    }

    /** The order form's remark: each shop's entry (shopid, remark, CouponId: the held shop coupon) by shop id. */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> remarks(StandIn.Req r) {
        Map<String, Map<String, Object>> remarks = new LinkedHashMap<>();
        if (!r.p("remark").isEmpty()) {
            for (Object o : (List<Object>) Json.parse(r.p("remark"))) remarks.put(Store.s((Map<?, ?>) o, "shopid"), (Map<String, Object>) o);
        }
        return remarks;
    }

    /** The order form's platform discount (platdiscount: discountType, coupon_Tid, points), null for none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> platDiscount(StandIn.Req r) {
        return r.p("platdiscount").isEmpty() ? null : (Map<String, Object>) Json.parse(r.p("platdiscount"));
    }

    /** The platform coupon chosen (platdiscount of discount type 1) for goods of this amount: its value, now used; 0 for none. */
    static double platCoupon(Map<String, Object> plat, Map<String, Object> u, double goods) {
        double v = plat != null && Store.s(plat, "discountType").equals("1") ? heldCoupon(plat.get("coupon_Tid"), u, goods, true) : 0;
        if (v > 0) plat.put("title", Store.s(st().find("coupons", "id", st().find("usercoupons", "id", plat.get("coupon_Tid")).get("couponid")), "title"));
        return v;
    }

    /** What was taken off an order: the shop's coupon and the platform's part. */
    static double off(Map<String, Object> o) {
        return Store.d(o, "coupon_price") + Store.d(o, "plat_price");
    }

    /** The user's unused held coupon (usercoupons id; platformOnly: of shop 0) that goods of this amount reach: its value, now used; 0 else. */
    static double heldCoupon(Object id, Map<String, Object> u, double goods, boolean platformOnly) {
        Map<String, Object> uc = id == null ? null : st().find("usercoupons", "id", id);
        Map<String, Object> c = uc == null ? null : st().find("coupons", "id", uc.get("couponid"));
        if (c == null || platformOnly && Store.l(c, "shopid") != 0 || Store.b(uc, "used") || !Store.same(uc.get("userid"), u.get("id"))
                || Store.d(c, "minamount") > goods) return 0;
        uc.put("used", true);
        return Store.d(c, "amount");
    }

    /**
     * Points (discount type 2: the points sent, in whole yuan) or the red packet (3: the balance),
     * as the order form works them out: at most POINTS_ORDER_PER of the orders' sum, used up and
     * taken off the orders made in turn. Returns the new sum.
     */
    static double pointsOff(Map<String, Object> plat, Map<String, Object> u, List<Map<String, Object>> made, double sum) {
        String type = plat == null ? "" : Store.s(plat, "discountType");
        double off = type.equals("2") ? Math.min(Math.min(Store.l(plat, "points"), Store.l(u, "rank_points")) / POINTS_A_YUAN, (long) (sum * POINTS_ORDER_PER))
                : type.equals("3") ? Math.max(0, Math.min(redPacketBalance(u.get("id")), Math.round(sum * POINTS_ORDER_PER * 100) / 100.0)) : 0;
        if (off > 0 && type.equals("2")) BuyActions.points(u, -(long) off * POINTS_A_YUAN, 2, "购物抵扣");
        if (off > 0 && type.equals("3")) st().table("hongbaolog").add(BrowseActions.row("id", st().nextId("hongbaolog"), "userid", u.get("id"),
                "amount", -off, "change_desc", "购物抵扣", "addtime", Store.now()));
        for (Map<String, Object> o : made) {
            double part = Math.min(off, Store.d(o, "amount"));
            off -= part;
            sum = Math.round((sum - part) * 100) / 100.0;
            o.put("plat_price", Store.d(o, "plat_price") + part);
            if (part > 0) o.put("plat_title", type.equals("2") ? "积分抵扣" : "红包抵扣");
            o.put("amount", Math.round((Store.d(o, "amount") - part) * 100) / 100.0);
        }
        return sum;
    }

    /**
     * ordersubmit: one unpaid order per shop from the cart rows, with the address, the remarks and
     * the coupons chosen (the shops', and the platform's taken off the orders in turn), or the
     * points or red packet chosen (taken off in turn and used up); stock is held, the rows leave
     * the cart. data: the pay group (UpDateCartModel).
     */
    private static Object submit(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Map<String, Object>> rows = cartRows(u, r.p("cart_id_list"));
        Map<String, Object> a = st().find("addresses", "id", r.p("address_id"));
        if (a == null || !Store.same(a.get("userid"), u.get("id"))) throw new StandIn.Fail("请填写收货地址");
        Map<String, Map<String, Object>> remarks = remarks(r);
        for (Map<String, Object> c : rows) {
            Map<String, Object> p = product(c.get("productid"));
            if (Store.l(sku(p, Store.text(c.get("skuid"))), "storage") < Store.l(c, "num")) throw new StandIn.Fail(Store.s(p, "name") + " 库存不足");
        }
        Map<String, Object> plat = platDiscount(r);
        double all = 0;
        for (Map<String, Object> c : rows) all += lineTotal(c);
        double platLeft = platCoupon(plat, u, all);
        String paySn = newSn("P");
        List<String> ids = new ArrayList<>();
        List<Map<String, Object>> made = new ArrayList<>();
        double sum = 0;
        for (Map.Entry<Object, List<Map<String, Object>>> e : byShop(rows).entrySet()) {
            Map<String, Object> rm = remarks.getOrDefault(Store.text(e.getKey()), new LinkedHashMap<>());
            List<Object> items = new ArrayList<>();
            double goods = 0;
            for (Map<String, Object> c : e.getValue()) {
                Map<String, Object> p = product(c.get("productid"));
                Map<String, Object> k = sku(p, Store.text(c.get("skuid")));
                k.put("storage", Store.l(k, "storage") - Store.l(c, "num"));
                p.put("storage", Store.l(p, "storage") - Store.l(c, "num"));
                Map<String, Object> it = new LinkedHashMap<>();
                it.put("item_id", st().nextId("orderitems"));
                it.put("productid", p.get("id"));
                it.put("skuid", k.get("id"));
                it.put("name", p.get("name"));
                it.put("picurl", p.get("picurl"));
                it.put("attr", k.get("attr"));
                it.put("price", k.get("price"));
                it.put("num", c.get("num"));
                st().table("orderitems").add(it);
                items.add(it);
                goods += lineTotal(c);
                st().table("cart").remove(c);
            }
            double discount = heldCoupon(rm.get("CouponId"), u, goods, false);
            double fee = shipping(e.getValue());
            double platPart = Math.min(platLeft, Math.max(0, goods + fee - discount));
            platLeft -= platPart;
            Map<String, Object> o = new LinkedHashMap<>();
            long id = st().nextId("orders");
            o.put("id", id);
            o.put("ordersn", newSn("D"));
            o.put("paysn", paySn);
            o.put("userid", u.get("id"));
            o.put("shopid", e.getKey());
            o.put("status", (long) UNPAID);
            o.put("items", items);
            o.put("goods_amount", goods);
            o.put("shipping_fee", fee);
            o.put("coupon_price", discount);
            o.put("plat_price", platPart);
            o.put("plat_title", platPart > 0 ? Store.s(plat, "title") : "");
            o.put("amount", Math.max(0, goods + fee - discount - platPart));
            o.put("remark", Store.s(rm, "remark"));
            o.put("consignee", a.get("consignee"));
            o.put("mobile", a.get("mobile"));
            o.put("areaname", addressOut(a).get("areaname"));
            o.put("address", a.get("address"));
            o.put("addtime", Store.now());
            st().table("orders").add(o);
            ids.add(Store.text(id));
            made.add(o);
            sum += Store.d(o, "amount");
            StandIn.log("order " + o.get("ordersn") + " (pay group " + paySn + ") for user " + u.get("id") + ": " + o.get("amount"));
        }
        sum = pointsOff(plat, u, made, sum);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ID", Long.parseLong(ids.get(0)));
        d.put("UserId", u.get("id"));
        d.put("OrderSn", paySn);
        d.put("Order_Ids", String.join(",", ids));
        d.put("OrderAmount", sum);
        d.put("DataTime", Store.now());
        d.put("PayStatus", 0);
        d.put("PayTime", null);
        d.put("PayNumber", null);
        return d;
    }

    /** The orders a pay group, order number or order id names. */
    static List<Map<String, Object>> ordersBy(String sn) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : st().table("orders")) {
            if (Store.same(o.get("paysn"), sn) || Store.same(o.get("ordersn"), sn) || Store.same(o.get("id"), sn)) out.add(o);
        }
        return out;
    }

    /** Test-only (admin op setpaid): marks the orders of a pay group, order number or id paid. */
    static Object setPaid(String sn) {
        List<Map<String, Object>> orders = ordersBy(sn);
        if (orders.isEmpty()) throw new StandIn.Fail("订单不存在");
        for (Map<String, Object> o : orders) {
            if (Store.l(o, "status") == UNPAID) {
                o.put("status", (long) PAID);
                o.put("paytime", Store.now());
                Map<String, Object> p = null;
                for (Object it : (List<?>) o.get("items")) {
                    p = st().find("products", "id", ((Map<?, ?>) it).get("productid"));
                    if (p != null) p.put("sales", Store.l(p, "sales") + Store.l((Map<?, ?>) it, "num"));
                }
            }
        }
        StandIn.log("ADMIN set paid: " + sn);
        return new LinkedHashMap<>();
    }

    /** The ECShop-style status fields the order beans read. */
    private static void statusFields(Map<String, Object> info, long s) {
        String order = s == UNPAID ? "0" : s == CANCELLED ? "2" : "1";
        String pay = s == UNPAID || s == CANCELLED ? "0" : "2";
        String ship = s == SHIPPED ? "1" : s >= RECEIVED ? "2" : "0";
        int trade = s == CANCELLED ? 3 : s >= RECEIVED && s != AFTERSALE ? 2 : 1;
        info.put("order_status", order);
        info.put("pay_status", pay);
        info.put("shipping_status", ship);
        info.put("trade_status", trade);
    }

    /** An order as OrderDataModel.ListBean and the detail read it: info (a list of one), order_items. */
    static Map<String, Object> orderOut(Map<String, Object> o) {
        Map<String, Object> s = shop(o.get("shopid"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("orderid", o.get("id"));
        info.put("id", o.get("id"));
        info.put("ordersn", o.get("ordersn"));
        info.put("paysn", o.get("paysn"));
        statusFields(info, Store.l(o, "status"));
        info.put("goods_amount", o.get("goods_amount"));
        info.put("order_amount", o.get("amount"));
        info.put("shipping_fee", o.get("shipping_fee"));
        info.put("coupon_price", o.get("coupon_price"));
        info.put("changescore", 0);
        info.put("ispintuan", Store.b(o, "ispintuan"));
        info.put("pintuan_status", BuyActions.orderGroupStatus(o));
        info.put("isfreightinsurance", false);
        info.put("freightinsurance", 0.0);
        info.put("shopid", o.get("shopid"));
        info.put("shopName", Store.s(s, "ShopName"));
        info.put("shopNo", Store.s(s, "ShopNo"));
        info.put("consignee", o.get("consignee"));
        info.put("mobile", o.get("mobile"));
        info.put("address1", o.get("areaname"));
        info.put("address2", o.get("address"));
        info.put("addtime", o.get("addtime"));
        info.put("paytime", Store.s(o, "paytime"));
        info.put("shippingtime", Store.s(o, "shiptime"));
        info.put("shipping", Store.s(o, "shipping"));
        info.put("shipping_name", Store.s(o, "shipping_name"));
        info.put("tracknum", Store.s(o, "tracknum"));
        info.put("recive_time", Store.s(o, "recivetime"));
        info.put("dealtime", Store.s(o, "recivetime"));
        info.put("updatetime", o.get("addtime"));
        info.put("aftime", "");
        info.put("pay_name", Store.s(o, "payname"));
        info.put("card_message", o.get("remark"));
        info.put("shipping", Store.s(o, "shipping"));
        info.put("shipping_name", Store.s(o, "shipping_name"));
        info.put("tracknum", Store.s(o, "tracknum"));
        List<Object> items = new ArrayList<>();
        // a follow-up review is offered once every item is reviewed (the order is done) and none is followed up yet
        boolean more = Store.l(o, "status") == DONE && !((List<?>) o.get("items")).isEmpty();
        for (Object x : (List<?>) o.get("items")) {
            Map<?, ?> it = (Map<?, ?>) x;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("item_id", it.get("item_id"));
            item.put("orderid", o.get("id"));
            item.put("product_id", it.get("productid"));
            item.put("productname", it.get("name"));
            item.put("product_img", it.get("picurl"));
            item.put("product_attr", it.get("attr"));
            item.put("shop_price", it.get("price"));
            item.put("ordernum", it.get("num"));
            item.put("subtotal", Store.d(it, "price") * Store.l(it, "num"));
            item.put("commentid", Store.l(it, "commentid"));
            Map<String, Object> af = BuyActions.itemAf(it.get("item_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("item", item);
            row.put("af", af);
            row.put("af_status", BuyActions.afText(it.get("item_id")));
            row.put("comment", BuyActions.itemComment(it.get("item_id")));
            more &= Store.s((Map<?, ?>) row.get("comment"), "content_sec").isEmpty();
            items.add(row);
        }
        List<Object> infos = new ArrayList<>();
        infos.add(info);
        Map<String, Object> owner = st().find("users", "id", s == null ? null : s.get("UserId"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("info", infos);
        m.put("order_items", items);
        Map<String, Object> plat = new LinkedHashMap<>();
        plat.put("discountAmount", Store.d(o, "plat_price"));
        plat.put("title", Store.s(o, "plat_title"));
        m.put("plat_discount", plat);
        m.put("platform_discount", plat);
        m.put("isshowcomment", Store.l(o, "status") == RECEIVED);
        m.put("isshowzhuijia", more);
        m.put("seller_userid", Store.s(owner, "id"));
        m.put("seller_nickname", Store.s(owner, "nickname"));
        m.put("seller_headurl", Store.s(owner, "head_url"));
        m.put("seller_shopid", o.get("shopid"));
        m.put("seller_shopname", Store.s(s, "ShopName"));
        m.put("seller_shopno", Store.s(s, "ShopNo"));
        return m;
    }

    /** userorderlist: the caller's orders of a tab, whose number or item names hold ordersn (0 all, 1 unpaid, 2 to ship, 3 to receive, 5 to review, 4 done, 6 closed, 7 paid group orders still forming). */
    private static Object orderList(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        int tab = r.i("status", 0);
        String sn = r.p("ordersn");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : st().where("orders", "userid", u.get("id"))) {
            long s = Store.l(o, "status");
            boolean in = tab == 0 || (tab == 1 && s == UNPAID) || (tab == 2 && s == PAID) || (tab == 3 && s == SHIPPED)
                    || (tab == 5 && s == RECEIVED) || (tab == 4 && (s == RECEIVED || s == DONE)) || (tab == 6 && s == CANCELLED)
                    || (tab == 7 && s == PAID && BuyActions.orderGroupStatus(o) == 0 && Store.b(o, "ispintuan"));
            if (in && (sn.isEmpty() || Store.s(o, "ordersn").contains(sn) || BuyActions.hasItemNamed(o, sn))) rows.add(o);
        }
        rows = sorted(rows, "id", true);
        int page = Math.max(1, r.i("page", 1)), size = 10;
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(orderOut(rows.get(i)));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        d.put("total", rows.size());
        return d;
    }

    private static Map<String, Object> ownOrder(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Map<String, Object>> os = ordersBy(r.p("orderid", "order_id", "id", "ordersn"));
        for (Map<String, Object> o : os) {
            Map<String, Object> s = shop(o.get("shopid"));
            if (Store.same(o.get("userid"), u.get("id")) || (s != null && Store.same(s.get("UserId"), u.get("id")))) return o;
        }
        throw new StandIn.Fail("订单不存在");
    }

    private static Object orderDetail(StandIn.Req r) {
        Map<String, Object> m = orderOut(ownOrder(r));
        m.put("infolist", new ArrayList<>());
        m.put("infomore", new ArrayList<>());
        m.put("systemmsg", "");
        m.put("afstatus", "");
        m.put("aferrmsg", "");
        m.put("enddate", "");
        return m;
    }

    private static Object setState(StandIn.Req r, long from, long to) {
        Map<String, Object> o = ownOrder(r);
        if (Store.l(o, "status") != from) throw new StandIn.Fail("订单状态已变化");
        o.put("status", to);
        if (to == RECEIVED) o.put("recivetime", Store.now());
        if (to == CANCELLED) {
            for (Object x : (List<?>) o.get("items")) {
                Map<?, ?> it = (Map<?, ?>) x;
                Map<String, Object> p = st().find("products", "id", it.get("productid"));
                if (p == null) continue;
                Map<String, Object> k = sku(p, Store.text(it.get("skuid")));
                k.put("storage", Store.l(k, "storage") + Store.l(it, "num"));
                p.put("storage", Store.l(p, "storage") + Store.l(it, "num"));
            }
        }
        return new LinkedHashMap<>();
    }

    private static Object deleteOrder(StandIn.Req r) {
        Map<String, Object> o = ownOrder(r);
        long s = Store.l(o, "status");
        if (s != CANCELLED && s != RECEIVED && s != DONE) throw new StandIn.Fail("该订单不能删除");
        st().table("orders").remove(o);
        return new LinkedHashMap<>();
    }

    /**
     * Pay data for a pay group or order: what the payment SDK call needs, recorded as a payment that
     * stays unpaid (only the test-only admin call marks orders paid). Code 2: nothing left to pay.
     */
    private static Object pay(StandIn.Req r, String channel) {
        String sn = r.p("ordersn", "order_id", "orderid");
        List<Map<String, Object>> os = ordersBy(sn);
        if (os.isEmpty()) throw new StandIn.Fail("订单不存在");
        double amount = 0;
        for (Map<String, Object> o : os) if (Store.l(o, "status") == UNPAID) amount += Store.d(o, "amount");
        if (amount == 0) throw new StandIn.Fail(2, "订单已支付或已关闭");
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("id", st().nextId("payments"));
        payment.put("sn", sn);
        payment.put("channel", channel);
        payment.put("amount", amount);
        payment.put("paid", false);
        payment.put("addtime", Store.now());
        st().table("payments").add(payment);
        String nonce = Long.toHexString(System.nanoTime());
        String amountText = String.format("%.2f", amount);
        if (channel.equals("alipay")) {
            // The order string here holds fixed field values and has no sign field, while the
            // order string the Alipay app-pay SDK takes is signed by the merchant, so the SDK
            // cannot complete a real payment from it.
            return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + sn + "&total_amount=" + amountText + "&nonce=" + nonce;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        if (channel.equals("wechat")) {
            d.put("appid", "standin");
            d.put("partnerid", "standin");
            // A real WeChat app payment takes its prepayid from WeChat Pay's order API; here it is
            // built locally from the payment row id and the nonce, so WeChat Pay knows no such
            // order.
            d.put("prepayid", "wx" + payment.get("id") + nonce);
            d.put("noncestr", nonce);
            d.put("timestamp", Long.toString(System.currentTimeMillis() / 1000));
            d.put("package", "Sign=WXPay");
            // WeChat app pay expects sign to be a signature computed over these fields; here it is
            // only the uppercased nonce, so no signature check on these fields would pass.
            d.put("sign", nonce.toUpperCase());
        } else {
            d.put("version", "10");
            d.put("merNo", "standin");
            d.put("merKey", "standin");
            d.put("key", "standin");
            d.put("merOrderNo", sn);
            d.put("createTime", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
            d.put("orderAmt", amountText);
            d.put("notifyUrl", "https://api.shop.example/notify");
            d.put("returnUrl", "");
            d.put("createIp", "127_0_0_1");
            d.put("storeId", "000000");
            d.put("payExtra", "");
            d.put("accsplitFlag", "NO");
            d.put("signType", "MD5");
        }
        return d;
    }

    // ---- favourites ----

    static Map<String, Object> findFav(String uid, Object productId) {
        for (Map<String, Object> f : st().where("favorites", "userid", uid)) if (Store.same(f.get("productid"), productId)) return f;
        return null;
    }

    static Map<String, Object> findFavShop(String uid, Object shopId) {
        for (Map<String, Object> f : st().where("favshops", "userid", uid)) if (Store.same(f.get("shopid"), shopId)) return f;
        return null;
    }

    private static Object addFavorite(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> p = product(r.p("prid", "productid", "product_id", "id"));
        if (findFav(Store.s(u, "id"), p.get("id")) != null) throw new StandIn.Fail("已收藏");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", st().nextId("favorites"));
        f.put("userid", u.get("id"));
        f.put("productid", p.get("id"));
        f.put("addtime", Store.now());
        st().table("favorites").add(f);
        return new LinkedHashMap<>();
    }

    private static Object favoriteList(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : AccountActions.page(sorted(st().where("favorites", "userid", u.get("id")), "id", true), r)) {
            Map<String, Object> p = st().find("products", "id", f.get("productid"));
            if (p == null) continue;
            Map<String, Object> m = card(p);
            m.put("ID", f.get("id"));
            m.put("fav_id", f.get("id"));
            m.put("url", "yg://product?id=" + p.get("id"));
            list.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        d.put("total", list.size());
        return d;
    }

    private static Object removeFavorite(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> f = findFav(Store.s(u, "id"), r.p("prid", "productid", "product_id"));
        if (f == null) f = st().find("favorites", "id", r.p("fav_id", "id"));
        if (f == null || !Store.same(f.get("userid"), u.get("id"))) throw new StandIn.Fail("未收藏");
        st().table("favorites").remove(f);
        return new LinkedHashMap<>();
    }

    private static Object removeFavorites(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<String> ids = Arrays.asList(r.p("ids", "id", "fav_id").split(","));
        st().table("favorites").removeIf(f -> Store.same(f.get("userid"), u.get("id")) && ids.contains(Store.text(f.get("id"))));
        return new LinkedHashMap<>();
    }

    private static Object favShop(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> s = shop(r.p("shopid", "shopId"));
        if (s == null) throw new StandIn.Fail("店铺不存在");
        if (findFavShop(Store.s(u, "id"), s.get("ShopId")) != null) throw new StandIn.Fail("已关注");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", st().nextId("favshops"));
        f.put("userid", u.get("id"));
        f.put("shopid", s.get("ShopId"));
        f.put("addtime", Store.now());
        st().table("favshops").add(f);
        return new LinkedHashMap<>();
    }

    private static Object unfavShop(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> f = findFavShop(Store.s(u, "id"), r.p("shopid", "shopId"));
        if (f == null) throw new StandIn.Fail("未关注");
        st().table("favshops").remove(f);
        return new LinkedHashMap<>();
    }

    private static Object unfavShops(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<String> ids = Arrays.asList(r.p("ids", "id", "shopid").split(","));
        st().table("favshops").removeIf(f -> Store.same(f.get("userid"), u.get("id"))
                && (ids.contains(Store.text(f.get("id"))) || ids.contains(Store.text(f.get("shopid")))));
        return new LinkedHashMap<>();
    }

    /** favorite_shop(_list): followed shops, each with a few of its products. */
    private static Object favShopList(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : AccountActions.page(sorted(st().where("favshops", "userid", u.get("id")), "id", true), r)) {
            Map<String, Object> s = shop(f.get("shopid"));
            if (s == null) continue;
            Map<String, Object> m = new LinkedHashMap<>(s);
            m.put("ID", f.get("id"));
            m.put("fav_id", f.get("id"));
            m.put("shopid", s.get("ShopId"));
            m.put("shopName", s.get("ShopName"));
            m.put("shopNo", s.get("ShopNo"));
            List<Object> products = new ArrayList<>();
            for (Map<String, Object> p : st().where("products", "shopid", s.get("ShopId"))) if (products.size() < 3) products.add(card(p));
            m.put("list", products);
            list.add(m);
        }
        return list;
    }
}
