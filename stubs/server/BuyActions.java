// Back-end stand-in (stubs/server): the buyer's actions that ShopActions does not hold - pay methods,
// recommendations, coupons (taken at checkout, in the coupon centre, the user's lists), address
// recognition, buy again, an order's address, logistics, points (sign-in, record, mall, exchange),
// achievements, red-packet records and the shared red packet, reviews, feedback, after-sale
// requests, group buying, bargaining and the month-card page - plus the buyer data they start with
// (user 4 with an address, pay methods, points items, group buys, bargains). Every answer is
// computed from the store and the request.

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

        a.put("getusercoupons", BuyActions::userCouponsByShop);
        a.put("getnewusercoupons", BuyActions::userCoupons);
        a.put("getcouponhome", BuyActions::couponCentre);
        a.put("getliquan", BuyActions::takePlatformCoupon);
        a.put("getmscoupon", BuyActions::takePlatformCoupon);

        a.put("getuserpointsinfo", BuyActions::pointsInfo);
        a.put("qiandao", BuyActions::signIn);
        a.put("getuserpointslog", BuyActions::pointsLog);
        StandIn.Action shopPoints = a.get("getpointsproducts");
        a.put("getpointsproducts", r -> shopPoints != null && r.p("userid").isEmpty() && !r.p("shopid").isEmpty() ? shopPoints.run(r) : pointsProducts(r));
        a.put("getpoiontsshipfee", BuyActions::pointsShipFee);
        a.put("orderpoiontssubmit", BuyActions::pointsOrder);
        a.put("getchengjiulist", BuyActions::achievements);
        a.put("gethongbaolog", r -> redPacketLog(r, true));
        a.put("gethongbaopaylog", r -> redPacketLog(r, false));

        a.put("getcommentsgoods", BuyActions::toReview);
        a.put("addcomments", BuyActions::review);
        a.put("mycomments", BuyActions::myReviews);
        a.put("getafamount", r -> {
            Map<String, Object>[] oi = itemOf(UserActions.needUser(r), r.p("itemid", "item_id"));
            return String.format("%.2f", refundable(oi[1], oi[0]));
        });
        a.put("cancelorderitempaied", r -> applyAfterSale(r, 1));
        a.put("shouhoushenqing", r -> applyAfterSale(r, r.i("ordertype", 3) == 2 ? 2 : 3));
        a.put("useraforders", BuyActions::afterSales);
        a.put("getaforderdetail", BuyActions::afterSaleDetail);
        a.put("getaforderlog", BuyActions::afterSaleLog);
        a.put("cancleafo", BuyActions::cancelAfterSale);
        a.put("deluseraforders", BuyActions::deleteAfterSale);
        a.put("jijian_customer", BuyActions::sendBack);
        a.put("getpintuanproducts", r -> activityProducts(r, "pintuans"));
        a.put("getbaokuanproducts", r -> activityProducts(r, ""));
        a.put("getbargainingproducts", r -> activityProducts(r, "bargains"));
        a.put("getpintuanordersubmitinfo", BuyActions::activityPreview);
        a.put("pintuanordersubmit", r -> activityOrder(r, false));
        a.put("bargainingordersubmit", r -> activityOrder(r, true));
        a.put("pintuandetail", BuyActions::groupDetail);
        a.put("bargainingsharedetail", BuyActions::bargain);
        a.put("getbargainingpparticipate", BuyActions::myBargains);
        a.put("getsharehbinfo", BuyActions::shareRedPacket);
        a.put("opensharehb", BuyActions::openShareRedPacket);
        a.put("sharehbraply", BuyActions::cashRedPacket);
        a.put("gethbuserinfo", BuyActions::shareRedPacketOwner);
        a.put("sharehbzhuli", BuyActions::helpShareRedPacket);
        a.put("getyuekapage", BuyActions::monthCard);
        StandIn.Action categories = a.get("getcategorylist");
        a.putIfAbsent("getactivitycategorylist", categories);
        a.put("getpintuanrecommendproducts", r -> recommendList("pintuans"));
        a.put("getbaokuanrecommendproducts", r -> recommendList(""));
        a.put("addfeedback", r -> feedback(r, ""));
        a.put("addproductfeedback", r -> feedback(r, r.p("prid")));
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
                    "iscanupdateusername", true, "newcoupon", false, "addtime", "2024-03-01 09:00:00"));
            st().table("hongbaolog").add(row("id", st().nextId("hongbaolog"), "userid", 4L, "amount", 5.0, "change_desc", "每日红包",
                    "addtime", "2024-03-01 10:00:00"));
            st().table("addresses").add(row("id", st().nextId("addresses"), "userid", 4L, "consignee", "李四",
                    "mobile", "13900000004", "province_id", 330000L, "province", "浙江省", "city_id", 330100L,
                    "city", "杭州市", "district_id", 330102L, "district", "上城区", "address", "解放路8号", "isdefault", true));
        }
        if (st().table("pointsproducts").isEmpty()) {
            // points-mall items: a product (in no group buy or bargain) for integral points a yuan of its
            // price, as the product page counts them (plus cash, if any)
            st().table("pointsproducts").add(row("id", 1L, "productid", 101L, "skuid", 1011L, "integral", 2L, "cash", 0.0, "cid", 1L));
            st().table("pointsproducts").add(row("id", 2L, "productid", 102L, "skuid", 1020L, "integral", 1L, "cash", 5.0, "cid", 1L));
        }
        if (st().table("pintuans").isEmpty()) {
            // group buys: the group price and how many buyers make a group, within hours
            st().table("pintuans").add(row("id", 1L, "productid", 103L, "price", 99.0, "people", 2L, "hours", 24L));
            st().table("pintuans").add(row("id", 2L, "productid", 202L, "price", 68.0, "people", 3L, "hours", 24L));
        }
        if (st().table("bargains").isEmpty()) {
            // bargains: the lowest price and how many friends' cuts reach it (the starter cuts first)
            st().table("bargains").add(row("id", 1L, "productid", 201L, "floor", 9.9, "helpers", 3L, "hours", 24L));
        }
        if (st().table("pointtasks").isEmpty()) {
            st().table("pointtasks").add(row("id", 1L, "title", "每日签到", "desc", "每天签到领积分", "url", "yg://qiandao"));
            st().table("pointtasks").add(row("id", 2L, "title", "购物得积分", "desc", "每消费1元得1积分", "url", "yg://home"));
            st().table("pointtasks").add(row("id", 3L, "title", "评价晒单", "desc", "评价一件商品得5积分", "url", "yg://orders_5"));
        }
        if (st().find("coupons", "title", "平台满减券") == null) {
            st().table("coupons").add(row("id", st().nextId("coupons"), "shopid", 0L, "title", "平台满减券", "amount", 15.0, "minamount", 150.0,
                    "startdate", "2024-01-01", "enddate", "2099-12-31", "total", 1000L, "newuser", false));
        }
        if (st().table("sharehbs").isEmpty()) {
            // a red packet another buyer filled and cashed (the cashed list scrolls on the page)
            st().table("sharehbs").add(row("id", 1L, "userid", 1L, "amount", SHARE_HB_AMOUNT, "cur_amount", SHARE_HB_AMOUNT,
                    "helpers", new ArrayList<>(), "addtime", "2024-03-01 10:00:00", "endtime", "2024-03-02 10:00:00",
                    "pay_status", 1L, "tixian_time", "2024-03-01 18:00:00"));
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
            steps.addAll(afTrace(af));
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

    /** The trace of the parcel a buyer sent back, oldest first. */
    static List<Object[]> afTrace(Map<String, Object> af) {
        List<Object[]> steps = new ArrayList<>();
        if (!Store.s(af, "kuaidino").isEmpty()) {
            steps.add(new Object[]{Store.s(af, "sendtime"), "【" + Store.s(af, "kuaidicompany") + "】已揽收，运单号 " + Store.s(af, "kuaidino")});
        }
        return steps;
    }

    // ---- coupons ----

    /** A user's coupon (usercoupons row) with its kind, as the coupon lists read it. */
    private static Map<String, Object> userCoupon(Map<String, Object> uc, Map<String, Object> c) {
        Map<String, Object> s = ShopActions.shop(c.get("shopid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", uc.get("id"));
        m.put("CouponId", c.get("id"));
        m.put("CouponId1", c.get("id"));
        m.put("userid", uc.get("userid"));
        m.put("shopid", c.get("shopid"));
        m.put("ShopNo", Store.s(s, "ShopNo"));
        m.put("ShopName", s == null ? "平台" : Store.s(s, "ShopName"));
        m.put("name", c.get("title"));
        m.put("title", c.get("title"));
        m.put("price", (long) Store.d(c, "amount"));
        m.put("minusprice", Store.d(c, "minamount"));
        m.put("begintime", Store.s(c, "startdate") + " 00:00:00");
        m.put("endtime", Store.s(c, "enddate") + " 23:59:59");
        m.put("num", 1);
        m.put("limitnum", 1);
        m.put("picurl", s == null ? "" : Store.s(s, "picurl"));
        m.put("isused", Store.b(uc, "used") ? "1" : "0");
        m.put("isdel", "0");
        m.put("isactive", "1");
        m.put("ordersn", Store.s(uc, "ordersn"));
        m.put("updatetime", uc.get("gettime"));
        m.put("tips", Store.d(c, "minamount") > 0 ? "满" + Store.text(c.get("minamount")) + "可用" : "无门槛");
        m.put("ishomeshow", false);
        return m;
    }

    static boolean expired(Map<String, Object> c) {
        return Store.s(c, "enddate").compareTo(Store.now().substring(0, 10)) < 0;
    }

    /** getusercoupons: the user's unused coupons, grouped by shop (UserCouponListBean). */
    @SuppressWarnings("unchecked")
    private static Object userCouponsByShop(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
        for (Map<String, Object> uc : st().where("usercoupons", "userid", u.get("id"))) {
            Map<String, Object> c = st().find("coupons", "id", uc.get("couponid"));
            if (c == null || Store.b(uc, "used") || expired(c)) continue;
            String sid = Store.text(c.get("shopid"));
            Map<String, Object> g = shops.get(sid);
            if (g == null) {
                Map<String, Object> s = ShopActions.shop(c.get("shopid"));
                g = row("shopid", c.get("shopid"), "shopname", s == null ? "平台券" : Store.s(s, "ShopName"), "shopno", Store.s(s, "ShopNo"),
                        "picurl", Store.s(s, "picurl"), "list", new ArrayList<>());
                shops.put(sid, g);
            }
            ((List<Object>) g.get("list")).add(userCoupon(uc, c));
        }
        return new ArrayList<>(shops.values());
    }

    /** getnewusercoupons: the user's coupons of a kind - type 1 used, 2 expired, otherwise usable. */
    private static Object userCoupons(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        String type = r.p("type");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> uc : st().where("usercoupons", "userid", u.get("id"))) {
            Map<String, Object> c = st().find("coupons", "id", uc.get("couponid"));
            if (c == null) continue;
            boolean used = Store.b(uc, "used"), old = !used && expired(c);
            if (type.equals("1") ? used : type.equals("2") ? old : !used && !old) out.add(userCoupon(uc, c));
        }
        return out;
    }

    /** getcouponhome: the platform coupons to take (coupon centre), with how many the user holds. */
    private static Object couponCentre(StandIn.Req r) {
        String uid = r.uid();
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : st().where("coupons", "shopid", 0)) {
            if (Store.b(c, "newuser") || expired(c)) continue;
            long mine = 0;
            for (Map<String, Object> uc : st().where("usercoupons", "userid", uid)) if (Store.same(uc.get("couponid"), c.get("id"))) mine++;
            list.add(row("id", c.get("id"), "amount", c.get("amount"), "orderamount", c.get("minamount"), "days", daysLeft(c), "lingqunum", mine));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("liquan", list);
        d.put("ms", false);
        d.put("myms", 0);
        d.put("time", Store.now());
        d.put("endtime", "");
        d.put("model", null);
        return d;
    }

    private static long daysLeft(Map<String, Object> c) {
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
            return Math.max(0, (f.parse(Store.s(c, "enddate")).getTime() - System.currentTimeMillis()) / 86400000L);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** getliquan / getmscoupon: the user takes a platform coupon (id). */
    private static Object takePlatformCoupon(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> c = st().find("coupons", "id", r.p("id", "couponid"));
        if (c == null || expired(c)) throw new StandIn.Fail("优惠券不存在");
        if (holds(u.get("id"), c.get("id"))) throw new StandIn.Fail("您已领取过该优惠券");
        ShopActions.giveCoupon(u.get("id"), c);
        throw done("领取成功");
    }

    // ---- points ----

    static void points(Map<String, Object> u, long delta, int kind, String why) {
        u.put("rank_points", Store.l(u, "rank_points") + delta);
        st().table("pointslog").add(row("id", st().nextId("pointslog"), "userid", u.get("id"), "kind", (long) kind,
                "rank_points", delta, "user_money", 0.0, "change_desc", why, "change_time", Store.now()));
    }

    private static List<String> signDays(Object userId) {
        List<String> days = new ArrayList<>();
        for (Map<String, Object> l : st().where("pointslog", "userid", userId)) {
            if (Store.l(l, "kind") == 1) days.add(Store.s(l, "change_time").substring(0, 10));
        }
        return days;
    }

    /** Days signed in a row, up to today (or yesterday when today is not signed yet). */
    private static int streak(Object userId) {
        List<String> days = signDays(userId);
        java.util.Calendar cal = java.util.Calendar.getInstance();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        if (!days.contains(f.format(cal.getTime()))) cal.add(java.util.Calendar.DATE, -1);
        int n = 0;
        while (days.contains(f.format(cal.getTime()))) {
            n++;
            cal.add(java.util.Calendar.DATE, -1);
        }
        return n;
    }

    private static boolean signedToday(Object userId) {
        return signDays(userId).contains(Store.now().substring(0, 10));
    }

    /** getuserpointsinfo: points, sign-in state, the tasks, and the user's order figures (IntegralInfoBean). */
    private static Object pointsInfo(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        long count = 0, todayCount = 0;
        double amount = 0;
        for (Map<String, Object> o : st().where("orders", "userid", u.get("id"))) {
            long s = Store.l(o, "status");
            if (s == ShopActions.UNPAID || s == ShopActions.CANCELLED) continue;
            count++;
            amount += Store.d(o, "amount");
            if (Store.s(o, "addtime").startsWith(Store.now().substring(0, 10))) todayCount++;
        }
        List<Object> tasks = new ArrayList<>();
        for (Map<String, Object> t : st().table("pointtasks")) tasks.add(row("title", t.get("title"), "desc", t.get("desc"), "url", t.get("url"), "picurl", ""));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("rank_points", Store.l(u, "rank_points"));
        d.put("qiandao_days", streak(u.get("id")));
        d.put("today", signedToday(u.get("id")) ? 1 : 0);
        d.put("points_url", Store.s(st().obj("settings"), "wapurl"));
        d.put("renwu", tasks);
        // days since the user registered (0 for a user with no registration time); the achievement
        // value: the 5 each sign-in gives before its streak bonus, as the achievements screen adds it
        String reg = Store.s(u, "addtime");
        d.put("reg_days", reg.isEmpty() ? 0 : java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(reg.substring(0, 10)), java.time.LocalDate.now()));
        d.put("chengjiu", 5 * signDays(u.get("id")).size());
        d.put("order_amount", amount);
        d.put("order_count", count);
        d.put("today_order_count", todayCount);
        return d;
    }

    /** qiandao: one sign-in a day; 5 points, 1 more for each day in a row before it (at most 10). data: the points given. */
    private static Object signIn(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        if (signedToday(u.get("id"))) throw new StandIn.Fail("今天已经签到过了");
        long given = Math.min(10, 5 + streak(u.get("id")));
        points(u, given, 1, "签到");
        return given;
    }

    /** getuserpointslog: the points record (kind 0 all, otherwise that kind), newest first, with the header figures. */
    private static Object pointsLog(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        String kind = r.p("kind");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : st().where("pointslog", "userid", u.get("id"))) {
            if (kind.isEmpty() || kind.equals("0") || Store.same(l.get("kind"), kind)) rows.add(l);
        }
        rows = ShopActions.sorted(rows, "id", true);
        int page = Math.max(1, r.i("pageIndex", 1)), size = Math.max(1, r.i("pageSize", 10));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> l = rows.get(i);
            list.add(row("change_desc", l.get("change_desc"), "change_time", l.get("change_time"), "kind", l.get("kind"),
                    "rank_points", l.get("rank_points"), "user_money", l.get("user_money")));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", row("qiandao_days", streak(u.get("id")), "rank_points", Store.l(u, "rank_points"),
                "today", signedToday(u.get("id")) ? 1 : 0, "user_money", Store.d(u, "money")));
        d.put("list", list);
        return d;
    }

    /** getpointsproducts: the points mall - by category (pid), keyword and points range, sorted by points or sales. */
    private static Object pointsProducts(StandIn.Req r) {
        String pid = r.p("pid"), key = r.p("keyword");
        long min = r.i("min", 0), max = r.i("max", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> x : st().table("pointsproducts")) {
            Map<String, Object> p = st().find("products", "id", x.get("productid"));
            if (p == null) continue;
            Map<String, Object> cat = st().find("categories", "id", p.get("cid"));
            boolean inCat = pid.isEmpty() || pid.equals("0") || Store.same(p.get("cid"), pid) || (cat != null && Store.same(cat.get("parentid"), pid));
            long pts = itemPoints(x, ShopActions.sku(p, Store.text(x.get("skuid"))));
            if (inCat && (key.isEmpty() || Store.s(p, "name").contains(key)) && pts >= min && (max == 0 || pts <= max)) {
                Map<String, Object> m = new LinkedHashMap<>(x);
                m.put("points", pts);
                m.put("sales", p.get("sales"));
                rows.add(m);
            }
        }
        String orders = r.p("ordersid", "orders");
        if (!orders.isEmpty() && !orders.equals("0")) rows = ShopActions.sorted(rows, orders.equals("1") ? "sales" : "points", r.p("orders").equals("desc"));
        int page = Math.max(1, r.i("pageindex", 1)), size = Math.max(1, r.i("pagesize", 10));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> x = rows.get(i);
            Map<String, Object> p = ShopActions.product(x.get("productid"));
            Map<String, Object> m = ShopActions.card(p);
            m.put("productid", p.get("id"));
            m.put("points", Store.text(x.get("points")));
            m.put("activityprice", x.get("cash"));
            m.put("activityId", x.get("id"));
            m.put("isonsale", "1");
            m.put("isdel", "0");
            list.add(m);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("curnum", page);
        d.put("pages", (rows.size() + size - 1) / size);
        d.put("rank_points", Store.l(UserActions.user(r.uid()), "rank_points"));
        d.put("title", null);
        d.put("list", list);
        return d;
    }

    /** The points a points-mall item asks for the SKU: its price times the item's integral. */
    static long itemPoints(Map<String, Object> item, Map<String, Object> sku) {
        return Math.round(Store.d(sku, "price") * Store.l(item, "integral"));
    }

    static Map<String, Object> pointsItem(String productId) {
        Map<String, Object> x = st().find("pointsproducts", "productid", productId);
        if (x == null) throw new StandIn.Fail("该商品不能积分兑换");
        return x;
    }

    /** getpoiontsshipfee: the shipping fee of a points item to the address (the product's fee). */
    private static Object pointsShipFee(StandIn.Req r) {
        UserActions.needUser(r);
        pointsItem(r.p("prid"));
        return Store.d(ShopActions.product(r.p("prid")), "shipping_fee");
    }

    /**
     * orderpoiontssubmit: exchanges points for a product - the points are taken now; what is left
     * to pay is the item's cash part plus shipping. An order with nothing to pay is paid already.
     */
    private static Object pointsOrder(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> x = pointsItem(r.p("prdid"));
        Map<String, Object> p = ShopActions.product(x.get("productid"));
        Map<String, Object> k = ShopActions.sku(p, r.p("good_id").isEmpty() ? Store.text(x.get("skuid")) : r.p("good_id"));
        Map<String, Object> a = st().find("addresses", "id", r.p("address_id"));
        if (a == null || !Store.same(a.get("userid"), u.get("id"))) throw new StandIn.Fail("请填写收货地址");
        if (Store.l(k, "storage") < 1) throw new StandIn.Fail("库存不足");
        long need = itemPoints(x, k);
        if (Store.l(u, "rank_points") < need) throw new StandIn.Fail("积分不足");
        points(u, -need, 2, "积分兑换 " + Store.s(p, "name"));
        k.put("storage", Store.l(k, "storage") - 1);
        p.put("storage", Store.l(p, "storage") - 1);
        double fee = Store.d(p, "shipping_fee"), amount = Store.d(x, "cash") + fee;
        Map<String, Object> item = row("item_id", st().nextId("orderitems"), "productid", p.get("id"), "skuid", k.get("id"), "name", p.get("name"),
                "picurl", p.get("picurl"), "attr", k.get("attr"), "price", x.get("cash"), "num", 1L, "points", need);
        st().table("orderitems").add(item);
        List<Object> items = new ArrayList<>();
        items.add(item);
        long id = st().nextId("orders");
        Map<String, Object> o = row("id", id, "ordersn", ShopActions.newSn("J"), "userid", u.get("id"), "shopid", p.get("shopid"),
                "status", (long) (amount == 0 ? ShopActions.PAID : ShopActions.UNPAID), "items", items, "goods_amount", Store.d(x, "cash"),
                "shipping_fee", fee, "coupon_price", 0.0, "amount", amount, "points", need, "remark", r.p("remark"),
                "consignee", a.get("consignee"), "mobile", a.get("mobile"), "areaname", ShopActions.addressOut(a).get("areaname"),
                "address", a.get("address"), "addtime", Store.now());
        o.put("paysn", o.get("ordersn"));
        if (amount == 0) o.put("paytime", Store.now());
        st().table("orders").add(o);
        return row("orderAmount", amount, "orderSn", o.get("ordersn"), "orderid", Store.text(id));
    }

    /** The achievements (type 0 all; 1 shopping, 2 sign-in, 3 reviews) with how far the user is. */
    private static List<Object> achievementsOf(Map<String, Object> u, int type) {
        long orders = 0, reviews = st().where("comments", "userid", u.get("id")).size();
        for (Map<String, Object> o : st().where("orders", "userid", u.get("id"))) {
            if (Store.l(o, "status") != ShopActions.UNPAID && Store.l(o, "status") != ShopActions.CANCELLED) orders++;
        }
        long signs = signDays(u.get("id")).size();
        Object[][] all = {{1, "初次下单", orders, 1L}, {1, "购物达人", orders, 10L}, {2, "签到新手", signs, 3L},
                {2, "签到一周", (long) streak(u.get("id")), 7L}, {3, "首次评价", reviews, 1L}, {3, "评价达人", reviews, 10L}};
        List<Object> out = new ArrayList<>();
        for (Object[] x : all) {
            if (type != 0 && type != (int) x[0]) continue;
            double pct = Math.min(100.0, Math.floor(100.0 * (long) x[2] / (long) x[3]));
            out.add(row("title", x[1], "picurl", "https://img-cdn.example/seed/life" + x[0] + ".png", "percent", pct));
        }
        return out;
    }

    /** getchengjiulist: the achievements of a type. */
    private static Object achievements(StandIn.Req r) {
        return achievementsOf(UserActions.needUser(r), r.i("type", 0));
    }

    /** gethongbaolog / gethongbaopaylog: red-packet money in (gains) or out (spent), with the balance. */
    private static Object redPacketLog(StandIn.Req r, boolean in) {
        Map<String, Object> u = UserActions.needUser(r);
        double balance = 0, sum = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> l : st().where("hongbaolog", "userid", u.get("id"))) {
            balance += Store.d(l, "amount");
            if (Store.d(l, "amount") > 0 == in) {
                rows.add(l);
                sum += Math.abs(Store.d(l, "amount"));
            }
        }
        rows = ShopActions.sorted(rows, "id", true);
        int page = Math.max(1, r.i("pageIndex", 1)), size = Math.max(1, r.i("pageSize", r.i("pageSizeBody", 10)));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> l = rows.get(i);
            list.add(row("addtime", l.get("addtime"), "amount", Math.abs(Store.d(l, "amount")), "change_desc", l.get("change_desc")));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("data", row("hb_money", balance, "amount", sum, "total", (long) rows.size()));
        d.put("list", list);
        return d;
    }

    // ---- reviews and feedback ----

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("items");
    }

    /** Whether an order holds an item whose name contains the words (the order search matches names as well as numbers). */
    static boolean hasItemNamed(Map<String, Object> o, String words) {
        for (Map<String, Object> it : items(o)) if (Store.s(it, "name").contains(words)) return true;
        return false;
    }

    /** getcommentsgoods: items of received orders still to review, and reviewed ones without a follow-up. */
    private static Object toReview(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Object> wait = new ArrayList<>(), more = new ArrayList<>();
        for (Map<String, Object> o : st().where("orders", "userid", u.get("id"))) {
            long s = Store.l(o, "status");
            if (s != ShopActions.RECEIVED && s != ShopActions.DONE) continue;
            Map<String, Object> shop = ShopActions.shop(o.get("shopid"));
            for (Map<String, Object> it : items(o)) {
                Map<String, Object> c = st().find("comments", "itemid", it.get("item_id"));
                Map<String, Object> m = row("commentid", c == null ? 0L : c.get("id"), "item_id", it.get("item_id"), "product_img", it.get("picurl"),
                        "productname", it.get("name"), "shopname", Store.s(shop, "ShopName"));
                if (c == null) wait.add(m);
                else if (Store.s(c, "content_sec").isEmpty()) {
                    m.put("content_sec", "");
                    more.add(m);
                }
            }
        }
        return row("waitcomments", wait, "waitmorecomments", more);
    }

    /**
     * addcomments: a review per item (comments: [{itemid, commentid, content_goods, rank_star, photo, video}]);
     * with a commentid it is the follow-up of that review. An order whose items are all reviewed is done.
     */
    @SuppressWarnings("unchecked")
    private static Object review(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Object parsed = Json.parse(r.p("comments").isEmpty() ? "[]" : r.p("comments"));
        if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) throw new StandIn.Fail("请填写评价");
        for (Object x : (List<Object>) parsed) {
            Map<String, Object> in = (Map<String, Object>) x;
            String text = Store.s(in, "content_goods").trim();
            if (text.isEmpty()) throw new StandIn.Fail("请填写评价内容");
            List<Object> pics = new ArrayList<>();
            if (in.get("photo") instanceof List) for (Object ph : (List<?>) in.get("photo")) pics.add(Store.s((Map<?, ?>) ph, "base64str"));
            if (Store.l(in, "commentid") > 0) {
                Map<String, Object> c = st().find("comments", "id", in.get("commentid"));
                if (c == null || !Store.same(c.get("userid"), u.get("id"))) throw new StandIn.Fail("评价不存在");
                c.put("content_sec", text);
                c.put("content_sec_pic", pics);
                continue;
            }
            Map<String, Object> order = null, item = null;
            for (Map<String, Object> o : st().where("orders", "userid", u.get("id"))) {
                for (Map<String, Object> it : items(o)) if (Store.same(it.get("item_id"), in.get("itemid"))) {
                    order = o;
                    item = it;
                }
            }
            if (item == null) throw new StandIn.Fail("订单商品不存在");
            if (Store.l(order, "status") != ShopActions.RECEIVED && Store.l(order, "status") != ShopActions.DONE) throw new StandIn.Fail("确认收货后才能评价");
            if (st().find("comments", "itemid", item.get("item_id")) != null) throw new StandIn.Fail("已评价过该商品");
            long star = Math.max(1, Math.min(5, Store.l(in, "rank_star")));
            Map<String, Object> c = row("id", st().nextId("comments"), "userid", u.get("id"), "orderid", order.get("id"), "itemid", item.get("item_id"),
                    "productid", item.get("productid"), "shopid", order.get("shopid"), "star", star, "content", text, "pics", pics, "video", Store.s(in, "video"),
                    "content_sec", "", "content_sec_pic", new ArrayList<>(), "reply", "", "addtime", Store.now(),
                    "service_score", r.i("service_score", 5), "shipment_score", r.i("shipment_score", 5), "logistics_score", r.i("logistics_score", 5));
            st().table("comments").add(c);
            item.put("commentid", c.get("id"));
            points(u, 5, 3, "评价晒单");
            boolean all = true;
            for (Map<String, Object> it : items(order)) all &= Store.l(it, "commentid") > 0;
            if (all) order.put("status", (long) ShopActions.DONE);
        }
        throw done("评价成功");
    }

    /** mycomments: the user's reviews, newest first (status 1: only those with pictures). */
    @SuppressWarnings("unchecked")
    private static Object myReviews(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : ShopActions.sorted(st().where("comments", "userid", u.get("id")), "id", true)) {
            if (r.p("status").equals("1") && ((List<?>) c.get("pics")).isEmpty()) continue;
            rows.add(c);
        }
        int page = Math.max(1, r.i("page", 1)), size = 10;
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> c = rows.get(i);
            Map<String, Object> p = st().find("products", "id", c.get("productid"));
            Map<String, Object> it = st().find("orderitems", "item_id", c.get("itemid"));
            list.add(row("addtime", c.get("addtime"), "adordersn", "", "content_goods", c.get("content"), "content_sec", c.get("content_sec"),
                    "content_sec_pic", c.get("content_sec_pic"), "content_serv", "", "head_url", u.get("head_url"), "pic_list", c.get("pics"),
                    "picurl", Store.s(p, "picurl"), "product_attr", Store.s(it, "attr"), "product_id", c.get("productid"),
                    "product_name", Store.s(p, "name"), "reply", c.get("reply"), "shop_price", Store.d(it, "price"), "star_intro", c.get("star")));
        }
        return row("list", list);
    }

    /** addfeedback / addproductfeedback: a complaint or report kept for the platform. */
    private static Object feedback(StandIn.Req r, String productId) {
        Map<String, Object> u = UserActions.needUser(r);
        String text = r.p("description").trim();
        if (text.isEmpty()) throw new StandIn.Fail("请填写反馈内容");
        if (!productId.isEmpty()) ShopActions.product(productId);
        Object pics = r.p("pic").startsWith("[") ? Json.parse(r.p("pic")) : new ArrayList<>();
        st().table("feedbacks").add(row("id", st().nextId("feedbacks"), "userid", u.get("id"), "productid", productId,
                "type", r.p("feedback_type"), "description", text, "pics", pics, "addtime", Store.now()));
        throw done("提交成功");
    }

    // ---- after-sale (aforders: one row per request on an order item) ----
    // aforders row: id, userid, orderid, itemid, shopid, type (1 refund, 2 exchange, 3 return and
    // refund), reason, remark, mobile, pics, amount, newstatus (each kind's own numbers, AF_NUMBERS),
    // kuaidicompany, kuaidino, sendtime, logs [{time, title, content, creater}], addtime, updatetime.

    /** Where a request stands: waiting for the seller, agreed (the goods go back), sent back, done, withdrawn, refused. */
    static final int WAITING = 0, AGREED = 1, SENT_BACK = 2, DONE = 3, WITHDRAWN = 4, REFUSED = 5;
    /**
     * Each kind's newstatus at those steps, as the app reads it: refund 0 waiting, 1 agreed, 2 done, 3
     * withdrawn, 4 refused; exchange 0 waiting, 1 the buyer sends back, 2 the seller sends, 3 done, 4
     * refused, 5 withdrawn; return 0 waiting, 1 the buyer sends back, 2 the seller receives, (3 the
     * system refunds,) 4 refunded, 5 refused, 6 withdrawn.
     */
    private static final long[][] AF_NUMBERS = {{0, 1, 1, 2, 3, 4}, {0, 1, 2, 3, 5, 4}, {0, 1, 2, 4, 6, 5}};
    static final String[] AF_STATES = {"待商家处理", "商家已同意", "买家已寄回", "售后完成", "已撤销", "商家已拒绝"};

    static int afStep(Map<String, Object> af) {
        long[] n = AF_NUMBERS[(int) Store.l(af, "type") - 1];
        for (int i = 0; i < n.length; i++) if (n[i] == Store.l(af, "newstatus")) return i;
        return WAITING;
    }

    static void afTo(Map<String, Object> af, int step) {
        af.put("newstatus", AF_NUMBERS[(int) Store.l(af, "type") - 1][step]);
    }

    /** The deadline an open request shows: 7 days after it was made; "" once it is closed. */
    static String afDeadline(Map<String, Object> af) {
        if (afStep(af) >= DONE) return "";
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return f.format(new java.util.Date(f.parse(Store.s(af, "addtime")).getTime() + 7 * 86400000L));
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    /** The item's latest request that is not deleted, or null. */
    static Map<String, Object> afOf(Object itemId) {
        Map<String, Object> last = null;
        for (Map<String, Object> af : st().where("aforders", "itemid", itemId)) if (!Store.b(af, "deleted")) last = af;
        return last;
    }

    /** The order list's af of an item: its id, and 0 while a request is open, 2 when it was closed, 1 otherwise. */
    static Map<String, Object> itemAf(Object itemId) {
        Map<String, Object> af = afOf(itemId);
        int st = af == null ? DONE : afStep(af);
        return row("ID", af == null ? 0L : af.get("id"), "Order_Status", st < DONE ? 0 : st > DONE ? 2 : 1);
    }

    /** A request's Order_Status on the after-sale lists and details: 0 open, 1 done, 2 refused, 3 withdrawn. */
    static int afOrderStatus(int step) {
        return step == DONE ? 1 : step == REFUSED ? 2 : step == WITHDRAWN ? 3 : 0;
    }

    static String afText(Object itemId) {
        Map<String, Object> af = afOf(itemId);
        return af == null ? "" : AF_STATES[afStep(af)];
    }

    /** The order list's comment of an item (id 0 when not reviewed). */
    static Map<String, Object> itemComment(Object itemId) {
        Map<String, Object> c = st().find("comments", "itemid", itemId);
        return row("id", c == null ? 0L : c.get("id"), "content_goods", Store.s(c, "content"), "content_sec", Store.s(c, "content_sec"),
                "content_sec_pic", "", "pic", "");
    }

    /** {order, item} of one of the user's order items. */
    static Map<String, Object>[] itemOf(Map<String, Object> u, String itemId) {
        for (Map<String, Object> o : st().where("orders", "userid", u.get("id"))) {
            for (Map<String, Object> it : items(o)) if (Store.same(it.get("item_id"), itemId)) {
                @SuppressWarnings("unchecked")
                Map<String, Object>[] pair = new Map[]{o, it};
                return pair;
            }
        }
        throw new StandIn.Fail("订单商品不存在");
    }

    /** What an item brings back: its subtotal less its share of what was taken off the order (shop coupon and platform part). */
    static double refundable(Map<String, Object> item, Map<String, Object> order) {
        double sub = Store.d(item, "price") * Store.l(item, "num");
        double goods = Store.d(order, "goods_amount");
        return goods <= 0 ? sub : Math.round((sub - ShopActions.off(order) * sub / goods) * 100) / 100.0;
    }

    private static void afLog(Map<String, Object> af, String title, String content, String who) {
        @SuppressWarnings("unchecked")
        List<Object> logs = (List<Object>) af.computeIfAbsent("logs", k -> new ArrayList<>());
        logs.add(row("time", Store.now(), "title", title, "content", content, "creater", who));
        af.put("updatetime", Store.now());
    }

    /**
     * cancelorderitempaied (type 1: refund of a paid item not shipped yet) / shouhoushenqing
     * (2 exchange, 3 return and refund: shipped or received items). One open request per item.
     */
    private static Object applyAfterSale(StandIn.Req r, int type) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object>[] oi = itemOf(u, r.p("itemid", "item_id"));
        long s = Store.l(oi[0], "status");
        if (type == 1 ? s != ShopActions.PAID : s != ShopActions.SHIPPED && s != ShopActions.RECEIVED && s != ShopActions.DONE) {
            throw new StandIn.Fail(type == 1 ? "订单已发货，请申请退货退款" : "该订单不能申请售后");
        }
        if (r.p("reason").trim().isEmpty()) throw new StandIn.Fail("请选择原因");
        Map<String, Object> open = afOf(oi[1].get("item_id"));
        if (open != null && afStep(open) < DONE) throw new StandIn.Fail("该商品已在售后中");
        Object pics = r.p("pic").startsWith("[") ? Json.parse(r.p("pic")) : new ArrayList<>();
        Map<String, Object> af = row("id", st().nextId("aforders"), "userid", u.get("id"), "orderid", oi[0].get("id"),
                "itemid", oi[1].get("item_id"), "shopid", oi[0].get("shopid"), "type", (long) type, "reason", r.p("reason"),
                "remark", r.p("remark"), "mobile", r.p("mobile"), "pics", pics, "amount", type == 2 ? 0.0 : refundable(oi[1], oi[0]),
                "newstatus", 0L, "addtime", Store.now());
        afLog(af, "买家申请" + (type == 1 ? "退款" : type == 2 ? "换货" : "退货退款"), "原因：" + r.p("reason") + " " + r.p("remark"), Store.s(u, "nickname"));
        st().table("aforders").add(af);
        return row("ID", af.get("id"));
    }

    private static Map<String, Object> ownAf(StandIn.Req r, String key) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> af = st().find("aforders", "id", r.p(key));
        if (af == null || Store.b(af, "deleted")) throw new StandIn.Fail("售后单不存在");
        Map<String, Object> shop = ShopActions.shop(af.get("shopid"));
        if (!Store.same(af.get("userid"), u.get("id")) && !(shop != null && Store.same(shop.get("UserId"), u.get("id")))) {
            throw new StandIn.Fail("售后单不存在");
        }
        return af;
    }

    /**
     * The request a detail screen asks for. The screens send its id alone (the user in their sys
     * part is whoever was signed in when the app's addresses were first built), so only a user
     * named in the request itself must be one of its two sides.
     */
    private static Map<String, Object> shownAf(StandIn.Req r, String key) {
        if (!r.p("userid", "user_id").isEmpty()) return ownAf(r, key);
        Map<String, Object> af = st().find("aforders", "id", r.p(key));
        if (af == null || Store.b(af, "deleted")) throw new StandIn.Fail("售后单不存在");
        return af;
    }

    private static Map<String, Object> afRow(Map<String, Object> af) {
        Map<String, Object> o = st().find("orders", "id", af.get("orderid"));
        Map<String, Object> it = st().find("orderitems", "item_id", af.get("itemid"));
        Map<String, Object> shop = ShopActions.shop(af.get("shopid"));
        long ns = Store.l(af, "newstatus");
        int step = afStep(af);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", af.get("id"));
        m.put("UserId", af.get("userid"));
        m.put("OrderId", af.get("orderid"));
        m.put("OrderItemId", af.get("itemid"));
        m.put("ProductId", Store.l(it, "productid"));
        m.put("GoodsId", Store.l(it, "skuid"));
        m.put("OrderSn", Store.s(o, "ordersn"));
        m.put("ShopId", af.get("shopid"));
        m.put("ShopName", Store.s(shop, "ShopName"));
        m.put("Mobile", af.get("mobile"));
        m.put("AfterSaleType", af.get("type"));
        m.put("Status", AF_STATES[step]);
        m.put("newstatus", ns);
        m.put("Order_Status", afOrderStatus(step));
        // 2 waiting for the seller, 3 agreed (the buyer sends the goods back), 4 sent back, 5 closed
        m.put("CurrentStep", step < DONE ? step + 2 : 5);
        m.put("Reasons", af.get("reason"));
        m.put("Remark", af.get("remark"));
        m.put("memo", af.get("remark"));
        m.put("Amount", af.get("amount"));
        m.put("CreateTime", af.get("addtime"));
        m.put("UpdateTime", af.get("updatetime"));
        m.put("endtime", afDeadline(af));
        m.put("WuXiao", 0);
        m.put("productname", Store.s(it, "name"));
        m.put("product_img", Store.s(it, "picurl"));
        m.put("product_attr", Store.s(it, "attr"));
        m.put("shop_price", Store.d(it, "price"));
        m.put("ProductCount", Store.l(it, "num"));
        m.put("ordernum", Store.l(it, "num"));
        m.put("subtotal", Store.d(it, "price") * Store.l(it, "num"));
        m.put("shiptotal", Store.d(o, "shipping_fee"));
        return m;
    }

    /** useraforders: the user's requests, newest first (Order_Status "0": only the open ones). */
    private static Object afterSales(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        boolean open = r.p("Order_Status").equals("0");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> af : ShopActions.sorted(st().where("aforders", "userid", u.get("id")), "id", true)) {
            if (!Store.b(af, "deleted") && (!open || afStep(af) < DONE)) rows.add(af);
        }
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pagesize", 10));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) list.add(afRow(rows.get(i)));
        return row("list", list, "pages", (rows.size() + size - 1) / size);
    }

    /** getaforderdetail: one request with its order, item, the two sides and where it stands (SaleDetailDataModel). */
    @SuppressWarnings("unchecked")
    private static Object afterSaleDetail(StandIn.Req r) {
        Map<String, Object> af = shownAf(r, "afid");
        Map<String, Object> o = st().find("orders", "id", af.get("orderid"));
        Map<String, Object> it = st().find("orderitems", "item_id", af.get("itemid"));
        Map<String, Object> shop = ShopActions.shop(af.get("shopid"));
        Map<String, Object> buyer = UserActions.user(Store.s(af, "userid"));
        Map<String, Object> seller = UserActions.user(Store.s(shop, "UserId"));
        long ns = Store.l(af, "newstatus");
        int step = afStep(af);
        Map<String, Object> a = afRow(af);
        Map<String, Object> aforder = row("afterSaleType", af.get("type"), "amount", af.get("amount"), "couponPrice", Store.d(o, "coupon_price"),
                "currentStep", a.get("CurrentStep"), "orderId", af.get("orderid"), "orderSn", Store.s(o, "ordersn"), "order_Status", a.get("Order_Status"),
                "platFormDiscountAmount", Store.d(o, "plat_price"), "reasons", af.get("reason"), "remark", af.get("remark"), "status", AF_STATES[step],
                "updateTime", af.get("updatetime"));
        List<Object> pics = new ArrayList<>();
        for (Object p : (List<Object>) af.get("pics")) pics.add(row("picBig", p, "picSmall", p));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("aforder", aforder);
        // where the goods go back: the return address the seller chose, else the shop's own
        Map<String, Object> back = st().find("shopaddresses", "id", af.get("return_addressid"));
        d.put("address", back != null ? SellerActions.returnAddressOut(back) : row("id", 0, "consignee", Store.s(shop, "Contacter"),
                "tel", Store.s(shop, "Mobile"), "areaname", Store.s(shop, "region"), "address", Store.s(shop, "Address"), "remark", "",
                "title", "", "is_default", true));
        d.put("attr", Store.s(it, "attr"));
        d.put("productname", Store.s(it, "name"));
        d.put("pic_url", Store.s(it, "picurl"));
        d.put("pic_list", pics);
        d.put("orderno", Store.s(o, "ordersn"));
        d.put("orderaddtime", Store.s(o, "addtime"));
        d.put("paytime", Store.s(o, "paytime"));
        d.put("shippingtime", Store.s(o, "shiptime"));
        d.put("newstatus", ns);
        d.put("step", a.get("CurrentStep"));
        d.put("steptitle", AF_STATES[step]);
        d.put("stepcontent", step == AGREED && Store.l(af, "type") != 1 ? "请将商品寄回商家" : "");
        d.put("shopsteptitle", AF_STATES[step]);
        d.put("shopstepcontent", "");
        d.put("shop_status", AF_STATES[step]);
        d.put("endtime", afDeadline(af));
        d.put("freight_desc", "");
        d.put("isbind", false);
        d.put("laber", new ArrayList<>());
        List<Object[]> trace = afTrace(af);
        d.put("express", row("content", trace.isEmpty() ? "" : trace.get(trace.size() - 1)[1], "shipping", Store.s(af, "kuaidicompany"),
                "shipping_name", Store.s(af, "kuaidicompany"), "tracknum", Store.s(af, "kuaidino")));
        d.put("buyer_userid", Store.l(buyer, "id"));
        d.put("buyer_nickname", Store.s(buyer, "nickname"));
        d.put("buyer_headurl", Store.s(buyer, "head_url"));
        d.put("buyer_tel", Store.s(af, "mobile"));
        d.put("buyer_shopid", 0);
        d.put("buyer_shopname", "");
        d.put("buyer_shopno", "");
        d.put("seller_userid", Store.l(seller, "id"));
        d.put("seller_nickname", Store.s(seller, "nickname"));
        d.put("seller_headurl", Store.s(seller, "head_url"));
        d.put("seller_tel", Store.s(shop, "Mobile"));
        d.put("seller_shopid", af.get("shopid"));
        d.put("seller_shopname", Store.s(shop, "ShopName"));
        d.put("seller_shopno", Store.s(shop, "ShopNo"));
        return d;
    }

    /** getaforderlog: what happened to a request, the latest step first. */
    @SuppressWarnings("unchecked")
    private static Object afterSaleLog(StandIn.Req r) {
        Map<String, Object> af = shownAf(r, "afid");
        List<Object> out = new ArrayList<>();
        for (Object x : (List<Object>) af.get("logs")) {
            Map<String, Object> l = (Map<String, Object>) x;
            out.add(0, row("log", row("afterSaleTitle", l.get("title"), "contents", l.get("content"), "createTime", l.get("time"), "creater", l.get("creater")),
                    "pic_list", new ArrayList<>()));
        }
        return out;
    }

    /** cancleafo: the buyer withdraws an open request. */
    private static Object cancelAfterSale(StandIn.Req r) {
        Map<String, Object> af = ownAf(r, "aid");
        if (afStep(af) > AGREED) throw new StandIn.Fail("售后已结束");
        afTo(af, WITHDRAWN);
        afLog(af, "买家撤销申请", "", Store.s(UserActions.user(r.uid()), "nickname"));
        throw done("撤销成功");
    }

    /** deluseraforders: a closed request leaves the buyer's list. */
    private static Object deleteAfterSale(StandIn.Req r) {
        Map<String, Object> af = ownAf(r, "afid");
        if (afStep(af) < DONE) throw new StandIn.Fail("售后处理中，不能删除");
        af.put("deleted", true);
        throw done("删除成功");
    }

    /** jijian_customer: the buyer's courier and number for goods sent back (after the seller agreed). */
    private static Object sendBack(StandIn.Req r) {
        Map<String, Object> af = ownAf(r, "aid");
        if (afStep(af) != AGREED || Store.l(af, "type") == 1) throw new StandIn.Fail("当前状态不能寄回");
        if (r.p("KuaidiCompany").isEmpty() || r.p("KuaidiNo").isEmpty()) throw new StandIn.Fail("请填写快递公司和单号");
        af.put("kuaidicompany", r.p("KuaidiCompany"));
        af.put("kuaidino", r.p("KuaidiNo"));
        Map<String, Object> e = st().find("expresses", "name", r.p("KuaidiCompany"));
        af.put("kuaidicode", Store.s(e, "code"));
        af.put("sendtime", Store.now());
        afTo(af, SENT_BACK);
        afLog(af, "买家已寄回商品", r.p("KuaidiCompany") + " " + r.p("KuaidiNo"), Store.s(UserActions.user(r.uid()), "nickname"));
        throw done("提交成功");
    }

    // ---- group buying and bargaining ----
    // groups row: id, pintuanid, userid (who opened it), orders [order ids], addtime, endtime.
    // bargainorders row: id (bpid), bargainid, userid, productid, skuid, price (now), records
    // [{userid, amount}], addtime, endtime, orderid.

    /** The product and SKU a goods id names (a SKU id, or a product id for its first SKU). */
    static Map<String, Object>[] goods(String goodsId) {
        for (Map<String, Object> p : ShopActions.all()) {
            for (Map<String, Object> k : ShopActions.skus(p)) if (Store.same(k.get("id"), goodsId)) {
                @SuppressWarnings("unchecked")
                Map<String, Object>[] pair = new Map[]{p, k};
                return pair;
            }
        }
        Map<String, Object> p = ShopActions.product(goodsId);
        @SuppressWarnings("unchecked")
        Map<String, Object>[] pair = new Map[]{p, ShopActions.skus(p).get(0)};
        return pair;
    }

    /** The user's bargain on the SKU that reached its lowest price and has no order yet, or null. */
    static Map<String, Object> wonBargain(Object userId, Object skuId) {
        for (Map<String, Object> b : st().where("bargainorders", "userid", userId)) {
            if (Store.same(b.get("skuid"), skuId) && bargainStatus(b) == 1 && Store.l(b, "orderid") == 0) return b;
        }
        return null;
    }

    /** The price of an activity purchase: a won bargain's price, the group price, or the SKU price. */
    static double activityPrice(Object userId, Map<String, Object> p, Map<String, Object> k) {
        Map<String, Object> b = wonBargain(userId, k.get("id"));
        if (b != null) return Store.d(b, "price");
        Map<String, Object> g = st().find("pintuans", "productid", p.get("id"));
        return g != null ? Store.d(g, "price") : Store.d(k, "price");
    }

    /** getpintuanproducts / getbargainingproducts / getbaokuanproducts (best sellers): activity products by category and keyword. */
    private static Object activityProducts(StandIn.Req r, String table) {
        String cid = r.p("cid"), key = r.p("keyword");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : table.isEmpty() ? ShopActions.sorted(ShopActions.all(), "sales", true) : ShopActions.all()) {
            Map<String, Object> act = table.isEmpty() ? null : st().find(table, "productid", p.get("id"));
            if (!table.isEmpty() && act == null) continue;
            Map<String, Object> cat = st().find("categories", "id", p.get("cid"));
            boolean inCat = cid.isEmpty() || cid.equals("0") || Store.same(p.get("cid"), cid) || (cat != null && Store.same(cat.get("parentid"), cid));
            if (inCat && (key.isEmpty() || Store.s(p, "name").contains(key) || Store.s(p, "keywords").contains(key))) rows.add(p);
        }
        int page = Math.max(1, r.i("pageindex", 1)), size = Math.max(1, r.i("pagesize", 10));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            Map<String, Object> p = rows.get(i);
            Map<String, Object> act = table.isEmpty() ? null : st().find(table, "productid", p.get("id"));
            Map<String, Object> m = ShopActions.card(p);
            m.put("activityId", act == null ? 0 : act.get("id"));
            m.put("activityprice", act == null ? p.get("price") : table.equals("bargains") ? act.get("floor") : act.get("price"));
            m.put("BargainingPrice", table.equals("bargains") ? act.get("floor") : 0);
            m.put("ispintuan", table.equals("pintuans"));
            m.put("shippingfee", (long) Store.d(p, "shipping_fee"));
            m.put("shopId", p.get("shopid"));
            m.put("unit", p.get("unit"));
            list.add(m);
        }
        return list;
    }

    /** getpintuanordersubmitinfo: the order form of one activity item (OrderSubmitPreviewBean). */
    private static Object activityPreview(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object>[] pk = goods(r.p("goodsid"));
        int n = Math.max(1, r.i("product_count", 1));
        double price = activityPrice(u.get("id"), pk[0], pk[1]);
        Map<String, Object> s = ShopActions.shop(pk[0].get("shopid"));
        double fee = Store.d(pk[0], "shipping_fee");
        List<Map<String, Object>> coupons = ShopActions.usable(u.get("id"), pk[0].get("shopid"), price * n);
        List<Object> products = new ArrayList<>();
        products.add(row("product_attr", pk[1].get("attr"), "product_count", Integer.toString(n), "product_img", pk[0].get("picurl"),
                "product_name", pk[0].get("name"), "shop_price", String.format("%.2f", price)));
        List<Object> shops = new ArrayList<>();
        shops.add(row("shopId", pk[0].get("shopid"), "shopname", Store.s(s, "ShopName"), "productList", products, "shippingfee", fee,
                "total_amount", price * n + fee, "coupons", coupons));
        Map<String, Object> a = st().find("addresses", "id", r.p("address_id"));
        if (a == null || !Store.same(a.get("userid"), u.get("id"))) a = ShopActions.defaultAddress(u.get("id"));
        Map<String, Object> address = row("address_id", a == null ? 0 : a.get("id"));
        if (a != null) address.putAll(ShopActions.addressOut(a));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("shops", shops);
        d.put("address", address);
        d.put("plat_coupons", ShopActions.usable(u.get("id"), 0, price * n));
        d.put("HB_Money", ShopActions.redPacketBalance(u.get("id")));
        d.put("points_order_per", ShopActions.POINTS_ORDER_PER);
        d.put("points", ShopActions.POINTS_A_YUAN);
        d.put("user_Points", Store.l(u, "rank_points"));
        return d;
    }

    /**
     * pintuanordersubmit (pid: the group to join, 0 opens one) / bargainingordersubmit (pid: the
     * won bargain): one unpaid order of the item at the activity price (GroupOrderSubmitBean).
     */
    @SuppressWarnings("unchecked")
    private static Object activityOrder(StandIn.Req r, boolean bargain) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object>[] pk = goods(r.p("goodsid"));
        Map<String, Object> p = pk[0], k = pk[1];
        int n = Math.max(1, r.i("product_count", 1));
        Map<String, Object> a = st().find("addresses", "id", r.p("address_id"));
        if (a == null || !Store.same(a.get("userid"), u.get("id"))) throw new StandIn.Fail("请填写收货地址");
        if (Store.l(k, "storage") < n) throw new StandIn.Fail("库存不足");
        double price;
        Map<String, Object> group = null, won = null;
        if (bargain) {
            won = st().find("bargainorders", "id", r.p("pid"));
            if (won == null || !Store.same(won.get("userid"), u.get("id")) || bargainStatus(won) != 1 || Store.l(won, "orderid") > 0) {
                throw new StandIn.Fail("砍价未成功");
            }
            price = Store.d(won, "price");
            n = 1;
        } else {
            Map<String, Object> g = st().find("pintuans", "productid", p.get("id"));
            if (g == null) throw new StandIn.Fail("该商品没有拼团活动");
            price = Store.d(g, "price");
            if (r.i("pid", 0) > 0) {
                group = st().find("groups", "id", r.p("pid"));
                if (group == null || groupStatus(group) != 0) throw new StandIn.Fail("该团已结束");
            } else {
                group = row("id", st().nextId("groups"), "pintuanid", g.get("id"), "userid", u.get("id"), "orders", new ArrayList<>(),
                        "addtime", Store.now(), "endtime", System.currentTimeMillis() + Store.l(g, "hours") * 3600000L);
                st().table("groups").add(group);
            }
        }
        k.put("storage", Store.l(k, "storage") - n);
        p.put("storage", Store.l(p, "storage") - n);
        Map<String, Object> item = row("item_id", st().nextId("orderitems"), "productid", p.get("id"), "skuid", k.get("id"), "name", p.get("name"),
                "picurl", p.get("picurl"), "attr", k.get("attr"), "price", price, "num", (long) n);
        st().table("orderitems").add(item);
        List<Object> items = new ArrayList<>();
        items.add(item);
        double fee = Store.d(p, "shipping_fee");
        // the shop's remark and held coupon, then the platform coupon, points or red packet, as the cart's checkout takes them
        Map<String, Object> rm = ShopActions.remarks(r).getOrDefault(Store.text(p.get("shopid")), new LinkedHashMap<>());
        Map<String, Object> plat = ShopActions.platDiscount(r);
        double platOff = ShopActions.platCoupon(plat, u, price * n);
        double discount = ShopActions.heldCoupon(rm.get("CouponId"), u, price * n, false);
        double platPart = Math.min(platOff, Math.max(0, price * n + fee - discount));
        long id = st().nextId("orders");
        String sn = ShopActions.newSn(bargain ? "K" : "T");
        Map<String, Object> o = row("id", id, "ordersn", sn, "paysn", sn, "userid", u.get("id"), "shopid", p.get("shopid"),
                "status", (long) ShopActions.UNPAID, "items", items, "goods_amount", price * n, "shipping_fee", fee, "coupon_price", discount,
                "plat_price", platPart, "plat_title", platPart > 0 ? Store.s(plat, "title") : "", "amount", Math.max(0, price * n + fee - discount - platPart), "remark", Store.s(rm, "remark"), "consignee", a.get("consignee"), "mobile", a.get("mobile"),
                "areaname", ShopActions.addressOut(a).get("areaname"), "address", a.get("address"), "addtime", Store.now());
        ShopActions.pointsOff(plat, u, java.util.Collections.singletonList(o), Store.d(o, "amount"));
        if (group != null) {
            o.put("ispintuan", true);
            o.put("groupid", group.get("id"));
            ((List<Object>) group.get("orders")).add(id);
        }
        if (won != null) won.put("orderid", id);
        st().table("orders").add(o);
        return row("ID", id, "OrderSn", sn, "Order_Ids", Store.text(id), "OrderAmount", Store.d(o, "amount"), "PayStatus", 0,
                "UserId", u.get("id"), "DataTime", Store.now(), "Points", 0, "DiscountType", 0, "DiscountAmount", 0, "Coupon_Tid", 0);
    }

    /** How many of the group's orders are paid. */
    @SuppressWarnings("unchecked")
    static long paidMembers(Map<String, Object> group) {
        long paid = 0;
        for (Object id : (List<Object>) group.get("orders")) {
            Map<String, Object> o = st().find("orders", "id", id);
            if (o != null && Store.l(o, "status") != ShopActions.UNPAID && Store.l(o, "status") != ShopActions.CANCELLED) paid++;
        }
        return paid;
    }

    /** 0 forming, 1 made (enough paid orders), 2 failed (time ran out first). */
    static int groupStatus(Map<String, Object> group) {
        Map<String, Object> g = st().find("pintuans", "id", group.get("pintuanid"));
        if (paidMembers(group) >= Store.l(g, "people")) return 1;
        return System.currentTimeMillis() > Store.l(group, "endtime") ? 2 : 0;
    }

    /** The groups of a group buy still forming with a paid member, as the product page lists them to join (PintuanlistBean). */
    static List<Object> openGroups(Map<String, Object> pintuan) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : st().where("groups", "pintuanid", pintuan.get("id"))) {
            if (groupStatus(g) != 0 || paidMembers(g) == 0) continue;
            Map<String, Object> u = UserActions.user(Store.s(g, "userid"));
            out.add(row("id", g.get("id"), "userid", g.get("userid"), "nickname", Store.s(u, "nickname"), "head_url", Store.s(u, "head_url"),
                    "endtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Store.l(g, "endtime")))));
        }
        return out;
    }

    /** The order list's group state of an order (0 when it is no group order). */
    static int orderGroupStatus(Map<String, Object> o) {
        Map<String, Object> group = st().find("groups", "id", o.get("groupid"));
        return group == null ? 0 : groupStatus(group);
    }

    /** pintuandetail: the group of an order - product, members, how many are still needed, the deadline. */
    @SuppressWarnings("unchecked")
    private static Object groupDetail(StandIn.Req r) {
        Map<String, Object> o = ownOrder(r);
        Map<String, Object> group = st().find("groups", "id", o.get("groupid"));
        if (group == null) throw new StandIn.Fail("不是拼团订单");
        Map<String, Object> g = st().find("pintuans", "id", group.get("pintuanid"));
        Map<String, Object> p = st().find("products", "id", g.get("productid"));
        List<Object> users = new ArrayList<>();
        long members = 0;
        for (Object id : (List<Object>) group.get("orders")) {
            Map<String, Object> x = st().find("orders", "id", id);
            if (x == null || Store.l(x, "status") == ShopActions.CANCELLED) continue;
            members++;
            users.add(row("head_url", Store.s(UserActions.user(Store.s(x, "userid")), "head_url")));
        }
        int status = groupStatus(group);
        long need = Math.max(0, Store.l(g, "people") - members);
        List<Object> products = new ArrayList<>();
        products.add(row("productname", Store.s(p, "name"), "product_img", Store.s(p, "picurl"), "shop_price", g.get("price"),
                "market_price", Store.d(p, "marketprice")));
        return row("id", group.get("id"), "pintuan_status", status, "time", Store.l(group, "endtime"),
                "title", status == 1 ? "拼团成功" : status == 2 ? "拼团失败" : "拼团中",
                "short_title", status == 0 ? "还差" + need + "人成团" : "", "bot_title", Store.l(g, "people") + "人成团，人满发货，未成团自动退款",
                "products", products, "users", users);
    }

    /** 0 going on, 1 reached the lowest price, 2 ended without it. */
    static int bargainStatus(Map<String, Object> b) {
        Map<String, Object> act = st().find("bargains", "id", b.get("bargainid"));
        if (Store.d(b, "price") <= Store.d(act, "floor") + 0.001) return 1;
        return System.currentTimeMillis() > Store.l(b, "endtime") ? 2 : 0;
    }

    /** One cut: an equal share of the way from the price to the lowest price, one share per helper and the starter. */
    @SuppressWarnings("unchecked")
    static void cut(Map<String, Object> b, Map<String, Object> who) {
        Map<String, Object> act = st().find("bargains", "id", b.get("bargainid"));
        Map<String, Object> k = ShopActions.sku(ShopActions.product(b.get("productid")), Store.text(b.get("skuid")));
        double share = Math.floor((Store.d(k, "price") - Store.d(act, "floor")) / (Store.l(act, "helpers") + 1) * 100) / 100.0;
        List<Object> recs = (List<Object>) b.get("records");
        double amount = recs.size() >= Store.l(act, "helpers") ? Store.d(b, "price") - Store.d(act, "floor") : Math.min(share, Store.d(b, "price") - Store.d(act, "floor"));
        amount = Math.round(amount * 100) / 100.0;
        b.put("price", Math.round((Store.d(b, "price") - amount) * 100) / 100.0);
        recs.add(row("userid", who.get("id"), "amount", amount));
    }

    /** A friend's cut on the shared bargain's page (outside the app): once each, never the starter's own, while it goes on. */
    @SuppressWarnings("unchecked")
    static Object helpBargain(String bpid, String userId) {
        Map<String, Object> b = st().find("bargainorders", "id", bpid);
        Map<String, Object> u = UserActions.user(userId);
        if (b == null || u == null) throw new StandIn.Fail("砍价不存在");
        if (Store.same(b.get("userid"), u.get("id"))) throw new StandIn.Fail("不能给自己砍价");
        if (bargainStatus(b) != 0) throw new StandIn.Fail("砍价已结束");
        for (Object x : (List<Object>) b.get("records")) if (Store.same(((Map<?, ?>) x).get("userid"), u.get("id"))) throw new StandIn.Fail("您已帮砍过");
        cut(b, u);
        return b.get("price");
    }

    /**
     * bargainingsharedetail: the user's bargain on the product (type 1: start again) - a new one
     * starts with the starter's own cut (BafgainBean).
     */
    @SuppressWarnings("unchecked")
    private static Object bargain(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> act = st().find("bargains", "productid", r.p("productid"));
        if (act == null) throw new StandIn.Fail("该商品没有砍价活动");
        Map<String, Object> p = ShopActions.product(act.get("productid"));
        Map<String, Object> k = ShopActions.sku(p, r.p("skuid"));
        Map<String, Object> b = null;
        if (!r.p("type").equals("1")) {
            for (Map<String, Object> x : st().where("bargainorders", "userid", u.get("id"))) if (Store.same(x.get("bargainid"), act.get("id"))) b = x;
        }
        if (b == null) {
            b = row("id", st().nextId("bargainorders"), "bargainid", act.get("id"), "userid", u.get("id"), "productid", p.get("id"),
                    "skuid", k.get("id"), "price", Store.d(k, "price"), "records", new ArrayList<>(), "addtime", Store.now(),
                    "endtime", System.currentTimeMillis() + Store.l(act, "hours") * 3600000L, "orderid", 0L);
            st().table("bargainorders").add(b);
            cut(b, u);
        }
        List<Object> pics = new ArrayList<>(), records = new ArrayList<>();
        for (Object x : (List<Object>) b.get("records")) {
            Map<String, Object> who = UserActions.user(Store.s((Map<?, ?>) x, "userid"));
            pics.add(Store.s(who, "head_url"));
            records.add(row("amount", ((Map<?, ?>) x).get("amount"), "username", Store.s(who, "nickname"), "picurl", Store.s(who, "head_url")));
        }
        int status = bargainStatus(b);
        return row("status", status, "bpid", b.get("id"), "orderid", b.get("orderid"), "username", u.get("nickname"), "picurl", u.get("head_url"),
                "productname", p.get("name"), "productimg", p.get("picurl"), "memberprice", Store.d(k, "price"), "bargainingprice", b.get("price"),
                "title", status == 1 ? "砍到最低价啦" : "已砍" + String.format("%.2f", Store.d(k, "price") - Store.d(b, "price")) + "元，还差"
                        + String.format("%.2f", Store.d(b, "price") - Store.d(act, "floor")) + "元",
                "bargainingrecordpicurl", pics, "usercount", Store.l(act, "helpers") + 1, "bargainingrecord", records);
    }

    /** getbargainingpparticipate: one page of the user's bargains, newest first. */
    private static Object myBargains(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : AccountActions.page(ShopActions.sorted(st().where("bargainorders", "userid", u.get("id")), "id", true), r)) {
            Map<String, Object> p = ShopActions.product(b.get("productid"));
            Map<String, Object> s = ShopActions.shop(p.get("shopid"));
            Map<String, Object> o = st().find("orders", "id", b.get("orderid"));
            out.add(row("ordersn", Store.s(o, "ordersn"), "goods_id", Store.text(b.get("skuid")), "productid", p.get("id"), "shopno", Store.s(s, "ShopNo"),
                    "shopname", Store.s(s, "ShopName"), "productname", p.get("name"), "picurl", p.get("picurl"),
                    "memberprice", Store.d(ShopActions.sku(p, Store.text(b.get("skuid"))), "price"), "bargainingpprice", b.get("price"), "status", bargainStatus(b)));
        }
        return out;
    }

    // ---- the shared red packet (friends' assist) ----
    // sharehbs row: id, userid, amount (what can be cashed), cur_amount (collected so far), helpers
    // [{userid, amount}], addtime, endtime, pay_status (1: cashing applied), tixian_time.

    static final double SHARE_HB_AMOUNT = 20.0, SHARE_HB_FIRST = 10.0;
    /** how many friends' help fills what the first part leaves (each adds an equal share) */
    static final int SHARE_HB_HELPERS = 4;

    static Map<String, Object> currentShareHb(Object userId) {
        Map<String, Object> last = null;
        for (Map<String, Object> h : st().where("sharehbs", "userid", userId)) last = h;
        if (last == null || (Store.l(last, "pay_status") == 0 && Store.s(last, "endtime").compareTo(Store.now()) < 0)) return null;
        return last;
    }

    private static Map<String, Object> hbOut(Map<String, Object> h) {
        Map<String, Object> u = UserActions.user(Store.s(h, "userid"));
        return row("id", h.get("id"), "amount", h.get("amount"), "cur_amount", h.get("cur_amount"), "endtime", h.get("endtime"),
                "headurl", Store.s(u, "head_url"), "nickname", Store.s(u, "nickname"), "pay_status", h.get("pay_status"),
                "title", "分享红包", "tixian_time", Store.s(h, "tixian_time"));
    }

    /** getsharehbinfo: the user's shared red packet with its helpers; code 2 when the user has none open. */
    @SuppressWarnings("unchecked")
    private static Object shareRedPacket(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> h = currentShareHb(u.get("id"));
        if (h == null) throw new StandIn.Fail(2, "领取红包");
        List<Object> helpers = new ArrayList<>();
        for (Object x : (List<Object>) h.get("helpers")) {
            Map<String, Object> who = UserActions.user(Store.s((Map<?, ?>) x, "userid"));
            helpers.add(row("amount", ((Map<?, ?>) x).get("amount"), "headurl", Store.s(who, "head_url"), "nickname", Store.s(who, "nickname"), "title", "帮你助力"));
        }
        List<Object> cashed = new ArrayList<>();
        for (Map<String, Object> x : st().table("sharehbs")) if (Store.l(x, "pay_status") == 1) cashed.add(hbOut(x));
        double left = Math.max(0, Store.d(h, "amount") - Store.d(h, "cur_amount"));
        // the share text: the packet's link, Base64 between "*#" and "#*", which the friend's app reads from the clipboard
        String link = java.util.Base64.getEncoder().encodeToString(("YG://HBS_" + h.get("id")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return row("hb", hbOut(h), "kouling", "帮我助力领红包，复制这段话打开App *#" + link + "#*", "list", helpers, "tx_list", cashed,
                "top_title", left > 0 ? "还差" + String.format("%.2f", left) + "元即可提现" : "已可提现");
    }

    /** gethbuserinfo: whose shared red packet a friend's app found (HbInfoBean), for the red-packet dialog. */
    private static Object shareRedPacketOwner(StandIn.Req r) {
        Map<String, Object> h = st().find("sharehbs", "id", r.p("hbid"));
        if (h == null) throw new StandIn.Fail("红包不存在");
        Map<String, Object> u = UserActions.user(Store.s(h, "userid"));
        return row("userid", Store.s(h, "userid"), "nickname", Store.s(u, "nickname"), "headurl", Store.s(u, "head_url"),
                "title1", "邀请你帮TA助力领红包", "title2", "帮TA助力");
    }

    /**
     * sharehbzhuli: a friend helps fill another user's open red packet, once, with an equal share
     * of what the first part left (no more than is missing); the packet and the cashed ones
     * (RedPackZuLiBean).
     */
    @SuppressWarnings("unchecked")
    private static Object helpShareRedPacket(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> h = st().find("sharehbs", "id", r.p("hbid"));
        if (h == null) throw new StandIn.Fail("红包不存在");
        if (Store.same(h.get("userid"), u.get("id"))) throw new StandIn.Fail("不能给自己助力");
        if (Store.l(h, "pay_status") == 1 || Store.s(h, "endtime").compareTo(Store.now()) < 0) throw new StandIn.Fail("红包已结束");
        List<Object> helpers = (List<Object>) h.get("helpers");
        for (Object x : helpers) if (Store.same(((Map<?, ?>) x).get("userid"), u.get("id"))) throw new StandIn.Fail("您已助力过该红包");
        double left = Store.d(h, "amount") - Store.d(h, "cur_amount");
        if (left <= 0) throw new StandIn.Fail("红包已集满");
        double part = Math.min(left, (SHARE_HB_AMOUNT - SHARE_HB_FIRST) / SHARE_HB_HELPERS);
        helpers.add(row("userid", u.get("id"), "amount", part, "addtime", Store.now()));
        h.put("cur_amount", Math.round((Store.d(h, "cur_amount") + part) * 100) / 100.0);
        List<Object> cashed = new ArrayList<>();
        for (Map<String, Object> x : st().table("sharehbs")) if (Store.l(x, "pay_status") == 1) cashed.add(hbOut(x));
        return row("hb", hbOut(h), "list", cashed);
    }

    /** opensharehb: opens a red packet - the first part goes in at once, friends' help adds the rest within a day. */
    private static Object openShareRedPacket(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> h = currentShareHb(u.get("id"));
        if (h != null && Store.l(h, "pay_status") == 0) throw new StandIn.Fail("您已领取红包");
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, 1);
        st().table("sharehbs").add(row("id", st().nextId("sharehbs"), "userid", u.get("id"), "amount", SHARE_HB_AMOUNT, "cur_amount", SHARE_HB_FIRST,
                "helpers", new ArrayList<>(), "addtime", Store.now(), "endtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()),
                "pay_status", 0L, "tixian_time", ""));
        throw done("领取成功");
    }

    /** sharehbraply: asks to cash the red packet - it must be full; code 2 when no WeChat account is bound to pay to. */
    private static Object cashRedPacket(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Map<String, Object> h = st().find("sharehbs", "id", r.p("hbid"));
        if (h == null || !Store.same(h.get("userid"), u.get("id"))) throw new StandIn.Fail("红包不存在");
        if (Store.l(h, "pay_status") == 1) throw new StandIn.Fail("已申请提现");
        if (Store.d(h, "cur_amount") < Store.d(h, "amount")) throw new StandIn.Fail("还差" + String.format("%.2f", Store.d(h, "amount") - Store.d(h, "cur_amount")) + "元才能提现");
        if (Store.s(u, "wechat").isEmpty()) throw new StandIn.Fail(2, "请先绑定微信");
        h.put("pay_status", 1L);
        h.put("tixian_time", Store.now());
        return row("id", h.get("id"), "ordersn", "HB" + h.get("id"), "userid", u.get("id"), "nickname", u.get("nickname"), "headurl", u.get("head_url"),
                "amount", (long) Store.d(h, "amount"), "zhouqi", 1, "starttime", h.get("addtime"), "endtime", h.get("endtime"), "addtime", h.get("addtime"),
                "pay_status", 1, "pay_time", null, "shorttime", null, "tixian_time", h.get("tixian_time"), "cur_amount", h.get("cur_amount"));
    }

    /**
     * getyuekapage: the month-card page - what the user saved with coupons this month and in all
     * (from the paid orders), the platform coupons the card's holders get, and the card's price.
     */
    private static Object monthCard(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        String month = Store.now().substring(0, 7);
        double saved = 0, all = 0;
        long count = 0;
        double sum = 0;
        for (Map<String, Object> o : st().where("orders", "userid", u.get("id"))) {
            long s = Store.l(o, "status");
            if (s == ShopActions.UNPAID || s == ShopActions.CANCELLED) continue;
            all += ShopActions.off(o);
            if (Store.s(o, "addtime").startsWith(month)) {
                saved += ShopActions.off(o);
                count++;
                sum += Store.d(o, "amount");
            }
        }
        List<Object> quans = new ArrayList<>(), free = new ArrayList<>();
        double freeSum = 0;
        for (Map<String, Object> c : st().where("coupons", "shopid", 0)) {
            if (Store.b(c, "newuser") || expired(c)) continue;
            quans.add(row("title", c.get("title"), "amount", Store.d(c, "amount")));
            if (Store.d(c, "minamount") == 0) {
                free.add(row("id", c.get("id"), "autoid", c.get("id"), "title", c.get("title"), "amount", Store.d(c, "amount"),
                        "orderamount", 0.0, "days", daysLeft(c), "unit", "元"));
                freeSum += Store.d(c, "amount");
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Month_Money", Store.d(st().obj("settings"), "monthcard_price") > 0 ? Store.d(st().obj("settings"), "monthcard_price") : 9.9);
        d.put("jiesheng_amount", saved);
        d.put("all_amount", all);
        d.put("lastmonthordercount", count);
        d.put("lastmonthorderamount", sum);
        d.put("wumenkan_amount", freeSum);
        d.put("quan_list", quans);
        d.put("wumenkan", free);
        d.put("yueka_list", cardHolders());
        return d;
    }

    /** The month card's holders (paid month-card fee orders): what they saved, the red packets they got, their last bought item. */
    private static List<Object> cardHolders() {
        List<Object> out = new ArrayList<>();
        java.util.Set<Object> seen = new java.util.HashSet<>();
        for (Map<String, Object> f : st().where("serviceorders", "kind", "monthcard")) {
            Map<String, Object> u = st().find("users", "id", f.get("userid"));
            if (!Store.b(f, "paid") || u == null || !seen.add(Store.s(u, "id"))) continue;
            double saved = 0, hb = 0;
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> o : ShopActions.sorted(st().where("orders", "userid", u.get("id")), "id", true)) {
                long s = Store.l(o, "status");
                if (s == ShopActions.UNPAID || s == ShopActions.CANCELLED) continue;
                saved += ShopActions.off(o);
                if (!items.isEmpty()) continue;
                for (Map<String, Object> it : st().where("orderitems", "orderid", o.get("id"))) {
                    items.add(row("productname", it.get("name"), "shop_price", Store.d(it, "price"), "product_img", it.get("picurl")));
                }
            }
            for (Map<String, Object> h : st().where("hongbaolog", "userid", u.get("id"))) hb += Math.max(0, Store.d(h, "amount"));
            out.add(row("head_url", u.get("head_url"), "jiesheng", "月卡帮我省了" + String.format("%.2f", saved) + "元",
                    "hbamount", String.format("%.2f", hb) + "元", "orderitem", items));
        }
        return out;
    }

    /** getpintuanrecommendproducts / getbaokuanrecommendproducts: the group-buy (or best-selling) products, most sold first (StrictRecommendBean). */
    private static Object recommendList(String table) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : ShopActions.sorted(ShopActions.all(), "sales", true)) {
            Map<String, Object> act = table.isEmpty() ? null : st().find(table, "productid", p.get("id"));
            if (!table.isEmpty() && act == null) continue;
            Map<String, Object> m = ShopActions.card(p);
            m.put("productId", p.get("id"));
            m.put("memberprice", act == null ? p.get("price") : act.get("price"));
            out.add(m);
        }
        return out;
    }
}
