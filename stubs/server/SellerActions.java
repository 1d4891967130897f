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

        a.put("shopcomments", SellerActions::reviews);
        a.put("shopcommentsraply", SellerActions::replyReview);

        a.put("userorderstj", SellerActions::fundsSummary);
        a.put("storeordersamount", SellerActions::fundsOrders);
        a.put("getusermoney", SellerActions::withdrawable);
        a.put("userwithdraw1", SellerActions::withdraw);
        a.put("getusercommissionraply", SellerActions::withdrawals);
        a.put("getraplydetail", SellerActions::withdrawal);
        a.put("checksetpaypwd", SellerActions::payPasswordSet);
        a.put("setpaypwd", SellerActions::setPayPassword);
        a.put("checkpaypwd", SellerActions::checkPayPassword);

        a.put("getshopasaddresslist", SellerActions::returnAddresses);
        a.put("saveshopasaddress", SellerActions::saveReturnAddress);
        a.put("getstoreshouhouaddress", SellerActions::returnAddressOf);
        StandIn.Action deleteAddress = a.get("address-delete");
        a.put("address-delete", r -> isReturnAddress(r) ? deleteReturnAddress(r) : deleteAddress.run(r));

        a.put("storeaforders", SellerActions::afterSales);
        a.put("tongyituikuan", SellerActions::refund);
        a.put("tongyituihuo", SellerActions::agreeReturn);
        a.put("tongyihuanhuo", SellerActions::agreeExchange);
        a.put("donthuanhuo", SellerActions::refuse);
        a.put("jijian_shop", SellerActions::sendExchange);

        a.put("sendprolink", SellerActions::sendToFans);
        a.put("getstorescategory", SellerActions::shopCategories);
        a.put("getstorecategoryinfo", SellerActions::shopCategory);
        a.put("editstorecategory", SellerActions::saveShopCategory);

        a.put("storesetting", SellerActions::saveShopProfile);
        a.put("getshopbanner", SellerActions::banners);
        a.put("updateshopbanner", SellerActions::saveBanner);
        a.put("delshopbanner", SellerActions::deleteBanner);
        a.put("updateshopbannerorders", SellerActions::orderBanners);

        a.put("getnewscol", r -> articleColumns());
        a.put("getmyarticlelist", SellerActions::articles);
        a.put("editnews", SellerActions::saveArticle);

        a.put("getserviceamount", r -> kv("ServiceAmount", annualFee(), "title", "店铺年费"));
        a.put("activestore", r -> applyShop(r, annualFee() > 0));
        a.put("serviceorderpay", SellerActions::payServiceOrder);
        a.put("getshopfromordersn", SellerActions::shopOfServiceOrder);
        a.put("bzjpay", r -> payFee(r, "deposit", "店铺保证金", Double.parseDouble(r.p("amount").isEmpty() ? "0" : r.p("amount"))));
        a.put("vippay", r -> payFee(r, "vip", "V店升级", Store.d(st().obj("settings"), "shop_vip_fee")));
        a.put("vippayshow", r -> kv("title", "V店升级", "money", Store.d(st().obj("settings"), "shop_vip_fee"),
                "desc", "升级V店，享专属标识与流量扶持"));
        a.put("getrechargelist", SellerActions::feeRecords);
        a.put("getpaylist", SellerActions::feeTypes);
        a.put("submitpay", SellerActions::submitPay);

        a.put("getshopzizhi", r -> qualificationOf(r).getOrDefault("zizhi", done()));
        a.put("newgetshopzizhi", SellerActions::qualification);
        a.put("newupdateshopzihi", SellerActions::saveQualification);
        a.put("getauthentication", SellerActions::teaCertification);
        a.put("addauthentication", SellerActions::saveTeaCertification);
        a.put("getattrnamelist", r -> specNames());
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

    /** A reply of code 0 whose message the screen shows (thrown like a refusal, with no data). */
    static StandIn.Fail ok(String msg) {
        return new StandIn.Fail(0, msg);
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
        p.put("shopcategoryid", (long) r.i("shopcategoryid", 0));
        p.put("shopaddressid", (long) r.i("shopaddressid", 0));
        p.put("name", name);
        p.put("subtitle", "");
        p.put("keywords", name);
        double was = p.containsKey("price") ? Store.d(p, "price") : -1; // SKUs at the old price follow an edit of it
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
        double fee = 0; // the template's highest charge
        if (t != null) for (Map<String, Object> row : st().where("templates", "parentID", t.get("ID"))) fee = Math.max(fee, Store.d(row, "firstHeavy"));
        p.put("shipping_fee", fee);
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
                        "price", Store.d(row, "price") == was ? price : Store.d(row, "price"), "marketprice", Store.d(row, "marketprice"),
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
                "productnumber", Store.s(p, "sku").isEmpty() ? "P" + pid : Store.s(p, "sku"), "storage", Store.l(p, "storage"), "weight", Store.d(p, "weight"),
                "columnid", Store.l(p, "cid"), "unit", Store.s(p, "unit"), "pdt_desc", Store.s(p, "pdt_desc"),
                "shopcategoryid", Store.l(p, "shopcategoryid"), "shopaddressid", Store.l(p, "shopaddressid"));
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
        return kv("info", info, "tempname", Store.s(t, "templateName"),
                "shopaddressname", Store.s(st().find("shopaddresses", "id", p.get("shopaddressid")), "title"),
                "shopcategoryname", Store.s(st().find("shopcategories", "id", p.get("shopcategoryid")), "title"),
                "attr_values", p.getOrDefault("attr_values", new ArrayList<>()), "spec", spec, "spec_desc", desc,
                "spec_values", values, "m_gallery", mGallery, "gallery", gallery);
    }

    private static Object onSale(StandIn.Req r) {
        Map<String, Object> p = ownProduct(shop(r), r.p("prid", "prdid", "id"));
        if (Store.b(p, "violation")) throw new StandIn.Fail("违规商品不能上架");
        boolean up = r.p("isonsale").equals("1");
        p.put("isonsale", up);
        throw ok(up ? "上架成功" : "下架成功");
    }

    /** delpro: only a product taken down by the shop can be deleted. */
    private static Object deleteProduct(StandIn.Req r) {
        Map<String, Object> p = ownProduct(shop(r), r.p("prdid", "prid", "id"));
        if (onSale(p)) throw new StandIn.Fail("请先下架商品");
        st().table("products").remove(p);
        throw ok("删除成功");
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
        throw ok("修改成功");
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
        throw ok("保存成功");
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

    /** The keys a template row is read by; the app's fastjson beans write getID() as "iD". */
    private static final String[] TEMPLATE_KEYS = {"ID", "parentID", "shopID", "templateName", "name", "regionId",
            "transportRange", "firstHeavy"};

    /**
     * updateshopyunfeimuban: req is the header (ID 0: a new template) followed by the charge rows. Like
     * the back end, it matches the rows' keys without regard to case.
     */
    private static Object saveTemplate(StandIn.Req r) {
        List<Object> req = list(r.p("req"));
        if (req.isEmpty()) throw new StandIn.Fail("请填写模板");
        Map<String, Object> head = keysAs(map(req.get(0)), TEMPLATE_KEYS);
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
        t.put("firstHeavy", Store.d(head, "firstHeavy"));
        for (int i = 1; i < req.size(); i++) {
            Map<String, Object> row = keysAs(map(req.get(i)), TEMPLATE_KEYS);
            Map<String, Object> x = kv("ID", 0L, "parentID", t.get("ID"), "shopID", shopId, "templateName", t.get("templateName"),
                    "name", Store.s(row, "name"), "regionId", 0L, "transportRange", Store.s(row, "transportRange"),
                    "firstHeavy", Store.d(row, "firstHeavy"));
            x.put("ID", st().nextId("templates"));
            st().table("templates").add(x);
        }
        throw ok("保存成功");
    }

    /** The object with each key that matches one of names but for case renamed to that name. */
    private static Map<String, Object> keysAs(Map<String, Object> o, String... names) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : o.entrySet()) {
            String key = e.getKey();
            for (String n : names) if (n.equalsIgnoreCase(key)) key = n;
            out.put(key, e.getValue());
        }
        return out;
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
        throw ok("设置成功");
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
        info.put("card_fee", Store.d(o, o.containsKey("original_amount") ? "original_amount" : "amount")); // the total before any price change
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

    /** storeorderlist: the shop's orders (of one buyer, buyerid) whose number or item names hold ordersn, of a tab (0 all, 1 unpaid, 2 to ship, 3 shipped, 5 to review, 4 done, 6 closed). */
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
            boolean buyer = r.p("buyerid").isEmpty() || Store.same(o.get("userid"), r.p("buyerid"));
            if (in && buyer && (sn.isEmpty() || Store.s(o, "ordersn").contains(sn) || BuyActions.hasItemNamed(o, sn))) rows.add(o);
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
        m.put("afstatus", "");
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
        throw ok("发货成功");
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
        o.putIfAbsent("original_amount", o.get("amount"));
        o.put("goods_amount", goods);
        o.put("shipping_fee", fee);
        o.put("amount", Math.max(0, goods + fee - ShopActions.off(o)));
        o.put("changeamount", o.get("amount"));
        throw ok("改价成功");
    }

    private static Object remark(StandIn.Req r) {
        Map<String, Object> o = shopOrder(r);
        o.put("seller_remark", r.p("remark"));
        o.put("pack_id", (long) r.i("pack_id", 0));
        throw ok("备注成功");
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
        throw ok("删除成功");
    }

    /** updateshopcoupon: num more copies of a coupon. */
    private static Object addCopies(StandIn.Req r) {
        Map<String, Object> c = ownCoupon(r);
        int num = r.i("num", 0);
        if (num < 1) throw new StandIn.Fail("请输入追加张数");
        c.put("total", Store.l(c, "total") + num);
        throw ok("追加成功");
    }

    // ---- reviews of the shop's products ----

    /** shopcomments: the reviews of the shop's products (type 1: not replied yet), newest first. */
    @SuppressWarnings("unchecked")
    private static Object reviews(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        boolean open = r.p("type").equals("1");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : st().table("comments")) {
            if (Store.l(c, "parentid") != 0) continue;
            Map<String, Object> p = st().find("products", "id", c.get("productid"));
            Object shopId = c.containsKey("shopid") ? c.get("shopid") : p == null ? null : p.get("shopid");
            if (!Store.same(shopId, s.get("ShopId")) || (open && !Store.s(c, "reply").isEmpty())) continue;
            rows.add(c);
        }
        rows.sort((x, y) -> Store.s(y, "addtime").compareTo(Store.s(x, "addtime")));
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pagesize", 10));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> c = rows.get(i);
            Map<String, Object> p = st().find("products", "id", c.get("productid"));
            Map<String, Object> u = st().find("users", "id", c.get("userid"));
            out.add(kv("id", c.get("id"), "addtime", c.get("addtime"), "content_goods", Store.s(c, "content"),
                    "content_sec", Store.s(c, "content_sec"), "content_sec_pic", new ArrayList<>(),
                    "head_url", Store.s(u, "head_url"), "nickname", Store.s(u, "nickname"),
                    "pic_list", c.get("pics") instanceof List ? c.get("pics") : new ArrayList<>(),
                    "picurl", Store.s(p, "picurl"), "product_id", c.get("productid"), "product_name", Store.s(p, "name"),
                    "reply", Store.s(c, "reply"), "shop_price", Store.d(p, "price"), "star_intro", Store.l(c, "star")));
        }
        return kv("list", out);
    }

    /** shopcommentsraply: the shop's answer to a review of one of its products. */
    private static Object replyReview(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        Map<String, Object> c = st().find("comments", "id", r.p("id"));
        Map<String, Object> p = c == null ? null : st().find("products", "id", c.get("productid"));
        if (p == null || !Store.same(p.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("评价不存在");
        String reply = r.p("content_reply").trim();
        if (reply.isEmpty()) throw new StandIn.Fail("请输入回复内容");
        c.put("reply", reply);
        c.put("replytime", Store.now());
        throw ok("回复成功");
    }

    // ---- the shop's funds ----

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The platform's commission on an order: its goods amount times the shop's rate. */
    static double fee(Map<String, Object> o) {
        return round(Store.d(o, "goods_amount") * Store.d(ShopActions.shop(o.get("shopid")), "CommissionRate"));
    }

    /** What the shop gets for an order: what the buyer paid and the platform's part, less the commission. */
    static double income(Map<String, Object> o) {
        return round(Store.d(o, "amount") + Store.d(o, "plat_price") - fee(o));
    }

    static boolean settled(Map<String, Object> o) {
        long x = Store.l(o, "status");
        return x == ShopActions.RECEIVED || x == ShopActions.DONE;
    }

    static boolean paid(Map<String, Object> o) {
        long x = Store.l(o, "status");
        return x != ShopActions.UNPAID && x != ShopActions.CANCELLED;
    }

    static Map<String, Object> shopOfUser(StandIn.Req r) {
        Map<String, Object> s = UserActions.shopOf(UserActions.needUser(r));
        if (s == null) throw new StandIn.Fail("您还没有店铺");
        return s;
    }

    /** Settled income less what was withdrawn or is being withdrawn (refused withdrawals come back). */
    static double balance(Map<String, Object> s) {
        double sum = 0;
        for (Map<String, Object> o : st().where("orders", "shopid", s.get("ShopId"))) if (settled(o)) sum += income(o);
        for (Map<String, Object> w : st().where("shopwithdrawals", "shopid", s.get("ShopId"))) if (Store.l(w, "state") != 2) sum -= Store.d(w, "deducted");
        return round(sum);
    }

    /** userorderstj: all and today's paid income, income waiting for the buyer to receive, the balance. */
    private static Object fundsSummary(StandIn.Req r) {
        Map<String, Object> s = ShopActions.shop(r.p("shopid"));
        if (s == null) s = shopOfUser(r);
        double all = 0, today = 0, waiting = 0;
        String day = Store.now().substring(0, 10);
        for (Map<String, Object> o : st().where("orders", "shopid", s.get("ShopId"))) {
            if (!paid(o)) continue;
            all += income(o);
            if (Store.s(o, "paytime").startsWith(day)) today += income(o);
            if (!settled(o)) waiting += income(o);
        }
        return kv("all_amount", round(all), "today_amount", round(today), "wait_jiesuan", round(waiting),
                "useamount", balance(s), "CommissionRate", Store.d(s, "CommissionRate"));
    }

    /** storeordersamount: the paid orders of a period (1 all, 2 today, 3 this week, 4 this month) or not yet settled (5) with what each brings. */
    private static Object fundsOrders(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        int type = r.i("type", 1);
        java.util.Calendar c = java.util.Calendar.getInstance();
        if (type == 3) c.add(java.util.Calendar.DAY_OF_MONTH, -6);
        if (type == 4) c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        String from = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : st().where("orders", "shopid", s.get("ShopId"))) {
            if (paid(o) && (type == 5 ? !settled(o) : type == 1 || Store.s(o, "paytime").compareTo(from) >= 0)) rows.add(o);
        }
        rows = ShopActions.sorted(rows, "id", true);
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pagesize", 10));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> o = rows.get(i);
            out.add(kv("orderid", o.get("id"), "ordersn", o.get("ordersn"), "trade_status", settled(o) ? 2 : 1,
                    "order_amount", Store.d(o, "amount"), "coupon_price", Store.d(o, "coupon_price"), "discountAmount", Store.d(o, "plat_price"),
                    "shipping_fee", Store.d(o, "shipping_fee"), "commission", "0", "shouxufei", fee(o),
                    "yanxuan", 0, "realAmount", income(o), "subsidy", 0.0, "showMore", false));
        }
        return kv("list", out);
    }

    /** The withdrawal fee: WITHDRAW_PERCENT per cent of the amount, at least WITHDRAW_MIN_FEE, at most WITHDRAW_MAX_FEE. */
    static final double WITHDRAW_PERCENT = 0.6, WITHDRAW_MIN_FEE = 2, WITHDRAW_MAX_FEE = 25;

    /** getusermoney: the shop's balance and withdrawal fee terms, withdrawn and being withdrawn. */
    private static Object withdrawable(StandIn.Req r) {
        Map<String, Object> s = shopOfUser(r);
        double done = 0, pending = 0;
        for (Map<String, Object> w : st().where("shopwithdrawals", "shopid", s.get("ShopId"))) {
            if (Store.l(w, "state") == 1) done += Store.d(w, "deducted");
            if (Store.l(w, "state") == 0) pending += Store.d(w, "deducted");
        }
        return kv("useamount", balance(s), "percent", WITHDRAW_PERCENT, "mincost", WITHDRAW_MIN_FEE, "maxcost", WITHDRAW_MAX_FEE,
                "ytxamount", round(done), "txzamount", round(pending));
    }

    /**
     * userwithdraw1: a withdrawal of the shop's balance to one of the user's bank cards. Where the
     * balance left covers the fee the whole amount arrives and the fee comes off the balance;
     * otherwise the fee comes off the amount.
     */
    private static Object withdraw(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> s = shopOfUser(r);
        Map<String, Object> card = st().find("cards", "id", r.p("id"));
        if (card == null || !Store.same(card.get("userid"), u.get("id"))) throw new StandIn.Fail("请选择银行卡");
        double amount;
        try {
            amount = Double.parseDouble(r.p("amount"));
        } catch (NumberFormatException e) {
            throw new StandIn.Fail("请输入提现金额");
        }
        double balance = balance(s);
        if (amount <= 0 || amount > balance) throw new StandIn.Fail("可提现金额不足");
        double fee = round(Math.min(WITHDRAW_MAX_FEE, Math.max(WITHDRAW_MIN_FEE, amount * WITHDRAW_PERCENT / 100)));
        boolean feeFromBalance = balance - amount >= fee;
        double arrives = feeFromBalance ? amount : round(amount - fee);
        if (arrives <= 0) throw new StandIn.Fail("提现金额须大于" + String.format("%.2f", WITHDRAW_MIN_FEE) + "元");
        Map<String, Object> bank = st().find("banks", "id", card.get("bankid"));
        st().table("shopwithdrawals").add(kv("id", st().nextId("shopwithdrawals"), "shopid", s.get("ShopId"), "userid", u.get("id"),
                "amount", arrives, "cost", fee, "deducted", feeFromBalance ? round(amount + fee) : amount,
                "cardno", card.get("cardno"), "bank", Store.s(bank, "name"),
                "state", 0L, "time", System.currentTimeMillis(), "addtime", Store.now(), "paytime", ""));
        StandIn.log("shop " + s.get("ShopId") + " withdraws " + amount);
        throw ok("提现申请已提交");
    }

    static final String[] WITHDRAW_STATES = {"审核中", "已到账", "已驳回"};

    /** getusercommissionraply: the shop's withdrawals (status 0 those in process, 1 all), newest first. */
    private static Object withdrawals(StandIn.Req r) {
        Map<String, Object> s = shopOfUser(r);
        int status = r.i("status", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> w : ShopActions.sorted(st().where("shopwithdrawals", "shopid", s.get("ShopId")), "id", true)) {
            if (status != 0 || Store.l(w, "state") == 0) rows.add(w);
        }
        int page = Math.max(1, r.i("pageIndex", 1)), size = Math.max(1, r.i("pageSize", 20));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> w = rows.get(i);
            int state = (int) Store.l(w, "state");
            out.add(kv("id", w.get("id"), "title", "提现到" + Store.s(w, "bank"), "allamount", round(Store.d(w, "amount") + Store.d(w, "cost")), "state", state,
                    "status", WITHDRAW_STATES[state], "timeInt", Store.l(w, "time"), "date", w.get("addtime")));
        }
        return kv("list", out);
    }

    private static Object withdrawal(StandIn.Req r) {
        Map<String, Object> s = shopOfUser(r);
        Map<String, Object> w = st().find("shopwithdrawals", "id", r.p("id"));
        if (w == null || !Store.same(w.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("提现记录不存在");
        String no = Store.s(w, "cardno");
        return kv("accountNumber", no.length() > 4 ? "**** " + no.substring(no.length() - 4) : no, "amount", Store.d(w, "amount"),
                "bankName", Store.s(w, "bank"), "costAmount", Store.d(w, "cost"), "createTime", w.get("addtime"),
                "pay_succ_time", Store.s(w, "paytime"), "remark", "", "status", new long[]{0, 3, 2}[(int) Store.l(w, "state")]);
    }

    /** checksetpaypwd: code 0 when the user has a pay password; otherwise the app goes to set one. */
    private static Object payPasswordSet(StandIn.Req r) {
        if (Store.s(UserActions.needUser(r), "paypwd").isEmpty()) throw new StandIn.Fail(2, "请先设置支付密码");
        return done();
    }

    /** setpaypwd: the pay password (six digits, typed twice), with the SMS code sent to the user's phone. */
    private static Object setPayPassword(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        String pwd = r.p("pwd");
        if (!pwd.matches("\\d{6}")) throw new StandIn.Fail("支付密码须为6位数字");
        if (!pwd.equals(r.p("con_pwd"))) throw new StandIn.Fail("两次密码不一致");
        UserActions.checkCode(Store.s(u, "mobile"), r.p("code"));
        u.put("paypwd", pwd);
        throw ok("支付密码设置成功");
    }

    /** checkpaypwd: whether pwd is the user's pay password. */
    private static Object checkPayPassword(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        if (Store.s(u, "paypwd").isEmpty()) throw new StandIn.Fail(2, "请先设置支付密码");
        if (!Store.s(u, "paypwd").equals(r.p("pwd"))) throw new StandIn.Fail("支付密码错误");
        return done();
    }

    // ---- the shop's return addresses (ids from 100001, apart from the buyers' addresses) ----

    static Map<String, Object> returnAddressOut(Map<String, Object> a) {
        return kv("id", a.get("id"), "consignee", a.get("consignee"), "tel", a.get("mobile"), "title", Store.s(a, "title"),
                "remark", Store.s(a, "remark"), "address", a.get("address"), "is_default", Store.b(a, "isdefault"),
                "areaname", ShopActions.regionName(a.get("province_id")) + " " + ShopActions.regionName(a.get("city_id")) + " "
                        + ShopActions.regionName(a.get("district_id")),
                "zonedata", kv("province", kv("id", Store.l(a, "province_id")), "city", kv("id", Store.l(a, "city_id")),
                        "district", kv("id", Store.l(a, "district_id"))));
    }

    private static Object returnAddresses(StandIn.Req r) {
        Map<String, Object> s = shopOfUser(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : st().where("shopaddresses", "shopid", s.get("ShopId"))) out.add(returnAddressOut(a));
        return out;
    }

    /** saveshopasaddress: a new return address (address_id empty or 0) or an edit of one of the shop's. */
    private static Object saveReturnAddress(StandIn.Req r) {
        Map<String, Object> s = shopOfUser(r);
        String id = r.p("address_id");
        Map<String, Object> a;
        if (r.p("name").trim().isEmpty()) throw new StandIn.Fail("请输入联系人");
        if (!r.p("mobile").matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) throw new StandIn.Fail("请输入正确的联系电话");
        if (ShopActions.regionName(r.p("district_id")).equals(r.p("district_id"))) throw new StandIn.Fail("请选择所在地区");
        if (r.p("detail").trim().isEmpty()) throw new StandIn.Fail("请输入详细地址");
        if (id.isEmpty() || id.equals("0")) {
            long next = Math.max(100000, nextReturnAddressId());
            a = kv("id", next + 1, "shopid", s.get("ShopId"), "userid", s.get("UserId"));
            st().table("shopaddresses").add(a);
        } else {
            a = st().find("shopaddresses", "id", id);
            if (a == null || !Store.same(a.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("地址不存在");
        }
        a.put("consignee", r.p("name").trim());
        a.put("title", r.p("title"));
        a.put("mobile", r.p("mobile"));
        a.put("province_id", r.p("province_id"));
        a.put("city_id", r.p("city_id"));
        a.put("district_id", r.p("district_id"));
        a.put("address", r.p("detail").trim());
        a.put("remark", r.p("remark"));
        boolean def = r.p("is_default").equals("1") || r.p("is_default").equals("true")
                || st().where("shopaddresses", "shopid", s.get("ShopId")).size() == 1;
        if (def) for (Map<String, Object> o : st().where("shopaddresses", "shopid", s.get("ShopId"))) o.put("isdefault", o == a);
        throw ok("保存成功");
    }

    private static long nextReturnAddressId() {
        long max = 0;
        for (Map<String, Object> a : st().table("shopaddresses")) max = Math.max(max, Store.l(a, "id"));
        return max;
    }

    private static boolean isReturnAddress(StandIn.Req r) {
        return st().find("shopaddresses", "id", r.p("address_id", "id")) != null;
    }

    private static Object deleteReturnAddress(StandIn.Req r) {
        Map<String, Object> s = shopOfUser(r);
        Map<String, Object> a = st().find("shopaddresses", "id", r.p("address_id", "id"));
        if (!Store.same(a.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("地址不存在");
        st().table("shopaddresses").remove(a);
        List<Map<String, Object>> rest = st().where("shopaddresses", "shopid", s.get("ShopId"));
        if (Store.b(a, "isdefault") && !rest.isEmpty()) rest.get(0).put("isdefault", true);
        throw ok("删除成功");
    }

    static Map<String, Object> defaultReturnAddress(Object shopId) {
        List<Map<String, Object>> list = st().where("shopaddresses", "shopid", shopId);
        for (Map<String, Object> a : list) if (Store.b(a, "isdefault")) return a;
        return list.isEmpty() ? null : list.get(0);
    }

    /** getstoreshouhouaddress: where the buyer of an after-sale request sends the goods back (the default return address). */
    private static Object returnAddressOf(StandIn.Req r) {
        Map<String, Object> af = shopAf(r);
        Map<String, Object> a = st().find("shopaddresses", "id", af.get("return_addressid"));
        if (a == null) a = defaultReturnAddress(af.get("shopid"));
        if (a == null) throw new StandIn.Fail("请先添加售后地址");
        Map<String, Object> m = returnAddressOut(a);
        return kv("id", a.get("id"), "consignee", a.get("consignee"), "tel", a.get("mobile"), "areaname", m.get("areaname"),
                "address", a.get("address"), "remark", Store.s(a, "remark"));
    }

    // ---- after-sale requests on the shop's orders (aforders, see BuyActions) ----

    /** One of the shop's after-sale requests, by aid / afid. */
    static Map<String, Object> shopAf(StandIn.Req r) {
        Map<String, Object> s = ShopActions.shop(r.p("shopid"));
        if (s == null) s = shopOfUser(r);
        Map<String, Object> af = st().find("aforders", "id", r.p("aid", "afid"));
        if (af == null || Store.b(af, "deleted") || !Store.same(af.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("售后单不存在");
        return af;
    }

    @SuppressWarnings("unchecked")
    static void afLog(Map<String, Object> af, String title, String content, Map<String, Object> shop) {
        List<Object> logs = (List<Object>) af.computeIfAbsent("logs", k -> new ArrayList<>());
        logs.add(kv("time", Store.now(), "title", title, "content", content, "creater", Store.s(shop, "ShopName")));
        af.put("updatetime", Store.now());
    }

    /** storeaforders: the shop's requests, newest first (Order_Status 0: only the open ones). */
    private static Object afterSales(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        boolean open = r.p("Order_Status").equals("0");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> af : ShopActions.sorted(st().where("aforders", "shopid", s.get("ShopId")), "id", true)) {
            if (!Store.b(af, "deleted") && (!open || BuyActions.afStep(af) < BuyActions.DONE)) rows.add(af);
        }
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pagesize", 10));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> af = rows.get(i);
            Map<String, Object> o = st().find("orders", "id", af.get("orderid"));
            Map<String, Object> it = st().find("orderitems", "item_id", af.get("itemid"));
            Map<String, Object> buyer = st().find("users", "id", af.get("userid"));
            Map<String, Object> bs = UserActions.shopOf(buyer);
            long ns = Store.l(af, "newstatus");
            int step = BuyActions.afStep(af);
            out.add(kv("ID", af.get("id"), "OrderSn", Store.s(o, "ordersn"), "OrderId", af.get("orderid"), "CreateTime", af.get("addtime"),
                    "UserId", af.get("userid"), "Mobile", Store.s(af, "mobile"), "AfterSaleType", af.get("type"),
                    "Status", BuyActions.AF_STATES[step], "CurrentStep", step == BuyActions.WAITING ? 1 : step < BuyActions.DONE ? 2 : 3, "Reasons", Store.s(af, "reason"),
                    "Remark", Store.s(af, "remark"), "ShopId", af.get("shopid"), "ProductId", Store.l(it, "productid"),
                    "ProductCount", Store.l(it, "num"), "UpdateTime", Store.s(af, "updatetime"), "OrderItemId", af.get("itemid"),
                    "GoodsId", Store.l(it, "skuid"), "Order_Status", BuyActions.afOrderStatus(step), "Amount", Store.d(af, "amount"),
                    "WuXiao", 0, "endtime", BuyActions.afDeadline(af), "ordernum", Store.l(it, "num"), "newstatus", ns, "memo", Store.s(af, "remark"),
                    "buy_shopname", Store.s(bs, "ShopName"), "buy_username", Store.s(buyer, "nickname"), "shiptotal", Store.d(o, "shipping_fee"),
                    "buy_head_img", Store.s(buyer, "head_url"), "buy_shopid", bs == null ? 0L : bs.get("ShopId"), "buy_shopno", Store.s(bs, "ShopNo"),
                    "productnumber", "P" + Store.l(it, "productid"), "product_img", Store.s(it, "picurl"), "product_attr_id", "",
                    "product_attr", Store.s(it, "attr"), "productname", Store.s(it, "name"), "shop_price", Store.d(it, "price"),
                    "subtotal", Store.d(it, "price") * Store.l(it, "num"), "market_price", 0.0));
        }
        return kv("list", out, "pages", (rows.size() + size - 1) / size);
    }

    /** Fails unless the request stands at one of the steps (BuyActions.WAITING ...). */
    static void open(Map<String, Object> af, int... steps) {
        for (int x : steps) if (BuyActions.afStep(af) == x) return;
        throw new StandIn.Fail("售后单状态已变化");
    }

    /** tongyituikuan: refundtype 1 agrees to refund (without a return), 2 refuses with a reason. */
    private static Object refund(StandIn.Req r) {
        Map<String, Object> af = shopAf(r);
        Map<String, Object> s = ShopActions.shop(af.get("shopid"));
        open(af, BuyActions.WAITING, BuyActions.AGREED, BuyActions.SENT_BACK);
        if (r.p("refundtype").equals("2")) {
            if (r.p("reason").trim().isEmpty() || r.p("reason").equals("请选择")) throw new StandIn.Fail("请选择原因");
            BuyActions.afTo(af, BuyActions.REFUSED);
            afLog(af, "商家拒绝退款", "原因：" + r.p("reason") + " " + r.p("remark"), s);
            throw ok("已拒绝");
        }
        if (Store.l(af, "type") == 2) af.put("type", 3L);
        throw refund(af, s);
    }

    /**
     * tongyituihuo: agrees to a return. While waiting (0) the buyer is asked to send the goods to the
     * shop's return address (addressid, else the default), or - isbuyersend 0 - refunded at once; once
     * the goods are on their way back, the refund is made. refund 1 turns an exchange into a refund.
     */
    private static Object agreeReturn(StandIn.Req r) {
        Map<String, Object> af = shopAf(r);
        Map<String, Object> s = ShopActions.shop(af.get("shopid"));
        open(af, BuyActions.WAITING, BuyActions.AGREED, BuyActions.SENT_BACK);
        if (r.p("refund").equals("1") && Store.l(af, "type") == 2) af.put("type", 3L);
        boolean back = !r.p("isbuyersend").equals("0");
        if (BuyActions.afStep(af) == BuyActions.WAITING && back) {
            sendBackTo(af, r.p("addressid"));
            BuyActions.afTo(af, BuyActions.AGREED);
            afLog(af, "商家同意退货", "退货地址：" + af.get("return_address"), s);
            throw ok("已同意退货");
        }
        throw refund(af, s);
    }

    /** The goods go back to the shop's return address addressid, else its default one. */
    private static void sendBackTo(Map<String, Object> af, String addressId) {
        Map<String, Object> a = st().find("shopaddresses", "id", addressId);
        if (a == null) a = defaultReturnAddress(af.get("shopid"));
        if (a == null) throw new StandIn.Fail("请先添加售后地址");
        af.put("return_addressid", a.get("id"));
        af.put("return_address", returnAddressOut(a).get("areaname") + " " + a.get("address") + " " + a.get("consignee") + " " + a.get("mobile"));
    }

    /** The shop refunds the request's amount. */
    private static StandIn.Fail refund(Map<String, Object> af, Map<String, Object> shop) {
        BuyActions.afTo(af, BuyActions.DONE);
        afLog(af, "商家同意退款", "退款金额：" + Store.text(af.get("amount")), shop);
        return ok("退款成功");
    }

    /** tongyihuanhuo: agrees to an exchange; the buyer sends the goods to the address. */
    private static Object agreeExchange(StandIn.Req r) {
        Map<String, Object> af = shopAf(r);
        Map<String, Object> s = ShopActions.shop(af.get("shopid"));
        open(af, BuyActions.WAITING);
        sendBackTo(af, r.p("addressid"));
        BuyActions.afTo(af, BuyActions.AGREED);
        afLog(af, "商家同意换货", "寄回地址：" + af.get("return_address"), s);
        throw ok("已同意换货");
    }

    /** jijian_shop: the shop's courier and number for the new goods of an exchange sent back to it; the exchange is done. */
    private static Object sendExchange(StandIn.Req r) {
        Map<String, Object> af = shopAf(r);
        open(af, BuyActions.SENT_BACK);
        if (Store.l(af, "type") != 2) throw new StandIn.Fail("当前状态不能寄出");
        if (r.p("KuaidiCompany").isEmpty() || r.p("KuaidiNo").isEmpty()) throw new StandIn.Fail("请填写快递公司和单号");
        BuyActions.afTo(af, BuyActions.DONE);
        afLog(af, "商家已换货", r.p("KuaidiCompany") + " " + r.p("KuaidiNo"), ShopActions.shop(af.get("shopid")));
        throw ok("提交成功");
    }

    /** donthuanhuo: refuses an exchange or a return, with a reason. */
    private static Object refuse(StandIn.Req r) {
        Map<String, Object> af = shopAf(r);
        open(af, BuyActions.WAITING, BuyActions.AGREED, BuyActions.SENT_BACK);
        if (r.p("reason").trim().isEmpty() || r.p("reason").equals("请选择")) throw new StandIn.Fail("请选择原因");
        BuyActions.afTo(af, BuyActions.REFUSED);
        afLog(af, "商家拒绝" + (Store.l(af, "type") == 2 ? "换货" : "退货"), "原因：" + r.p("reason") + " " + r.p("remark"),
                ShopActions.shop(af.get("shopid")));
        throw ok("已拒绝");
    }

    // ---- product links to the shop's followers ----

    /** sendprolink: each product card (a chat frame) goes to every follower of the shop as a chat message. */
    private static Object sendToFans(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        List<Object> cards = list(r.p("req"));
        if (cards.isEmpty()) throw new StandIn.Fail("请选择宝贝");
        List<Map<String, Object>> fans = st().where("favshops", "shopid", s.get("ShopId"));
        if (fans.isEmpty()) throw new StandIn.Fail("店铺还没有粉丝");
        for (Map<String, Object> f : fans) {
            for (Object c : cards) {
                st().table("chat").add(kv("id", st().nextId("chat"), "from", Store.text(s.get("UserId")), "to", Store.text(f.get("userid")),
                        "time", System.currentTimeMillis(), "text", Json.write(c)));
            }
        }
        throw ok("已发送给" + fans.size() + "位粉丝");
    }

    // ---- the shop's own categories ----

    /** getstorescategory: the categories the shop added (ShopDataModel), each top one with its sub-categories, by their order. */
    private static Object shopCategories(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        List<Map<String, Object>> all = ShopActions.sorted(ShopActions.sorted(st().where("shopcategories", "shopid", s.get("ShopId")), "id", false), "orders", false);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> top : all) {
            if (Store.l(top, "parentid") != 0) continue;
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> c : all) {
                if (Store.l(c, "parentid") == Store.l(top, "id")) subs.add(kv("colId", c.get("id"), "colTitle", c.get("title")));
            }
            list.add(kv("colId", top.get("id"), "colTitle", top.get("title"), "list", subs));
        }
        return kv("list", list);
    }

    private static Object shopCategory(StandIn.Req r) {
        Map<String, Object> c = st().find("shopcategories", "id", r.p("id"));
        if (c == null) throw new StandIn.Fail("分类不存在");
        return kv("title", c.get("title"), "orders", Store.l(c, "orders"), "isRecommend", Store.b(c, "isrecommend"));
    }

    /** editstorecategory: a new category of the shop (no id) or an edit; a parent must be a top category of the shop. */
    private static Object saveShopCategory(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        String title = r.p("title").trim();
        if (title.isEmpty()) throw new StandIn.Fail("请输入分类名称");
        long parent = r.i("parentid", 0);
        if (parent != 0) {
            Map<String, Object> p = st().find("shopcategories", "id", parent);
            if (p == null || !Store.same(p.get("shopid"), s.get("ShopId")) || Store.l(p, "parentid") != 0) throw new StandIn.Fail("上级分类不存在");
        }
        String id = r.p("id");
        Map<String, Object> c;
        if (id.isEmpty() || id.equals("0")) {
            c = kv("id", st().nextId("shopcategories"), "shopid", s.get("ShopId"));
            st().table("shopcategories").add(c);
        } else {
            c = st().find("shopcategories", "id", id);
            if (c == null || !Store.same(c.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("分类不存在");
            if (parent == Store.l(c, "id")) throw new StandIn.Fail("上级分类不能是自己");
        }
        c.put("title", title);
        c.put("orders", (long) r.i("orders", 0));
        c.put("parentid", parent);
        c.put("isrecommend", r.p("isrecommend").equals("1") || r.p("isrecommend").equals("true"));
        throw ok("保存成功");
    }

    // ---- the shop's profile and storefront banners ----

    /** storesetting: the shop's name, logo, poster, signboard, description, phone, contact and address. */
    private static Object saveShopProfile(StandIn.Req r) {
        Map<String, Object> s = shopOfUser(r);
        String name = r.p("name").trim();
        if (name.isEmpty()) throw new StandIn.Fail("请输入店铺名称");
        for (Map<String, Object> o : st().table("shops")) {
            if (o != s && Store.s(o, "ShopName").equals(name)) throw new StandIn.Fail("店铺名称已被使用");
        }
        s.put("ShopName", name);
        if (!r.p("logo").isEmpty()) s.put("picurl", url(r.p("logo")));
        if (!r.p("haibao").isEmpty()) {
            s.put("pic_List", r.p("haibao"));
            s.put("licensePic", r.p("haibao"));
        }
        if (!r.p("zhaopai").isEmpty()) s.put("zhaopai", r.p("zhaopai"));
        s.put("ShopDescript", r.p("des"));
        s.put("Tel", r.p("tel"));
        s.put("Contacter", r.p("contacter"));
        s.put("Address", r.p("address"));
        if (!r.p("lat").isEmpty()) s.put("lat", Double.parseDouble(r.p("lat")));
        if (!r.p("lng").isEmpty()) s.put("lng", Double.parseDouble(r.p("lng")));
        if (!ShopActions.regionName(r.p("district_id")).equals(r.p("district_id"))) {
            s.put("zoneId", Long.parseLong(r.p("district_id")));
            s.put("region", ShopActions.regionName(r.p("province_id")) + ShopActions.regionName(r.p("city_id")));
        }
        throw ok("保存成功");
    }

    static Map<String, Object> bannerOut(Map<String, Object> b) {
        return kv("ID", b.get("id"), "shopId", b.get("shopid"), "title", Store.s(b, "title"), "APPpicurl", Store.s(b, "apppic"),
                "picBig", Store.s(b, "picbig"), "ADUrl", Store.s(b, "url"), "appurl", Store.s(b, "appurl"), "color", Store.s(b, "color"),
                "orders", Store.l(b, "orders"), "createTime", Store.s(b, "addtime"));
    }

    private static Object banners(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : ShopActions.sorted(st().where("shopbanners", "shopid", s.get("ShopId")), "orders", false)) out.add(bannerOut(b));
        return out;
    }

    /** updateshopbanner: req is the banner (ID 0: a new one, last in the order) linking to a product of the shop. */
    private static Object saveBanner(StandIn.Req r) {
        Map<String, Object> q = map(Json.parse(r.p("req").isEmpty() ? "{}" : r.p("req")));
        Map<String, Object> s = ShopActions.shop(q.get("shopId"));
        if (s == null) throw new StandIn.Fail("店铺不存在");
        Map<String, Object> p = st().find("products", "id", Store.s(q, "appurl"));
        if (p == null || !Store.same(p.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("请选择商品");
        if (Store.s(q, "APPpicurl").isEmpty()) throw new StandIn.Fail("请上传图片");
        Map<String, Object> b;
        if (Store.l(q, "ID") == 0) {
            b = kv("id", st().nextId("shopbanners"), "shopid", s.get("ShopId"), "orders", (long) st().where("shopbanners", "shopid", s.get("ShopId")).size() + 1,
                    "addtime", Store.now());
            st().table("shopbanners").add(b);
        } else {
            b = st().find("shopbanners", "id", q.get("ID"));
            if (b == null || !Store.same(b.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("轮播图不存在");
        }
        b.put("title", Store.s(q, "title"));
        b.put("apppic", Store.s(q, "APPpicurl"));
        b.put("picurl", url(Store.s(q, "APPpicurl")));
        b.put("picbig", Store.s(q, "picBig"));
        b.put("url", Store.s(q, "ADUrl"));
        b.put("appurl", Store.s(q, "appurl"));
        b.put("color", Store.s(q, "color"));
        throw ok("保存成功");
    }

    private static Object deleteBanner(StandIn.Req r) {
        Map<String, Object> b = st().find("shopbanners", "id", r.p("id"));
        if (b == null) throw new StandIn.Fail("轮播图不存在");
        st().table("shopbanners").remove(b);
        throw ok("删除成功");
    }

    /** updateshopbannerorders: req lists the shop's banners ({ID}) in their new order. */
    private static Object orderBanners(StandIn.Req r) {
        List<Object> ids = list(r.p("req"));
        for (int i = 0; i < ids.size(); i++) {
            Map<String, Object> b = st().find("shopbanners", "id", map(ids.get(i)).get("ID"));
            if (b == null) throw new StandIn.Fail("轮播图不存在");
            b.put("orders", (long) i + 1);
        }
        throw ok("排序成功");
    }

    // ---- the shop's articles ----

    private static Object articleColumns() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : st().table("articlecolumns")) out.add(kv("colId", c.get("id"), "colTitle", c.get("title")));
        return kv("list", out);
    }

    /** getmyarticlelist: the shop's articles, newest first. */
    private static Object articles(StandIn.Req r) {
        Map<String, Object> s = shop(r);
        List<Map<String, Object>> rows = ShopActions.sorted(st().where("articles", "shopid", s.get("ShopId")), "id", true);
        int page = Math.max(1, r.i("pageIndex", 1)), size = Math.max(1, r.i("pageSize", 10));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> a = rows.get(i);
            Map<String, Object> c = st().find("articlecolumns", "id", a.get("columnid"));
            out.add(kv("InfoId", a.get("id"), "InfoTitle", a.get("title"), "ColumnId", a.get("columnid"), "ColumnName", Store.s(c, "title"),
                    "ElementContent", a.get("content"), "PicUrl", a.get("pics"), "InfoCommentCount", 0, "InfoLikeCount", Store.l(a, "likes"),
                    "InfoHits", Store.l(a, "hits"), "InfoDateTime", a.get("addtime"), "url", "https://m.shopfront.example/news.aspx?id=" + a.get("id")));
        }
        return kv("list", out);
    }

    /** editnews: a new article of the shop (InfoId 0) or an edit of one. */
    private static Object saveArticle(StandIn.Req r) {
        Map<String, Object> q = map(Json.parse(r.p("req").isEmpty() ? "{}" : r.p("req")));
        Map<String, Object> s = ShopActions.shop(q.get("ShopId") != null ? q.get("ShopId") : q.get("shopId"));
        if (s == null) throw new StandIn.Fail("店铺不存在");
        String title = Store.s(q, "InfoTitle").isEmpty() ? Store.s(q, "infoTitle") : Store.s(q, "InfoTitle");
        if (title.trim().isEmpty()) throw new StandIn.Fail("请输入文章标题");
        Object column = q.containsKey("ColumnId") ? q.get("ColumnId") : q.get("columnId");
        if (st().find("articlecolumns", "id", column) == null) throw new StandIn.Fail("请选择文章分类");
        Object infoId = q.containsKey("InfoId") ? q.get("InfoId") : q.get("infoId");
        Map<String, Object> a;
        if (Store.text(infoId).isEmpty() || Store.text(infoId).equals("0")) {
            a = kv("id", st().nextId("articles"), "shopid", s.get("ShopId"), "userid", s.get("UserId"), "hits", 0L, "likes", 0L, "addtime", Store.now());
            st().table("articles").add(a);
        } else {
            a = st().find("articles", "id", infoId);
            if (a == null || !Store.same(a.get("shopid"), s.get("ShopId"))) throw new StandIn.Fail("文章不存在");
        }
        a.put("title", title.trim());
        a.put("columnid", Long.parseLong(Store.text(column)));
        a.put("pics", q.containsKey("PicUrl") ? Store.s(q, "PicUrl") : Store.s(q, "picUrl"));
        a.put("content", q.containsKey("ElementContent") ? Store.s(q, "ElementContent") : Store.s(q, "elementContent"));
        throw ok("发布成功");
    }

    // ---- opening a shop and the shop's fees (service orders; a payment never completes by itself) ----

    static long annualFee() {
        return Store.l(st().obj("settings"), "shop_annual_fee");
    }

    /**
     * activestore: with an annual fee, a service order to pay (data {orderAmount, ordersn}); with
     * none, the shop is opened at once (data as ApplyShopNoPayBean).
     */
    private static Object applyShop(StandIn.Req r, boolean withFee) {
        Map<String, Object> u = UserActions.needUser(r);
        if (UserActions.shopOf(u) != null) throw new StandIn.Fail("您已开通店铺");
        String name = r.p("name").trim();
        if (name.isEmpty()) throw new StandIn.Fail("请输入店铺名称");
        for (Map<String, Object> o : st().table("shops")) if (Store.s(o, "ShopName").equals(name)) throw new StandIn.Fail("店铺名称已被使用");
        if (r.p("address").trim().isEmpty()) throw new StandIn.Fail("请输入详细地址");
        if (r.p("logo").isEmpty()) throw new StandIn.Fail("请选择店铺logo");
        UserActions.checkCode(r.p("mobile"), r.p("code"));
        Map<String, Object> apply = kv("name", name, "logo", r.p("logo"), "mobile", r.p("mobile"), "address", r.p("address").trim(),
                "region", r.p("province_id") + r.p("city_id") + r.p("district_id"));
        if (!withFee) return newShopData(openShop(u, apply));
        String sn = ShopActions.newSn("S");
        st().table("serviceorders").add(kv("id", st().nextId("serviceorders"), "ordersn", sn, "userid", u.get("id"), "kind", "shopfee",
                "title", "店铺年费", "amount", (double) annualFee(), "paid", false, "apply", apply, "addtime", Store.now()));
        return kv("orderAmount", (double) annualFee(), "ordersn", sn);
    }

    static Map<String, Object> openShop(Map<String, Object> u, Map<String, Object> apply) {
        long id = 1;
        for (Map<String, Object> o : st().table("shops")) id = Math.max(id, Store.l(o, "ShopId") + 1);
        Map<String, Object> s = kv("ShopId", id, "ShopNo", String.format("S%04d", id), "ShopName", apply.get("name"), "UserId", u.get("id"),
                "picurl", url(Store.s(apply, "logo")), "Address", apply.get("address"), "Mobile", apply.get("mobile"), "Tel", apply.get("mobile"),
                "Contacter", Store.s(u, "nickname"), "ShopDescript", "", "CategoryID", 0L, "State", "0", "CreateDate", Store.now(),
                "ShopType", 1L, "VIP", 0L, "region", apply.get("region"), "CommissionRate", 0.05);
        st().table("shops").add(s);
        u.put("shopid", id);
        StandIn.log("user " + u.get("id") + " opened shop " + id + " " + apply.get("name"));
        return s;
    }

    static Map<String, Object> newShopData(Map<String, Object> s) {
        return kv("ShopId", s.get("ShopId"), "ShopNo", s.get("ShopNo"), "Mobile", s.get("Mobile"), "Tel", s.get("Tel"));
    }

    static Map<String, Object> serviceOrder(StandIn.Req r) {
        Map<String, Object> o = st().find("serviceorders", "ordersn", r.p("ordersn"));
        if (o == null) throw new StandIn.Fail("订单不存在");
        return o;
    }

    /** Pay data of a service order for the chosen way to pay (it stays unpaid until the pay service says otherwise). */
    static Object payData(Map<String, Object> o, String payType) {
        if (!payType.matches("[1-4]")) throw new StandIn.Fail("请选择支付方式");
        if (Store.b(o, "paid")) throw new StandIn.Fail(2, "订单已支付");
        String nonce = Long.toHexString(System.nanoTime());
        String amount = String.format("%.2f", Store.d(o, "amount"));
        // paytype: 1 WeChat, 2 Alipay, 3 Sande, 4 WeChat V3
        if (payType.equals("2")) {
            // The order string is built here from the service order alone, with out_trade_no and
            // total_amount as top-level pairs and no sign. An Alipay alipay.trade.app.pay order
            // string carries them inside biz_content and ends with a sign made from the merchant's
            // private key, together with sign_type, charset, timestamp and version.
            return "app_id=standin&method=alipay.trade.app.pay&out_trade_no=" + o.get("ordersn") + "&total_amount=" + amount + "&nonce=" + nonce;
        }
        if (payType.equals("1") || payType.equals("4")) {
            // The prepayid is made up here from the order id and the nonce, and sign is only the
            // nonce in upper case. For WeChat Pay, the prepayid comes from WeChat's unified order
            // call, and sign is computed with the merchant key over appid, partnerid, prepayid,
            // package, noncestr and timestamp.
            return kv("appid", "standin", "partnerid", "standin", "prepayid", "wx" + o.get("id") + nonce, "noncestr", nonce,
                    "timestamp", Long.toString(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", nonce.toUpperCase());
        }
        return kv("version", "10", "mer_no", "standin", "mer_key", "standin", "key", "standin", "mer_order_no", o.get("ordersn"),
                "create_time", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()), "order_amt", amount,
                "notify_url", "https://api.shop.example/notify", "return_url", "", "create_ip", "127_0_0_1", "store_id", "000000",
                "pay_extra", "", "accsplit_flag", "NO", "sign_type", "MD5", "goods_name", o.get("title"), "product_code", "02010005",
                "clear_cycle", "0", "jump_scheme", "", "expire_time", "", "benefit_amount", "", "activity_no", "", "extend", "", "sign", nonce);
    }

    private static Object payServiceOrder(StandIn.Req r) {
        Map<String, Object> o = serviceOrder(r);
        return payData(o, r.p("paytype"));
    }

    /** getshopfromordersn: the shop a paid fee order opened (opened now if not yet); unpaid: refused. */
    @SuppressWarnings("unchecked")
    private static Object shopOfServiceOrder(StandIn.Req r) {
        Map<String, Object> o = serviceOrder(r);
        if (!Store.b(o, "paid")) throw new StandIn.Fail("订单未支付");
        Map<String, Object> u = st().find("users", "id", o.get("userid"));
        Map<String, Object> s = UserActions.shopOf(u);
        if (s == null) s = openShop(u, (Map<String, Object>) o.get("apply"));
        return newShopData(s);
    }

    /** Test-only (the stand-in's admin setpaid): the pay service reports a fee order paid. */
    static Object setServicePaid(Map<String, Object> o) {
        o.put("paid", true);
        o.put("paytime", Store.now());
        Map<String, Object> s = UserActions.shopOf(st().find("users", "id", o.get("userid")));
        if (s != null && "vip".equals(o.get("kind"))) s.put("VIP", 1L);
        if (s != null && "deposit".equals(o.get("kind"))) s.put("Money", Store.d(s, "Money") + Store.d(o, "amount"));
        StandIn.log("ADMIN set paid: " + o.get("ordersn"));
        return done();
    }

    /** bzjpay / vippay: a fee order of the caller's shop and its pay data. */
    private static Object payFee(StandIn.Req r, String kind, String title, double amount) {
        Map<String, Object> u = UserActions.needUser(r);
        if (UserActions.shopOf(u) == null) throw new StandIn.Fail("您还没有店铺");
        if (amount <= 0) throw new StandIn.Fail("请输入金额");
        Map<String, Object> o = kv("id", st().nextId("serviceorders"), "ordersn", ShopActions.newSn("F"), "userid", u.get("id"), "kind", kind,
                "title", title, "amount", amount, "paid", false, "addtime", Store.now());
        st().table("serviceorders").add(o);
        return payData(o, r.p("paytype"));
    }

    static double monthCardFee() {
        double price = Store.d(st().obj("settings"), "monthcard_price");
        return price > 0 ? price : 9.9;
    }

    /**
     * getpaylist: the fees the caller can pay (PayTypeBean): a shop owner the annual fee (type 1)
     * and the V-shop upgrade (2), a user without a shop the month card (3); enddate is the day the
     * paid fee runs to ("" if none).
     */
    private static Object feeTypes(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> s = UserActions.shopOf(u);
        List<Object> out = new ArrayList<>();
        if (s == null) {
            out.add(kv("type", 3L, "title", "省钱月卡", "price", monthCardFee(), "enddate", paidUntil(u, "monthcard", "", java.util.Calendar.MONTH)));
            return out;
        }
        out.add(kv("type", 1L, "title", "店铺年费", "price", (double) annualFee(),
                "enddate", paidUntil(u, "shopfee", Store.s(s, "CreateDate"), java.util.Calendar.YEAR)));
        out.add(kv("type", 2L, "title", "V店升级", "price", Store.d(st().obj("settings"), "shop_vip_fee"),
                "enddate", paidUntil(u, "vip", "", java.util.Calendar.YEAR)));
        return out;
    }

    /** The day the user's paid fee orders of that kind run to (each adds a period), else a period after since; "" if neither. */
    static String paidUntil(Map<String, Object> u, String kind, String since, int period) {
        String end = "";
        for (Map<String, Object> o : ShopActions.sorted(st().where("serviceorders", "userid", u.get("id")), "id", false)) {
            if (!Store.b(o, "paid") || !kind.equals(o.get("kind"))) continue;
            String paid = Store.s(o, "paytime");
            end = plusOne(end.compareTo(paid) > 0 ? end : paid, period);
        }
        if (end.isEmpty() && !since.isEmpty()) end = plusOne(since, period);
        return end.isEmpty() ? "" : end.substring(0, 10);
    }

    static String plusOne(String time, int period) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(f.parse(time.length() == 10 ? time + " 00:00:00" : time));
            c.add(period, 1);
            return f.format(c.getTime());
        } catch (java.text.ParseException e) {
            throw new StandIn.Fail("日期有误");
        }
    }

    /** submitpay (type 1 annual fee, 2 V-shop upgrade, 3 month card; paytype the way to pay): a fee order and its pay data. */
    private static Object submitPay(StandIn.Req r) {
        String type = r.p("type");
        if (type.equals("1")) return payFee(r, "shopfee", "店铺年费", (double) annualFee());
        if (type.equals("2")) return payFee(r, "vip", "V店升级", Store.d(st().obj("settings"), "shop_vip_fee"));
        if (!type.equals("3")) throw new StandIn.Fail("请选择开通项目");
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> o = kv("id", st().nextId("serviceorders"), "ordersn", ShopActions.newSn("F"), "userid", u.get("id"), "kind", "monthcard",
                "title", "省钱月卡", "amount", monthCardFee(), "paid", false, "addtime", Store.now());
        st().table("serviceorders").add(o);
        return payData(o, r.p("paytype"));
    }

    /** getrechargelist: the caller's paid fee orders (type: deposit, vip or the annual fee). */
    private static Object feeRecords(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : ShopActions.sorted(st().where("serviceorders", "userid", u.get("id")), "id", true)) {
            if (!Store.b(o, "paid")) continue;
            String kind = Store.s(o, "kind"), type = r.p("type");
            // type 1 the annual fee, 2 the V-shop upgrade, 3 the deposit (or, for a user without a shop, the month card)
            if (type.equals("1") && !kind.equals("shopfee") || type.equals("2") && !kind.equals("vip")
                    || type.equals("3") && !kind.equals("deposit") && !kind.equals("monthcard")) continue;
            out.add(kv("title", o.get("title"), "money_paied", Store.d(o, "amount"), "pay_name", Store.s(o, "payname"), "addtime", Store.s(o, "paytime")));
        }
        return out;
    }

    // ---- verification: the owner's and company's papers, the shop's tea certifications ----

    static final String[] PAPER_KEYS = {"realname", "idcard", "IdCardPic1", "IdCardPic2", "ShouchiIdCard", "CompanyName",
            "yingyezhizhao", "Daimazheng", "Zizhi1", "Zizhi2", "StartTime", "EndTime", "remark"};

    /** The caller's verification record: {zizhi: papers (status 0 under review, 1 passed, 2 refused), bank}; empty if none. */
    static Map<String, Object> qualificationOf(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> q = st().find("qualifications", "userid", u.get("id"));
        return q == null ? new LinkedHashMap<>() : q;
    }

    /** The verification state of a shop's owner: -1 none, 0 under review, 1 passed, 2 refused. */
    static long approveStatus(Map<String, Object> shop) {
        Map<String, Object> q = st().find("qualifications", "userid", shop.get("UserId"));
        return q == null ? -1 : Store.l(q, "status");
    }

    /** newgetshopzizhi: StoreApproveBean - the papers and the settlement bank account. */
    private static Object qualification(StandIn.Req r) {
        Map<String, Object> q = qualificationOf(r);
        Map<String, Object> z = map(q.get("zizhi")), b = map(q.get("bank"));
        Map<String, Object> zizhi = kv("realName", Store.s(z, "realname"), "idCard", Store.s(z, "idcard"), "idCardPic1", Store.s(z, "IdCardPic1"),
                "idCardPic2", Store.s(z, "IdCardPic2"), "shouchiIdCard", Store.s(z, "ShouchiIdCard"), "companyName", Store.s(z, "CompanyName"),
                "yingyezhizhao", Store.s(z, "yingyezhizhao"), "daimazheng", Store.s(z, "Daimazheng"), "zizhi1", Store.s(z, "Zizhi1"),
                "startTime", Store.s(z, "StartTime"), "endTime", Store.s(z, "EndTime"), "remark", Store.s(z, "remark"),
                "status", q.isEmpty() ? -1L : Store.l(q, "status"));
        Map<String, Object> bank = kv("name", Store.s(b, "name"), "cardno", Store.s(b, "cardno"), "bankId", Store.l(b, "bankId"),
                "mybankid", Store.l(b, "mybankid"), "address", Store.s(b, "address"), "areacode", Store.s(b, "areacode"), "regionid", Store.l(b, "regionid"));
        return kv("zizhi", zizhi, "bank", bank);
    }

    /**
     * newupdateshopzihi: the owner's real name and ID papers (and for a company its name, licence and
     * code), with an optional settlement account; the record goes (back) under review.
     */
    private static Object saveQualification(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        if (r.p("realname").trim().isEmpty()) throw new StandIn.Fail("请输入真实姓名");
        if (!r.p("idcard").isEmpty() && !r.p("idcard").matches("\\d{17}[\\dXx]")) throw new StandIn.Fail("请输入正确的身份证号");
        if (!r.p("CompanyName").isEmpty() && r.p("yingyezhizhao").isEmpty()) throw new StandIn.Fail("请上传营业执照");
        Map<String, Object> q = st().find("qualifications", "userid", u.get("id"));
        if (q == null) {
            q = kv("id", st().nextId("qualifications"), "userid", u.get("id"));
            st().table("qualifications").add(q);
        }
        if (Store.l(q, "status") == 1 && q.containsKey("zizhi")) throw new StandIn.Fail("认证已通过，无需重复提交");
        Map<String, Object> z = map(q.get("zizhi"));
        for (String k : PAPER_KEYS) if (!r.p(k).isEmpty()) z.put(k, r.p(k));
        q.put("zizhi", z);
        if (!r.p("cardno").isEmpty()) {
            q.put("bank", kv("name", r.p("realname"), "cardno", r.p("cardno"), "bankId", (long) r.i("bankId", 0), "mybankid", (long) r.i("mybankid", 0),
                    "address", r.p("address"), "areacode", r.p("areacode"), "regionid", (long) r.i("areacode", 0)));
        }
        q.put("status", 0L);
        q.put("updatetime", Store.now());
        throw ok("提交成功，请等待审核");
    }

    static final String[] TEA_PAPERS = {"BrandBook", "StorePhoto", "FinishedTea", "InteriorPhotos", "SignPhoto", "FoodLicense",
            "TeaWorkshop", "TeaGarden", "Certificate", "Enterprise"};

    /** GetAuthentication: the shop's tea certification request (UApproveBean); Status -1 when there is none. */
    private static Object teaCertification(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> a = st().find("teacerts", "userid", u.get("id"));
        Map<String, Object> all = new LinkedHashMap<>();
        Map<String, Object> pics = a == null ? new LinkedHashMap<>() : map(Json.parse(Store.s(a, "pics").isEmpty() ? "{}" : Store.s(a, "pics")));
        for (String k : TEA_PAPERS) all.put(k, pics.get(k) instanceof List ? pics.get(k) : new ArrayList<>());
        if (a == null) return kv("ID", 0L, "UserId", u.get("id"), "Status", -1L, "allpic", all, "isdel", false);
        return kv("ID", a.get("id"), "UserId", a.get("userid"), "ShopId", a.get("shopid"), "Status", a.get("status"),
                "AuthenticationType", a.get("type"), "BrandName", a.get("brand"), "EnterpriseName", a.get("enterprise"),
                "Area", Store.l(a, "region"), "Province", 0L, "City", 0L, "BrandId", 0L, "PicurlJson", a.get("pics"), "allpic", all,
                "Addtime", a.get("addtime"), "UpdateTime", a.get("updatetime"), "Memo", "", "isdel", false);
    }

    /** AddAuthentication: a tea certification request of the caller's shop (goes under review). */
    private static Object saveTeaCertification(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> s = UserActions.shopOf(u);
        if (s == null) throw new StandIn.Fail("您还没有店铺");
        if (r.p("AuthenticationType").isEmpty()) throw new StandIn.Fail("请选择认证类型");
        Map<String, Object> pics = map(Json.parse(r.p("PicurlJson").isEmpty() ? "{}" : r.p("PicurlJson")));
        if (pics.isEmpty()) throw new StandIn.Fail("请上传认证资料");
        Map<String, Object> a = st().find("teacerts", "userid", u.get("id"));
        if (a == null) {
            a = kv("id", st().nextId("teacerts"), "userid", u.get("id"), "addtime", Store.now());
            st().table("teacerts").add(a);
        }
        a.put("shopid", s.get("ShopId"));
        a.put("type", (long) r.i("AuthenticationType", 0));
        a.put("brand", r.p("BrandName"));
        a.put("enterprise", r.p("EnterpriseName"));
        a.put("region", (long) r.i("reagion_id", 0));
        a.put("pics", r.p("PicurlJson"));
        a.put("status", 0L);
        a.put("updatetime", Store.now());
        throw ok("提交成功，请等待审核");
    }

    /** getattrnamelist: spec names already used by shops, for picking a new spec's name. */
    private static Object specNames() {
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        for (Map<String, Object> g : st().table("specgroups")) names.add(Store.s(g, "name"));
        List<Object> out = new ArrayList<>();
        for (String n : names) out.add(kv("name", n));
        return out;
    }
}
