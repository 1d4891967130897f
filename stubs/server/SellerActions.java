// Back-end stand-in (stubs/server): the seller's actions - the shop's product list and product
// form (units, category attributes, the shop's spec groups), shipping templates and the free-shipping
// rule, shop orders (list, detail, couriers, shipping, price change, remark) and shop coupons.
// The shop is the shopid the app sends; every answer is computed from the store and the request.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SellerActions {

    static void register() {
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        a.put("storeproducts", SellerActions::shopProducts);
        a.put("addstoreproduct", SellerActions::saveProduct);
        a.put("getstoreproductinfo", SellerActions::productInfo);
        a.put("updateproductonsale", SellerActions::onSale);
        a.put("delpro", SellerActions::deleteProduct);
        a.put("updateproductpic", SellerActions::mainPic);
        a.put("getunit", r -> units());
        a.put("getproductattr", SellerActions::categoryAttrs);
        a.put("getstoreproductspec", SellerActions::specGroups);
        a.put("storeproductspec_edit", SellerActions::saveSpecGroup);

        a.put("getshopyunfeimuban", SellerActions::templates);
        a.put("getshopyunfeimubaninfo", SellerActions::templateInfo);
        a.put("updateshopyunfeimuban", SellerActions::saveTemplate);
        a.put("getshoporderdiscount_ship", SellerActions::freeShipping);
        a.put("setshoporderdiscount", SellerActions::saveFreeShipping);

        a.put("storeorderlist", SellerActions::shopOrders);
        a.put("getshoporderdetail", SellerActions::shopOrderDetail);
        a.put("getexpress", r -> expresses());
        a.put("saveordertxn", SellerActions::ship);
        a.put("modifyorderamount", SellerActions::changePrice);
        a.put("setorderremark", SellerActions::remark);

        a.put("getshopcoupons", SellerActions::coupons);
        a.put("addcoupon", SellerActions::addCoupon);
        a.put("deletecoupon", SellerActions::deleteCoupon);
        a.put("updateshopcoupon", SellerActions::addCopies);
    }

    static Store st() {
        return StandIn.store;
    }

    static Map<String, Object> shop(StandIn.Req r) {
        Map<String, Object> s = ShopActions.shop(r.p("shopid", "shopId", "ShopId"));
        if (s == null) throw new StandIn.Fail("店铺不存在");
        return s;
    }

    /** A product of the shop, or a refusal. */
    static Map<String, Object> ownProduct(Map<String, Object> s, String id) {
        Map<String, Object> p = st().find("products", "id", id);
        if (p == null || !Store.same(p.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("商品不存在");
        return p;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(String json) {
        if (json == null || json.isEmpty()) return new ArrayList<>();
        Object o = Json.parse(json);
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** An object key the app sends as a full URL on the app's image host. */
    static String url(String key) {
        if (key.isEmpty() || key.startsWith("http")) return key;
        return "https://img.shop.example/" + (key.startsWith("/") ? key.substring(1) : key);
    }

    static Map<String, Object> kv(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    static Map<String, Object> done() {
        return new LinkedHashMap<>();
    }

    // ---- the shop's products ----

    static boolean onSale(Map<String, Object> p) {
        return !p.containsKey("isonsale") || Store.b(p, "isonsale");
    }

    /** 1 on sale, 2 taken down by the shop, 3 taken down for breaking the rules. */
    static int listOf(Map<String, Object> p) {
        if (Store.b(p, "violation")) return 3;
        return onSale(p) ? 1 : 2;
    }

    /** storeproducts: a page of the shop's products of one list, with the three lists' counts. */
    private static Object shopProducts(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        int status = r.i("status", 1);
        String keyword = r.p("keyword").trim();
        int[] counts = new int[4];
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : st().where("products", "shopid", s.get("ShopId"))) {
            counts[listOf(p)]++;
            if (listOf(p) == status && (keyword.isEmpty() || Store.s(p, "name").contains(keyword))) rows.add(p);
        }
        rows = ShopActions.sorted(rows, "id", true);
        int index = Math.max(1, r.i("pageIndex", r.i("pageindex", r.i("page", 1))));
        int size = Math.max(1, r.i("pageSize", r.i("pagesize", r.i("pageSizeBody", 10))));
        List<Object> out = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            Map<String, Object> p = rows.get(i);
            out.add(kv("id", p.get("id"), "productname", p.get("name"), "picurl", p.get("picurl"),
                    "memberprice", Store.d(p, "price"), "activityprice", Store.d(p, "activityprice"),
                    "buycount", Store.l(p, "sales"), "commentscount", st().where("comments", "productid", p.get("id")).size(),
                    "isonsale", onSale(p) ? 1 : 0, "adordersn", "", "type", false));
        }
        return kv("onsalecount", counts[1], "downsalecount", counts[2], "approvecount", counts[3], "list", out);
    }

    /** The keys of a JSON list of {base64str} as full picture URLs. */
    static List<Object> pics(String json) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(json)) {
            String k = Store.s(map(o), "base64str");
            if (!k.isEmpty()) out.add(url(k));
        }
        return out;
    }

    /**
     * addstoreproduct: a new product of the shop, or (with id) an edit of one. Specs come as the
     * spec groups, the price rows (spec_values, names joined by 、) and the chosen values (spec_desc);
     * each price row becomes a SKU. data: {id}.
     */
    private static Object saveProduct(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        String name = r.p("productname").trim();
        if (name.isEmpty()) throw new StandIn.Fail("请填写商品名称");
        double price = Double.parseDouble(r.p("shopprice").isEmpty() ? "0" : r.p("shopprice"));
        double market = Double.parseDouble(r.p("marketprice").isEmpty() ? "0" : r.p("marketprice"));
        if (market < price) throw new StandIn.Fail("店铺价不得高于市场价");
        if (st().find("categories", "id", r.p("columnid")) == null) throw new StandIn.Fail("请选择商品分类");
        List<Object> pics = pics(r.p("pic"));
        if (pics.isEmpty()) throw new StandIn.Fail("请添加商品图片");
        Map<String, Object> p;
        String id = r.p("id", "prdid");
        if (id.isEmpty() || id.equals("0")) {
            p = new LinkedHashMap<>();
            p.put("id", st().nextId("products"));
            p.put("shopid", s.get("ShopId"));
            p.put("sales", 0L);
            p.put("hits", 0L);
            p.put("isrecommend", false);
            p.put("isonsale", true);
            p.put("addtime", Store.now());
            st().table("products").add(p);
        } else {
            p = ownProduct(s, id);
        }
        long pid = Store.l(p, "id");
        p.put("cid", Long.parseLong(r.p("columnid")));
        p.put("name", name);
        p.put("subtitle", "");
        p.put("keywords", name);
        p.put("price", price);
        p.put("marketprice", market);
        p.put("activityprice", Double.parseDouble(r.p("activityprice").isEmpty() ? "0" : r.p("activityprice")));
        p.put("storage", (long) r.i("storage", 0));
        p.put("unit", r.p("unit"));
        p.put("weight", r.p("weight"));
        p.put("sku", r.p("sku"));
        p.put("picurl", pics.get(0));
        p.put("pics", pics);
        p.put("desc_pics", pics(r.p("content_pic")));
        p.put("video_url", r.p("video_url"));
        p.put("video_pic", r.p("video_pic"));
        long template = r.i("templateid", 0);
        Map<String, Object> t = st().find("templates", "ID", template);
        p.put("templateid", t == null ? 0L : template);
        p.put("shipping_fee", t == null ? 0.0 : Store.d(t, "firstHeavy"));
        p.put("attr_values", list(r.p("attr_id")));
        p.put("pdt_desc", r.p("pdt_desc"));

        List<Object> groups = list(r.p("spec"));
        List<Object> rows = list(r.p("spec_values"));
        List<Object> chosen = list(r.p("spec_desc"));
        List<Object> specs = new ArrayList<>(), skus = new ArrayList<>();
        if (!rows.isEmpty()) {
            for (Object g : groups) {
                List<Object> values = new ArrayList<>();
                for (Object v : chosen) {
                    if (Store.same(map(v).get("spec_id"), map(g).get("spec_id"))) values.add(Store.s(map(v), "spec_value"));
                }
                specs.add(kv("name", Store.s(map(g), "spec_name"), "values", values));
            }
            long storage = 0;
            for (int i = 0; i < rows.size(); i++) {
                Map<String, Object> row = map(rows.get(i));
                long n = Store.l(row, "storage");
                storage += n;
                skus.add(kv("id", pid * 100 + i + 1, "attr", Store.s(row, "spec_values").replace("、", ","),
                        "price", Store.d(row, "price"), "marketprice", Store.d(row, "marketprice"),
                        "activityprice", Store.d(row, "activityprice"), "storage", n,
                        "spec_props", Store.s(row, "spec_props"), "pic_url", Store.s(row, "pic_url")));
            }
            p.put("storage", storage);
        }
        p.put("specs", specs);
        p.put("skus", skus);
        p.put("spec_groups", rows.isEmpty() ? new ArrayList<>() : groups);
        p.put("spec_desc", rows.isEmpty() ? new ArrayList<>() : chosen);
        StandIn.log("shop " + s.get("ShopId") + " saved product " + pid + " " + name + " with " + skus.size() + " SKUs");
        return kv("id", pid);
    }

    /** getstoreproductinfo: the product form's data (ComBabyModel), seeded products included. */
    private static Object productInfo(StandIn.Req r) {
        Map<String, Object> p = ShopActions.product(r.p("id", "prdid"));
        long pid = Store.l(p, "id");
        Map<String, Object> c = st().find("categories", "id", p.get("cid"));
        Map<String, Object> t = st().find("templates", "ID", p.get("templateid"));
        Map<String, Object> info = kv("productname", p.get("name"), "coltitle", Store.s(c, "title"),
                "video_pic", Store.s(p, "video_pic"), "video_url", Store.s(p, "video_url"),
                "templateid", Store.l(p, "templateid"), "memberprice", Store.d(p, "price"),
                "marketprice", Store.d(p, "marketprice"), "activityprice", Store.d(p, "activityprice"),
                "productnumber", "P" + pid, "storage", Store.l(p, "storage"), "weight", Store.d(p, "weight"),
                "columnid", Store.l(p, "cid"), "unit", Store.s(p, "unit"), "pdt_desc", Store.s(p, "pdt_desc"));
        List<Object> spec = new ArrayList<>(), desc = new ArrayList<>(), values = new ArrayList<>();
        List<Map<String, Object>> specs = ShopActions.specs(p);
        List<?> savedGroups = (List<?>) p.get("spec_groups");
        if (savedGroups != null && !savedGroups.isEmpty()) {
            for (Object g : savedGroups) spec.add(kv("spec_id", Store.s(map(g), "spec_id"), "spec_name", Store.s(map(g), "spec_name")));
            for (Object v : (List<?>) p.get("spec_desc")) {
                Map<String, Object> m = map(v);
                desc.add(kv("spec_value_id", Store.l(m, "spec_value_id"), "spec_id", Store.l(m, "spec_id"), "spec_value", Store.s(m, "spec_value"),
                        "spec_image", Store.s(m, "spec_image"), "spec_private_value_id", Store.s(m, "spec_private_value_id")));
            }
        } else {
            for (int i = 0; i < specs.size(); i++) {
                spec.add(kv("spec_id", Store.text(pid * 10 + i), "spec_name", specs.get(i).get("name")));
                List<?> names = (List<?>) specs.get(i).get("values");
                for (int v = 0; v < names.size(); v++) {
                    desc.add(kv("spec_value_id", pid * 100 + i * 10 + v, "spec_id", pid * 10 + i, "spec_value", names.get(v),
                            "spec_image", "", "spec_private_value_id", Store.text(pid * 100 + i * 10 + v)));
                }
            }
        }
        if (!specs.isEmpty()) {
            for (Map<String, Object> k : ShopActions.skus(p)) {
                String props = Store.s(k, "spec_props");
                values.add(kv("price", Store.d(k, "price"), "activityprice", Store.d(k, "activityprice"), "storage", Store.l(k, "storage"),
                        "spec_values", Store.s(k, "attr").replace(",", "、"),
                        "spec_props", props.isEmpty() ? ShopActions.skuKey(p, k).replace("_", ",") : props,
                        "pic_url", Store.s(k, "pic_url"),
                        "marketprice", Store.text(k.containsKey("marketprice") ? k.get("marketprice") : p.get("marketprice")),
                        "good_id", Store.l(k, "id")));
            }
        }
        List<Object> gallery = new ArrayList<>(), mGallery = new ArrayList<>();
        for (Object u : (List<?>) p.getOrDefault("pics", new ArrayList<>())) gallery.add(kv("img_url", u, "mediaType", 0));
        for (Object u : (List<?>) p.getOrDefault("desc_pics", new ArrayList<>())) mGallery.add(kv("picBig", u));
        return kv("info", info, "tempname", Store.s(t, "templateName"), "shopaddressname", "",
                "attr_values", p.getOrDefault("attr_values", new ArrayList<>()), "spec", spec, "spec_desc", desc,
                "spec_values", values, "m_gallery", mGallery, "gallery", gallery);
    }

    private static Object onSale(StandIn.Req r) {
        Map<String, Object> p = ownProduct(shop(r), r.p("prid", "prdid", "id"));
        if (Store.b(p, "violation")) throw new StandIn.Fail("违规商品不能上架");
        boolean up = r.p("isonsale").equals("1");
        p.put("isonsale", up);
        return up ? "上架成功" : "下架成功";
    }

    /** delpro: only a product taken down by the shop can be deleted. */
    private static Object deleteProduct(StandIn.Req r) {
        Map<String, Object> p = ownProduct(shop(r), r.p("prdid", "prid", "id"));
        if (onSale(p)) throw new StandIn.Fail("请先下架商品");
        st().table("products").remove(p);
        return "删除成功";
    }

    @SuppressWarnings("unchecked")
    private static Object mainPic(StandIn.Req r) {
        Map<String, Object> p = ownProduct(shop(r), r.p("prdid", "prid", "id"));
        String pic = url(r.p("picurl"));
        if (pic.isEmpty()) throw new StandIn.Fail("请选择图片");
        p.put("picurl", pic);
        List<Object> pics = new ArrayList<>((List<Object>) p.getOrDefault("pics", new ArrayList<>()));
        pics.remove(pic);
        pics.add(0, pic);
        p.put("pics", pics);
        return "修改成功";
    }

    private static Object units() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> u : st().table("units")) out.add(kv("name", u.get("name")));
        return out;
    }

    /** getproductattr: the parameter rows of a category and of the categories above it. */
    private static Object categoryAttrs(StandIn.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c = st().find("categories", "id", r.p("columnid")); c != null;
             c = st().find("categories", "id", c.get("parentid"))) {
            for (Map<String, Object> a : st().where("productattrs", "cid", c.get("id"))) {
                out.add(kv("attr_id", a.get("id"), "attr_name", a.get("name"), "attr_input_type", Store.s(a, "input_type"),
                        "attr_type", "0", "attr_values", Store.s(a, "values")));
            }
        }
        return out;
    }

    /** getstoreproductspec: the shop's spec groups with their values (SpceModel). */
    private static Object specGroups(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : st().where("specgroups", "shopid", s.get("ShopId"))) {
            List<Object> values = new ArrayList<>();
            int order = 0;
            for (Object v : (List<?>) g.get("values")) {
                values.add(kv("spec_value_id", map(v).get("id"), "spec_id", g.get("id"), "spec_value", map(v).get("value"),
                        "spec_image", "", "alias", "", "spec_order", order++, "spec_props", "", "spec_private_value_id", "",
                        "count", 0, "type", false));
            }
            out.add(kv("spec_id", g.get("id"), "spec_name", g.get("name"), "spec_values", values, "type", false, "show", false));
        }
        return out;
    }

    private static long nextSpecValueId() {
        long max = 0;
        for (Map<String, Object> g : st().table("specgroups")) for (Object v : (List<?>) g.get("values")) max = Math.max(max, Store.l(map(v), "id"));
        return max + 1;
    }

    /** storeproductspec_edit: adds a spec group (no spec_id) or renames one and sets its values. */
    private static Object saveSpecGroup(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        String name = r.p("spec_name").trim();
        if (name.isEmpty()) throw new StandIn.Fail("请输入规格名称");
        List<Object> items = list(r.p("spec_values"));
        if (items.isEmpty()) throw new StandIn.Fail("请添加属性");
        String id = r.p("spec_id");
        Map<String, Object> g;
        if (id.isEmpty() || id.equals("0")) {
            g = kv("id", st().nextId("specgroups"), "shopid", s.get("ShopId"));
            st().table("specgroups").add(g);
        } else {
            g = st().find("specgroups", "id", id);
            if (g == null || !Store.same(g.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("规格不存在");
        }
        g.put("name", name);
        g.put("values", new ArrayList<>());
        List<Object> values = new ArrayList<>();
        for (Object o : items) {
            Map<String, Object> it = map(o);
            long vid = Store.l(it, "spec_value_id");
            values.add(kv("id", vid == 0 ? nextSpecValueId() + values.size() : vid, "value", Store.s(it, "spce_value")));
        }
        g.put("values", values);
        return "保存成功";
    }

    // ---- shipping templates ----

    private static Object templates(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : st().where("templates", "shopID", s.get("ShopId"))) {
            if (Store.l(t, "parentID") == 0) out.add(kv("ID", t.get("ID"), "templateName", t.get("templateName")));
        }
        return out;
    }

    private static Map<String, Object> templateRow(Map<String, Object> t) {
        return kv("ID", t.get("ID"), "parentID", t.get("parentID"), "shopID", t.get("shopID"), "templateName", Store.s(t, "templateName"),
                "name", Store.s(t, "name"), "regionId", Store.l(t, "regionId"), "transportRange", Store.s(t, "transportRange"),
                "firstHeavy", Store.d(t, "firstHeavy"));
    }

    /** getshopyunfeimubaninfo: the template's header row, then its charge rows. */
    private static Object templateInfo(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        Map<String, Object> t = st().find("templates", "ID", r.p("id"));
        if (t == null || !Store.same(t.get("shopID"), s.get("ShopId"))) throw new StandIn.Fail("模板不存在");
        List<Object> out = new ArrayList<>();
        out.add(templateRow(t));
        for (Map<String, Object> row : st().where("templates", "parentID", t.get("ID"))) out.add(templateRow(row));
        return out;
    }

    /** updateshopyunfeimuban: req is the header (ID 0: a new template) followed by the charge rows. */
    private static Object saveTemplate(StandIn.Req r) {
        List<Object> req = list(r.p("req"));
        if (req.isEmpty()) throw new StandIn.Fail("请填写模板");
        Map<String, Object> head = map(req.get(0));
        Object shopId = head.get("shopID");
        if (ShopActions.shop(shopId) == null) throw new StandIn.Fail("店铺不存在");
        if (Store.s(head, "templateName").trim().isEmpty()) throw new StandIn.Fail("请填写模板名称");
        Map<String, Object> t;
        if (Store.l(head, "ID") == 0) {
            t = kv("ID", st().nextId("templates"));
            st().table("templates").add(t);
        } else {
            t = st().find("templates", "ID", head.get("ID"));
            if (t == null || !Store.same(t.get("shopID"), shopId)) throw new StandIn.Fail("模板不存在");
            Object tid = t.get("ID");
            st().table("templates").removeIf(x -> Store.same(x.get("parentID"), tid));
        }
        t.put("parentID", 0L);
        t.put("shopID", shopId);
        t.put("templateName", Store.s(head, "templateName"));
        t.put("regionId", Store.l(head, "regionId"));
        t.put("name", Store.s(head, "name"));
        t.put("transportRange", Store.s(head, "transportRange"));
        double first = 0;
        for (int i = 1; i < req.size(); i++) {
            Map<String, Object> row = map(req.get(i));
            Map<String, Object> x = kv("ID", 0L, "parentID", t.get("ID"), "shopID", shopId, "templateName", t.get("templateName"),
                    "name", Store.s(row, "name"), "regionId", 0L, "transportRange", Store.s(row, "transportRange"),
                    "firstHeavy", Store.d(row, "firstHeavy"));
            x.put("ID", st().nextId("templates"));
            st().table("templates").add(x);
            first = Math.max(first, Store.d(row, "firstHeavy"));
        }
        t.put("firstHeavy", first);
        return "保存成功";
    }

    /** getshoporderdiscount_ship: the shop's free-shipping threshold and ship-within time. */
    private static Object freeShipping(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        Map<String, Object> d = st().find("shipdiscounts", "shopid", s.get("ShopId"));
        List<Object> times = new ArrayList<>();
        times.add(24L);
        times.add(48L);
        times.add(72L);
        return kv("id", d == null ? 0L : d.get("id"), "shopid", s.get("ShopId"), "orderAmount", Store.d(d, "orderAmount"),
                "isapprove", Store.b(d, "isapprove"), "isfreightinsurance", Store.b(d, "isfreightinsurance"),
                "limitedgoods", Store.l(d, "limitedgoods"), "memo1", "订单满设置金额包邮", "memo2", "开启后由店铺承担退货运费",
                "memo3", "承诺在设置时间内发货", "typetime", times);
    }

    private static Object saveFreeShipping(StandIn.Req r) {
        Map<String, Object> req = map(Json.parse(r.p("req").isEmpty() ? "{}" : r.p("req")));
        if (ShopActions.shop(req.get("shopid")) == null) throw new StandIn.Fail("店铺不存在");
        if (Store.b(req, "isapprove") && Store.d(req, "orderAmount") <= 0) throw new StandIn.Fail("请输入正确价格");
        Map<String, Object> d = st().find("shipdiscounts", "shopid", req.get("shopid"));
        if (d == null) {
            d = kv("id", st().nextId("shipdiscounts"), "shopid", req.get("shopid"));
            st().table("shipdiscounts").add(d);
        }
        d.put("orderAmount", Store.d(req, "orderAmount"));
        d.put("isapprove", Store.b(req, "isapprove"));
        d.put("isfreightinsurance", Store.b(req, "isfreightinsurance"));
        d.put("limitedgoods", Store.l(req, "limitedgoods"));
        return "设置成功";
    }

    // ---- shop orders ----

    /** A shop order as the seller's beans read it: the buyer's order plus the buyer and the seller's remark. */
    static Map<String, Object> sellerOrder(Map<String, Object> o) {
        Map<String, Object> m = ShopActions.orderOut(o);
        Map<String, Object> info = map(((List<?>) m.get("info")).get(0));
        info.put("pack_id", Store.l(o, "pack_id"));
        info.put("remark", Store.s(o, "seller_remark"));
        info.put("postscript", Store.s(o, "remark"));
        info.put("shopId", o.get("shopid"));
        Map<String, Object> buyer = st().find("users", "id", o.get("userid"));
        Map<String, Object> bs = UserActions.shopOf(buyer);
        m.put("buyer_userid", o.get("userid"));
        m.put("buyer_nickname", Store.s(buyer, "nickname"));
        m.put("buyer_headurl", Store.s(buyer, "head_url"));
        m.put("buyer_shopid", bs == null ? 0L : bs.get("ShopId"));
        m.put("buyer_shopname", Store.s(bs, "ShopName"));
        m.put("buyer_shopno", Store.s(bs, "ShopNo"));
        m.put("changeamount", Store.d(o, "changeamount"));
        return m;
    }

    static Map<String, Object> shopOrder(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        for (Map<String, Object> o : ShopActions.ordersBy(r.p("orderid", "id", "order_id"))) {
            if (Store.same(o.get("shopid"), s.get("ShopId"))) return o;
        }
        throw new StandIn.Fail("订单不存在");
    }

    /** storeorderlist: the shop's orders of a tab (0 all, 1 unpaid, 2 to ship, 3 shipped, 5 to review, 4 done, 6 closed). */
    private static Object shopOrders(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        int tab = r.i("status", 0);
        String sn = r.p("ordersn");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : st().where("orders", "shopid", s.get("ShopId"))) {
            long x = Store.l(o, "status");
            boolean in = tab == 0 || (tab == 1 && x == ShopActions.UNPAID) || (tab == 2 && x == ShopActions.PAID)
                    || (tab == 3 && x == ShopActions.SHIPPED) || (tab == 5 && x == ShopActions.RECEIVED)
                    || (tab == 4 && (x == ShopActions.RECEIVED || x == ShopActions.DONE)) || (tab == 6 && x == ShopActions.CANCELLED);
            if (in && (sn.isEmpty() || Store.s(o, "ordersn").contains(sn))) rows.add(o);
        }
        rows = ShopActions.sorted(rows, "id", true);
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pagesize", 10));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) out.add(sellerOrder(rows.get(i)));
        return kv("list", out, "total", rows.size());
    }

    private static Object shopOrderDetail(StandIn.Req r) {
        Map<String, Object> o = shopOrder(r);
        Map<String, Object> m = sellerOrder(o);
        Map<String, Object> s = ShopActions.shop(o.get("shopid"));
        m.put("seller_tel", Store.s(s, "Tel"));
        m.put("infolist", new ArrayList<>());
        m.put("infomore", "");
        m.put("systemmsg", "");
        m.put("afstatus", "0");
        m.put("aferrmsg", "");
        m.put("enddate", "");
        return m;
    }

    private static Object expresses() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : st().table("expresses")) {
            out.add(kv("ID", e.get("id"), "expressName", e.get("name"), "expressCode", e.get("code")));
        }
        return out;
    }

    /** SaveOrderTXN: ships a paid order (or changes the courier of a shipped one). */
    private static Object ship(StandIn.Req r) {
        Map<String, Object> o = shopOrder(r);
        long x = Store.l(o, "status");
        if (x != ShopActions.PAID && x != ShopActions.SHIPPED) throw new StandIn.Fail("订单当前状态不能发货");
        String track = r.p("tracknum").trim();
        if (track.isEmpty()) throw new StandIn.Fail("请输入快递单号");
        Map<String, Object> e = st().find("expresses", "code", r.p("ExpressCode", "expresscode"));
        if (e == null) throw new StandIn.Fail("请选择物流公司");
        o.put("shipping", e.get("code"));
        o.put("shipping_name", e.get("name"));
        o.put("tracknum", track);
        o.put("ship_note", r.p("action_note"));
        if (x == ShopActions.PAID) {
            o.put("status", (long) ShopActions.SHIPPED);
            o.put("shiptime", Store.now());
        }
        StandIn.log("order " + o.get("ordersn") + " shipped by " + e.get("name") + " " + track);
        return "发货成功";
    }

    /** modifyorderamount: new item subtotals and shipping fee for an unpaid order. */
    @SuppressWarnings("unchecked")
    private static Object changePrice(StandIn.Req r) {
        Map<String, Object> req = map(Json.parse(r.p("req").isEmpty() ? "{}" : r.p("req")));
        Map<String, Object> o = null;
        for (Map<String, Object> x : ShopActions.ordersBy(Store.s(req, "orderid"))) {
            if (Store.same(x.get("shopid"), req.get("shopid"))) o = x;
        }
        if (o == null) throw new StandIn.Fail("订单不存在");
        if (Store.l(o, "status") != ShopActions.UNPAID) throw new StandIn.Fail("订单已付款，不能改价");
        double fee = Store.d(req, "shippingfee");
        if (fee < 0) throw new StandIn.Fail("运费不能为负");
        double goods = 0;
        for (Object it : (List<Object>) o.get("items")) {
            Map<String, Object> item = (Map<String, Object>) it;
            double sub = Store.d(item, "price") * Store.l(item, "num");
            for (Object c : (List<?>) req.getOrDefault("items", new ArrayList<>())) {
                if (Store.same(map(c).get("itemid"), item.get("item_id"))) sub = Store.d(map(c), "subtotal");
            }
            if (sub < 0) throw new StandIn.Fail("金额不能为负");
            goods += sub;
        }
        double before = Store.d(o, "amount");
        o.put("goods_amount", goods);
        o.put("shipping_fee", fee);
        o.put("amount", Math.max(0, goods + fee - Store.d(o, "coupon_price")));
        o.put("changeamount", Store.d(o, "amount") - before + Store.d(o, "changeamount"));
        return "改价成功";
    }

    private static Object remark(StandIn.Req r) {
        Map<String, Object> o = shopOrder(r);
        o.put("seller_remark", r.p("remark"));
        o.put("pack_id", (long) r.i("pack_id", 0));
        return "备注成功";
    }

    // ---- shop coupons ----

    static String time(Object date, String clock) {
        String d = Store.text(date);
        return d.length() == 10 ? d + " " + clock : d;
    }

    /** getshopcoupons: the shop's coupons with copies left, taken and used. */
    private static Object coupons(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : ShopActions.sorted(st().where("coupons", "shopid", s.get("ShopId")), "id", true)) {
            int taken = 0, used = 0;
            for (Map<String, Object> uc : st().where("usercoupons", "couponid", c.get("id"))) {
                taken++;
                if (Store.b(uc, "used")) used++;
            }
            Map<String, Object> info = kv("couponId", c.get("id"), "price", Store.d(c, "amount"), "minusprice", Store.d(c, "minamount"),
                    "name", c.get("title"), "limitnum", c.containsKey("limitnum") ? Store.l(c, "limitnum") : 1L,
                    "begintime", time(c.get("startdate"), "00:00:00"), "endtime", time(c.get("enddate"), "23:59:59"));
            out.add(kv("info", info, "shengyu", Math.max(0, Store.l(c, "total") - taken), "lingqu", taken, "usecount", used,
                    "orderamount", 0.0));
        }
        return out;
    }

    /** addcoupon: a new coupon of the shop; data: {couponId}. */
    private static Object addCoupon(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        String name = r.p("name").trim();
        double price = Double.parseDouble(r.p("price").isEmpty() ? "0" : r.p("price"));
        double min = Double.parseDouble(r.p("orderamount").isEmpty() ? "0" : r.p("orderamount"));
        int num = r.i("num", 0), limit = r.i("litmitnum", r.i("limitnum", 1));
        String start = r.p("starttime"), end = r.p("endtime");
        if (name.isEmpty()) throw new StandIn.Fail("请填写优惠券名称");
        if (price <= 0 || price > min) throw new StandIn.Fail("优惠金额不能大于订单金额!");
        if (num < 1 || limit < 1) throw new StandIn.Fail("张数不能为0");
        if (start.isEmpty() || end.compareTo(start) < 0) throw new StandIn.Fail("请选择正确的有效期");
        Map<String, Object> c = kv("id", st().nextId("coupons"), "shopid", s.get("ShopId"), "title", name, "amount", price,
                "minamount", min, "startdate", start, "enddate", end, "total", (long) num, "limitnum", (long) limit, "newuser", false);
        st().table("coupons").add(c);
        return kv("couponId", c.get("id"));
    }

    static Map<String, Object> ownCoupon(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        Map<String, Object> c = st().find("coupons", "id", r.p("CouponId", "couponid", "couponId"));
        if (c == null || !Store.same(c.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("优惠券不存在");
        return c;
    }

    private static Object deleteCoupon(StandIn.Req r) {
        Map<String, Object> c = ownCoupon(r);
        st().table("coupons").remove(c);
        return "删除成功";
    }

    /** updateshopcoupon: num more copies of a coupon. */
    private static Object addCopies(StandIn.Req r) {
        Map<String, Object> c = ownCoupon(r);
        int num = r.i("num", 0);
        if (num < 1) throw new StandIn.Fail("请输入追加张数");
        c.put("total", Store.l(c, "total") + num);
        return "追加成功";
    }
}
