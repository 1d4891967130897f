// Back-end stand-in (stubs/server): the buyer's actions around the cart, checkout and orders that
// ShopActions does not hold - pay methods, recommendations, shop coupons taken at checkout, address
// recognition, buy again, change an order's address, logistics - plus the buyer data they start
// with (a second buyer with an address, so tests of the buying screens have a user of their own).
// Every answer is computed from the store and the request.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BuyActions {

    static void register() {
        seed();
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        a.put("getpaymentlist", r -> payMethods());
        a.put("getcartrecommendproducts", BuyActions::cartRecommend);
        a.put("orderrecommendproducts", BuyActions::orderRecommend);
        a.put("getcouponmore", BuyActions::takeCoupons);
        a.put("getshopcoupon", BuyActions::takeShopCoupon);
        a.put("addressidentify", BuyActions::identifyAddress);
        a.put("additionaltocart", BuyActions::buyAgain);
        a.put("updateconsignee", BuyActions::changeConsignee);
        a.put("express_detail", BuyActions::expressDetail);
    }

    static Store st() {
        return StandIn.store;
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A reply of code 0 whose message the screen shows (thrown like a refusal, with no data). */
    static StandIn.Fail done(String msg) {
        return new StandIn.Fail(0, msg);
    }

    /** The buyer data the seed does not hold: user 4 with a default address, and the pay methods. */
    private static void seed() {
        if (st().find("users", "id", 4) == null) {
            st().table("users").add(row("id", 4L, "mobile", "13800000004", "user_name", "buyer4", "nickname", "买家四",
                    "password", "123456", "head_url", "https://img-cdn.example/seed/head1.png", "user_rank", 1L,
                    "rank_points", 500L, "money", 0.0, "sex", "女", "birthday", "1995-06-06", "shopid", 0L,
                    "iscanupdateusername", true, "newcoupon", false));
            st().table("addresses").add(row("id", st().nextId("addresses"), "userid", 4L, "consignee", "李四",
                    "mobile", "13900000004", "province_id", 330000L, "province", "浙江省", "city_id", 330100L,
                    "city", "杭州市", "district_id", 330102L, "district", "上城区", "address", "解放路8号", "isdefault", true));
        }
        if (st().table("paymethods").isEmpty()) {
            st().table("paymethods").add(row("id", 1L, "dllName", "Alipay_Instant", "name", "支付宝"));
            st().table("paymethods").add(row("id", 2L, "dllName", "WeixinV3", "name", "微信支付"));
        }
    }

    /** getpaymentlist: the pay methods the cashier offers, in order (PayListBean). */
    private static Object payMethods() {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : st().table("paymethods")) out.add(row("dllName", m.get("dllName"), "name", m.get("name")));
        return out;
    }

    /** One page of product cards (RecommendBean): recommended products first, then by views. */
    private static Map<String, Object> recommendPage(List<Map<String, Object>> rows, StandIn.Req r) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort((x, y) -> Store.b(x, "isrecommend") != Store.b(y, "isrecommend")
                ? (Store.b(x, "isrecommend") ? -1 : 1) : Long.compare(Store.l(y, "hits"), Store.l(x, "hits")));
        return ShopActions.page(sorted, r);
    }

    /** getcartrecommendproducts: products the user has not put in the cart. */
    private static Object cartRecommend(StandIn.Req r) {
        String uid = r.uid();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.all()) {
            boolean inCart = false;
            for (Map<String, Object> c : st().where("cart", "userid", uid)) inCart |= Store.same(c.get("productid"), p.get("id"));
            if (!inCart) rows.add(p);
        }
        return recommendPage(rows, r);
    }

    /** orderrecommendproducts: other products of the order's shops, then the rest. */
    private static Object orderRecommend(StandIn.Req r) {
        List<Map<String, Object>> orders = ShopActions.ordersBy(r.p("orderid", "order_id"));
        List<Object> inOrder = new ArrayList<>();
        List<Object> shops = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            shops.add(Store.text(o.get("shopid")));
            for (Object it : (List<?>) o.get("items")) inOrder.add(Store.text(((Map<?, ?>) it).get("productid")));
        }
        List<Map<String, Object>> same = new ArrayList<>(), rest = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.all()) {
            if (inOrder.contains(Store.text(p.get("id")))) continue;
            (shops.contains(Store.text(p.get("shopid"))) ? same : rest).add(p);
        }
        same.addAll(rest);
        return ShopActions.page(same, r);
    }

    /** Whether the user holds an unused coupon of this kind. */
    static boolean holds(Object userId, Object couponId) {
        for (Map<String, Object> uc : st().where("usercoupons", "userid", userId)) {
            if (Store.same(uc.get("couponid"), couponId) && !Store.b(uc, "used")) return true;
        }
        return false;
    }

    /** getcouponmore: the cart's checkout takes the chosen shop coupons (CouponIds, comma-separated) for the user. */
    private static Object takeCoupons(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        for (String id : r.p("CouponIds", "couponids").split(",")) {
            if (id.trim().isEmpty()) continue;
            Map<String, Object> c = st().find("coupons", "id", id.trim());
            if (c == null) throw new StandIn.Fail("优惠券不存在");
            if (!holds(u.get("id"), c.get("id"))) ShopActions.giveCoupon(u.get("id"), c);
        }
        return new LinkedHashMap<>();
    }

    /** getshopcoupon: the user takes one shop coupon (one of each kind at a time). */
    private static Object takeShopCoupon(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> c = st().find("coupons", "id", r.p("CouponId", "couponid", "couponId"));
        if (c == null) throw new StandIn.Fail("优惠券不存在");
        if (holds(u.get("id"), c.get("id"))) throw new StandIn.Fail("您已领取过该优惠券");
        long taken = 0;
        for (Map<String, Object> uc : st().where("usercoupons", "couponid", c.get("id"))) taken++;
        if (taken >= Store.l(c, "total")) throw new StandIn.Fail("优惠券已领完");
        ShopActions.giveCoupon(u.get("id"), c);
        throw done("领取成功");
    }

    /**
     * addressidentify: splits a pasted address into person, phone, region (matched against the
     * region table, province to district) and the detail after it (AutoMaticAddressBean).
     */
    private static Object identifyAddress(StandIn.Req r) {
        String text = r.p("text").trim();
        Matcher phone = Pattern.compile("1\\d{10}").matcher(text);
        if (!phone.find()) throw new StandIn.Fail("未识别到手机号");
        String rest = (text.substring(0, phone.start()) + " " + text.substring(phone.end())).replaceAll("[,，;；:：]", " ");
        Map<String, Object> province = null, city = null, county = null;
        int end = -1;
        Object parent = 0L;
        for (int level = 0; level < 3; level++) {
            Map<String, Object> found = null;
            int at = -1;
            for (Map<String, Object> g : st().where("regions", "parentid", parent)) {
                String name = Store.s(g, "name");
                int i = rest.indexOf(name);
                if (i < 0 && name.length() > 2) i = rest.indexOf(name.substring(0, name.length() - 1));
                if (i >= 0 && (found == null || i < at)) {
                    found = g;
                    at = i;
                }
            }
            if (found == null) break;
            String name = Store.s(found, "name");
            int len = rest.startsWith(name, at) ? name.length() : name.length() - 1;
            end = Math.max(end, at + len);
            if (level == 0) province = found;
            else if (level == 1) city = found;
            else county = found;
            parent = found.get("id");
        }
        if (province == null) throw new StandIn.Fail("未识别到省市区");
        String before = rest.substring(0, rest.indexOf(Store.s(province, "name").substring(0, 2))).trim();
        String detail = rest.substring(end).trim();
        String person = before;
        if (person.isEmpty()) {
            String[] words = detail.split("\\s+");
            person = words.length > 1 ? words[words.length - 1] : "";
            if (!person.isEmpty()) detail = detail.substring(0, detail.length() - person.length()).trim();
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("person", person);
        d.put("phonenum", phone.group());
        d.put("province", Store.s(province, "name"));
        d.put("city", Store.s(city, "name"));
        d.put("county", Store.s(county, "name"));
        d.put("detail", detail);
        d.put("provinceid", Store.l(province, "id"));
        d.put("cityid", Store.l(city, "id"));
        d.put("countyid", Store.l(county, "id"));
        return d;
    }

    /** The caller's own order named by orderid (or order number). */
    static Map<String, Object> ownOrder(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        for (Map<String, Object> o : ShopActions.ordersBy(r.p("orderid", "order_id", "id", "ordersn"))) {
            if (Store.same(o.get("userid"), u.get("id"))) return o;
        }
        throw new StandIn.Fail("订单不存在");
    }

    /** additionaltocart: puts the order's items back into the cart (buy again). */
    private static Object buyAgain(StandIn.Req r) {
        Map<String, Object> o = ownOrder(r);
        int added = 0;
        for (Object x : (List<?>) o.get("items")) {
            Map<?, ?> it = (Map<?, ?>) x;
            Map<String, Object> p = st().find("products", "id", it.get("productid"));
            if (p == null) continue;
            Map<String, Object> k;
            try {
                k = ShopActions.sku(p, Store.text(it.get("skuid")));
            } catch (StandIn.Fail f) {
                continue;
            }
            if (Store.l(k, "storage") < 1) continue;
            Map<String, Object> c = null;
            for (Map<String, Object> row : st().where("cart", "userid", o.get("userid"))) {
                if (!Store.b(row, "buynow") && Store.same(row.get("skuid"), k.get("id")) && Store.same(row.get("productid"), p.get("id"))) c = row;
            }
            if (c == null) {
                c = row("id", st().nextId("cart"), "userid", o.get("userid"), "productid", p.get("id"), "skuid", k.get("id"),
                        "num", 0L, "buynow", false, "addtime", Store.now());
                st().table("cart").add(c);
            }
            c.put("num", Math.min(Store.l(k, "storage"), Store.l(c, "num") + Store.l(it, "num")));
            added++;
        }
        if (added == 0) throw new StandIn.Fail("商品已下架或库存不足");
        throw done("已加入购物车");
    }

    /** updateconsignee: an order not yet shipped gets another of the user's addresses. */
    private static Object changeConsignee(StandIn.Req r) {
        Map<String, Object> o = ownOrder(r);
        long s = Store.l(o, "status");
        if (s != ShopActions.UNPAID && s != ShopActions.PAID) throw new StandIn.Fail("订单已发货，不能修改地址");
        Map<String, Object> a = st().find("addresses", "id", r.p("addressid", "address_id"));
        if (a == null || !Store.same(a.get("userid"), o.get("userid"))) throw new StandIn.Fail("地址不存在");
        o.put("consignee", a.get("consignee"));
        o.put("mobile", a.get("mobile"));
        o.put("areaname", ShopActions.addressOut(a).get("areaname"));
        o.put("address", a.get("address"));
        throw done("修改成功");
    }

    /**
     * express_detail: the shipment of an order (as the seller's SaveOrderTXN recorded it on the
     * order) or of an after-sale parcel with that number: courier, number, receiver's address and
     * the trace from the order's times, newest first (LogisticsModel).
     */
    private static Object expressDetail(StandIn.Req r) {
        String track = r.p("tracknum");
        Map<String, Object> o = null;
        for (Map<String, Object> x : ShopActions.ordersBy(r.p("orderid", "order_id"))) o = x;
        if (o == null && !track.isEmpty()) o = st().find("orders", "tracknum", track);
        String code, name, no, address;
        List<Object[]> steps = new ArrayList<>();
        if (o != null && !Store.s(o, "tracknum").isEmpty()) {
            code = Store.s(o, "shipping");
            name = Store.s(o, "shipping_name");
            no = Store.s(o, "tracknum");
            address = Store.s(o, "areaname") + " " + Store.s(o, "address");
            steps.add(new Object[]{Store.s(o, "shiptime"), "【" + name + "】已揽收，运单号 " + no});
            if (!Store.s(o, "recivetime").isEmpty()) steps.add(new Object[]{Store.s(o, "recivetime"), "已签收，签收人：" + Store.s(o, "consignee")});
        } else {
            Map<String, Object> af = track.isEmpty() ? null : st().find("aforders", "kuaidino", track);
            if (af == null) throw new StandIn.Fail("暂无物流信息");
            code = Store.s(af, "kuaidicode");
            name = Store.s(af, "kuaidicompany");
            no = track;
            address = Store.s(af, "return_address");
            steps.add(new Object[]{Store.s(af, "sendtime"), "【" + name + "】已揽收，运单号 " + no});
        }
        Map<String, Object> e = st().find("expresses", "code", code);
        if (e == null) e = st().find("expresses", "name", name);
        List<Object> traces = new ArrayList<>();
        for (int i = steps.size() - 1; i >= 0; i--) traces.add(row("AcceptTime", steps.get(i)[0], "AcceptStation", steps.get(i)[1]));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("address", address.trim());
        d.put("tracknum", no);
        d.put("info", row("ExpressCode", code, "ExpressName", name, "ID", e == null ? 0 : e.get("id"), "IsApprove", true,
                "PicUrl", Store.s(e, "picurl"), "Tel", Store.s(e, "tel")));
        d.put("express", row("EBusinessID", "", "LogisticCode", no, "ShipperCode", code, "State", steps.size() > 1 ? "3" : "2",
                "Success", true, "Reason", null, "RouteMapUrl", "", "Traces", traces));
        return d;
    }
}
