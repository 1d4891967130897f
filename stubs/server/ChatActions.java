// Back-end stand-in (stubs/server): the actions of the chat screen and of the message tab's other
// screens - chat history, read status and revoke of messages, a coupon card's claim, the blacklist, the chat's help topics
// and shop cards, a contact's shop, the order / logistics / after-sale / system notices (made from
// the orders, the after-sale requests and the platform notices), and the fans, likes, comments and
// @ lists of the videos.
// frame() is called by the chat socket (StandIn.Chat) for every text frame: read receipts and
// revokes change the history instead of joining it, and a frame to a user who blacklisted its
// sender is dropped; roomLike() counts a like in a live room and answers the room's new state.

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatActions {

    /** What the socket does with a frame: drop it, only pass it on, or keep it in the history and pass it on. */
    static final int DROP = 0, RELAY = 1, KEEP = 2;

    static void register() {
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        a.put("getmessage", ChatActions::history);
        a.put("delmsgbyno", ChatActions::revoke);
        a.put("updatemsgreadstatusbyno", ChatActions::readOne);
        a.put("getcouponfromchat", ChatActions::takeCoupon);
        a.put("addblacklist", r -> block(r, true));
        a.put("removeblacklist", r -> block(r, false));
        a.put("getblackuserlist", ChatActions::blacklist);
        a.put("getservicehelp", ChatActions::helpTopics);
        a.put("getshopbk", r -> shopCards(r, "sales"));
        a.put("getshoplatest", r -> shopCards(r, "addtime"));
        a.put("getchatshopinfo", ChatActions::shopInfo);
        a.put("delcdnews", ChatActions::hideNews);
        a.put("getshipnotice", r -> notices(r, r.p("noticetype").equals("1") ? "order" : "ship"));
        a.put("updateshipnotice", r -> readNotice(r, "shipnotices"));
        a.put("getaftersalenotice", r -> notices(r, "aftersale"));
        a.put("updateaftersalenotice", r -> readNotice(r, "aftersalenotices"));
        a.put("getsysalert", ChatActions::systemAlerts);
        a.put("updatesysread", ChatActions::readSystemAlert);
        a.put("videolikeslist", r -> videoNews(r, "like"));
        a.put("videocommentlist", r -> videoNews(r, "comment"));
        a.put("atuserlist", r -> videoNews(r, "at"));
    }

    static Store st() {
        return StandIn.store;
    }

    // ---- the chat socket's frames ----

    /** The "chat" object of a frame (socketType 1), or null. */
    static Map<?, ?> chat(String text) {
        try {
            Object o = Json.parse(text);
            Object c = o instanceof Map ? ((Map<?, ?>) o).get("chat") : null;
            return c instanceof Map ? (Map<?, ?>) c : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The kept message with the msgNo, or null. */
    static Map<String, Object> byNo(String no) {
        if (no.isEmpty()) return null;
        for (Map<String, Object> m : st().table("chat")) {
            Map<?, ?> c = chat(Store.s(m, "text"));
            if (c != null && Store.s(c, "msgNo").equals(no)) return m;
        }
        return null;
    }

    /** Decides a text frame from one user to another (caller holds the store's lock). */
    static int frame(String from, String to, String text) {
        Map<?, ?> c = chat(text);
        if (c == null) return KEEP;
        long type = Store.l(c, "messagetype");
        if (type == 6) {
            // a read receipt: the sender has read what the other side sent (voice only when played)
            String no = Store.s(c, "msgNo");
            for (Map<String, Object> m : st().table("chat")) {
                if (!Store.same(m.get("from"), to) || !Store.same(m.get("to"), from)) continue;
                Map<?, ?> mc = chat(Store.s(m, "text"));
                if (no.isEmpty() ? mc == null || Store.l(mc, "messagetype") != 2 : mc != null && Store.s(mc, "msgNo").equals(no)) {
                    m.put("read", true);
                }
            }
            return RELAY;
        }
        if (type == 5) {
            Map<String, Object> m = byNo(Store.s(c, "msgNo"));
            if (m != null && Store.same(m.get("from"), from)) setType(m, 5);
            return RELAY;
        }
        return blocked(to, from) ? DROP : KEEP;
    }

    /**
     * A like (messagetype 6) sent to the live room the socket is in: the room counts it and answers
     * its state as the room reads it (messagetype 9: onlines, likes, location, status); null for any
     * other frame (caller holds the store's lock).
     */
    static String roomLike(String room, String to, String text) {
        Map<?, ?> c = chat(text);
        Map<String, Object> l = room.isEmpty() ? null : st().find("lives", "id", room);
        if (c == null || l == null || !to.isEmpty() || Store.l(c, "messagetype") != 6) return null;
        l.put("likes", Store.l(l, "likes") + 1);
        Map<String, Object> data = VideoActions.row("onlines", Store.l(l, "onlines"), "likes", Store.l(l, "likes"),
                "location", Store.s(l, "location"), "status", Store.l(l, "status"));
        return Json.write(VideoActions.row("type", 2, "chat", VideoActions.row("messagetype", 9, "roomid", Store.l(l, "id"), "data", data)));
    }

    @SuppressWarnings("unchecked")
    private static void setType(Map<String, Object> m, long type) {
        Map<String, Object> frame = (Map<String, Object>) Json.parse(Store.s(m, "text"));
        ((Map<String, Object>) frame.get("chat")).put("messagetype", type);
        m.put("text", Json.write(frame));
    }

    // ---- chat history and message state ----

    /** getmessage: the messages between userid and fromuserid, newest first, one page (HistoryMsgBean). */
    private static Object history(StandIn.Req r) {
        String me = r.p("userid");
        String other = r.p("fromuserid");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : st().table("chat")) {
            boolean mine = Store.same(m.get("from"), me) && Store.same(m.get("to"), other);
            boolean theirs = Store.same(m.get("from"), other) && Store.same(m.get("to"), me);
            if (mine || theirs) rows.add(m);
        }
        Collections.reverse(rows);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : VideoActions.page(rows, r)) list.add(historyRow(m));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        return d;
    }

    private static Map<String, Object> historyRow(Map<String, Object> m) {
        Map<?, ?> c = chat(Store.s(m, "text"));
        Map<String, Object> h = new LinkedHashMap<>();
        long time = c == null || Store.l(c, "timeStamp") == 0 ? Store.l(m, "time") : Store.l(c, "timeStamp");
        h.put("timestamp", time);
        h.put("toUserID", Store.l(m, "to"));
        h.put("fromUserId", Store.l(m, "from"));
        h.put("readStatus", Store.b(m, "read") ? 1 : 0);
        if (c == null) {
            h.put("messageType", 0);
            h.put("msg", Store.s(m, "text"));
            return h;
        }
        long type = Store.l(c, "messagetype");
        h.put("messageType", type);
        h.put("msgNo", Store.s(c, "msgNo"));
        Object msg = c.get("msg");
        h.put("msg", type == 8 && msg != null ? Json.write(msg) : Store.s(c, "msgcontent"));
        h.put("picurl", type == 14 ? Store.s(c, "name") : Store.s(c, "picurl"));
        h.put("shichang", Store.l(c, "shichang"));
        Object link = c.get("prolink");
        if (link instanceof Map) {
            h.put("prid", Store.l((Map<?, ?>) link, "prid"));
            h.put("price", Store.d((Map<?, ?>) link, "price"));
            h.put("productname", Store.s((Map<?, ?>) link, "productname"));
            h.put("picurl", Store.s((Map<?, ?>) link, "picurl"));
        }
        if (c.get("coupon") != null) h.put("coupon", Json.write(c.get("coupon")));
        if (c.get("orders") != null) h.put("orders", Json.write(c.get("orders")));
        return h;
    }

    /** delmsgbyno: the message with that number becomes a revoked one. */
    private static Object revoke(StandIn.Req r) {
        Map<String, Object> m = byNo(r.p("no"));
        if (m == null) throw new StandIn.Fail("数据不存在");
        setType(m, 5);
        return new LinkedHashMap<>();
    }

    /** updatemsgreadstatusbyno: status 1 marks the message with that number read, 0 unread. */
    private static Object readOne(StandIn.Req r) {
        Map<String, Object> m = byNo(r.p("no"));
        if (m == null) throw new StandIn.Fail("数据不存在");
        m.put("read", r.p("status").equals("1"));
        return new LinkedHashMap<>();
    }

    /**
     * getcouponfromchat: the message's recipient takes the coupon of the coupon card with that number,
     * once (the card keeps it as taken: isused).
     */
    @SuppressWarnings("unchecked")
    private static Object takeCoupon(StandIn.Req r) {
        Map<String, Object> m = byNo(r.p("msgno"));
        Map<String, Object> frame = m == null ? null : (Map<String, Object>) Json.parse(Store.s(m, "text"));
        Object card = frame == null ? null : ((Map<?, ?>) frame.get("chat")).get("coupon");
        Map<String, Object> c = card instanceof Map ? st().find("coupons", "id", ((Map<?, ?>) card).get("couponid")) : null;
        if (c == null) throw new StandIn.Fail("优惠券不存在");
        if (Store.b((Map<?, ?>) card, "isused") || BuyActions.holds(m.get("to"), c.get("id"))) throw new StandIn.Fail("您已领取过该优惠券");
        ShopActions.giveCoupon(m.get("to"), c);
        ((Map<String, Object>) card).put("isused", true);
        m.put("text", Json.write(frame));
        throw BuyActions.done("领取成功");
    }

    // ---- blacklist ----

    /** Whether user has blacklisted other. */
    static boolean blocked(String user, String other) {
        return VideoActions.find("blacklist", "userid", user, "friendid", other) != null;
    }

    private static Object block(StandIn.Req r, boolean add) {
        String me = Store.s(UserActions.needUser(r), "id");
        String friend = r.p("friendid");
        if (UserActions.user(friend) == null) throw new StandIn.Fail("用户不存在");
        Map<String, Object> b = VideoActions.find("blacklist", "userid", me, "friendid", friend);
        if (add && b == null) {
            st().table("blacklist").add(VideoActions.row("userid", me, "friendid", friend, "addtime", Store.now()));
        } else if (!add) {
            if (b == null) throw new StandIn.Fail("该用户不在黑名单中");
            st().table("blacklist").remove(b);
            throw BuyActions.done("移除成功");
        }
        return new LinkedHashMap<>();
    }

    /** getblackuserlist: the caller's blacklist, newest first (BlackListModel). */
    private static Object blacklist(StandIn.Req r) {
        String me = Store.s(UserActions.needUser(r), "id");
        List<Map<String, Object>> rows = new ArrayList<>(st().where("blacklist", "userid", me));
        Collections.reverse(rows);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> b : VideoActions.page(rows, r)) {
            Map<String, Object> u = UserActions.user(Store.s(b, "friendid"));
            list.add(VideoActions.row("frienduserid", Store.l(b, "friendid"), "nickname", Store.s(u, "nickname"),
                    "head_url", Store.s(u, "head_url")));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        return d;
    }

    // ---- what the chat screen shows besides messages ----

    /** getservicehelp: the customer service's help topics for buyers (type 1) or sellers (type 2). */
    private static Object helpTopics(StandIn.Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : st().where("chathelp", "type", r.p("type"))) {
            List<Object> items = new ArrayList<>();
            for (Object i : (List<?>) t.get("list")) {
                Map<?, ?> m = (Map<?, ?>) i;
                items.add(VideoActions.row("InfoTitle", Store.s(m, "title"), "InfoShortContent", Store.s(m, "text"),
                        "NewUrl", Store.s(m, "url")));
            }
            out.add(VideoActions.row("ColTitle", Store.s(t, "title"), "PictureSmall", Store.s(t, "pic"), "list", items));
        }
        return out;
    }

    /** getshopbk / getshoplatest: the shop's products on sale, best sellers or newest first. */
    private static Object shopCards(StandIn.Req r, String by) {
        List<Map<String, Object>> ps = new ArrayList<>();
        for (Map<String, Object> p : st().where("products", "shopid", r.p("shopid"))) {
            if (SellerActions.listOf(p) == 1) ps.add(p);
        }
        ps.sort((x, y) -> by.equals("sales") ? Long.compare(Store.l(y, "sales"), Store.l(x, "sales"))
                : Store.s(y, "addtime").compareTo(Store.s(x, "addtime")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : ps.subList(0, Math.min(6, ps.size()))) {
            out.add(VideoActions.row("id", Store.l(p, "id"), "productname", Store.s(p, "name"), "picurl", Store.s(p, "picurl"),
                    "activityprice", Store.d(p, "price"), "itemType", 1));
        }
        return out;
    }

    /** getchatshopinfo: a shop's profile (ShopSettingDataModel). */
    private static Object shopInfo(StandIn.Req r) {
        Map<String, Object> s = ShopActions.shop(r.p("shopid"));
        if (s == null) throw new StandIn.Fail("店铺不存在");
        Map<String, Object> shop = VideoActions.row("shopName", Store.s(s, "ShopName"), "shopDescript", Store.s(s, "ShopDescript"),
                "picurl", Store.s(s, "picurl"), "shopType", Store.l(s, "ShopType"), "manageType", Store.l(s, "ManageType"),
                "address", Store.s(s, "Address"), "contacter", Store.s(s, "Contacter"), "tel", Store.s(s, "Tel"),
                "lat", Store.d(s, "lat"), "lng", Store.d(s, "lng"), "licensePic", Store.s(s, "licensePic"),
                "pic_List", Store.s(s, "pic_List"), "zoneId", Store.l(s, "zoneId"));
        boolean certified = Store.s(s, "State").equals("2");
        return VideoActions.row("shop", shop, "renzheng", certified ? "已认证" : "未认证", "status", certified ? 1 : SellerActions.approveStatus(s));
    }

    /** delcdnews: the platform news row of the message tab is hidden for the caller until a newer notice. */
    private static Object hideNews(StandIn.Req r) {
        String me = Store.s(UserActions.needUser(r), "id");
        Map<String, Object> f = st().find("newshidden", "userid", me);
        if (f == null) st().table("newshidden").add(f = VideoActions.row("userid", me));
        f.put("noticeid", lastNoticeId());
        return new LinkedHashMap<>();
    }

    private static long lastNoticeId() {
        List<Map<String, Object>> ns = st().table("notices");
        return ns.isEmpty() ? 0 : Store.l(ns.get(ns.size() - 1), "id");
    }

    /** Whether the message tab shows the platform news row to the user. */
    static boolean newsShown(String uid) {
        Map<String, Object> f = st().find("newshidden", "userid", uid);
        return f == null || Store.l(f, "noticeid") < lastNoticeId();
    }

    // ---- order, logistics and after-sale notices ----

    /**
     * Brings the notice tables up to the orders: a paid order gives the buyer an order notice
     * (ordertype 0) and the shop's owner one (ordertype 1); a shipped one gives the buyer a logistics
     * notice; an order in after-sale gives both an after-sale notice. Each is made once.
     */
    private static void sync() {
        for (Map<String, Object> o : st().table("orders")) {
            long s = Store.l(o, "status");
            if (s < ShopActions.PAID) continue;
            Map<String, Object> shop = ShopActions.shop(o.get("shopid"));
            Object owner = shop == null ? null : shop.get("UserId");
            String paid = Store.s(o, "paytime");
            notice("shipnotices", "order", o, o.get("userid"), 0, "订单支付成功", "您的订单已支付，等待卖家发货", paid);
            if (owner != null) notice("shipnotices", "order", o, owner, 1, "您有新的订单", "买家已付款，请及时发货", paid);
            if (!Store.s(o, "tracknum").isEmpty() || s == ShopActions.SHIPPED) {
                notice("shipnotices", "ship", o, o.get("userid"), 0, "您的订单已发货",
                        (Store.s(o, "shipping_name") + " " + Store.s(o, "tracknum")).trim(), Store.s(o, "shiptime"));
            }
        }
        for (Map<String, Object> af : st().table("aforders")) afNotices(af);
    }

    /**
     * Each step of an after-sale request (its log) tells the other side: what the buyer did goes to
     * the shop's owner (ordertype 1), what the shop did to the buyer (ordertype 0). Each is made once.
     */
    private static void afNotices(Map<String, Object> af) {
        List<?> logs = af.get("logs") instanceof List ? (List<?>) af.get("logs") : new ArrayList<>();
        int made = st().where("aftersalenotices", "afid", af.get("id")).size();
        if (made >= logs.size()) return;
        Map<String, Object> o = st().find("orders", "id", af.get("orderid"));
        Map<String, Object> it = st().find("orderitems", "item_id", af.get("itemid"));
        Map<String, Object> shop = ShopActions.shop(af.get("shopid"));
        for (int i = made; i < logs.size(); i++) {
            Map<String, Object> log = castMap(logs.get(i));
            boolean byBuyer = Store.s(log, "title").startsWith("买家");
            st().table("aftersalenotices").add(VideoActions.row("id", st().nextId("aftersalenotices"), "kind", "aftersale",
                    "userid", byBuyer ? Store.s(shop, "UserId") : Store.s(af, "userid"), "afid", af.get("id"), "orderid", af.get("orderid"),
                    "ordersn", Store.s(o, "ordersn"), "ordertype", byBuyer ? 1L : 0L, "shopid", af.get("shopid"),
                    "title", Store.s(log, "title"), "memo", Store.s(log, "content"), "productname", Store.s(it, "name"),
                    "picurl", Store.s(it, "picurl"), "timestamp", millis(Store.s(log, "time")), "read", false));
        }
    }

    private static long millis(String when) {
        try {
            if (!when.isEmpty()) return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(when).getTime();
        } catch (java.text.ParseException e) {
            // now
        }
        return System.currentTimeMillis();
    }

    private static void notice(String table, String kind, Map<String, Object> o, Object user, int role, String title, String memo, String when) {
        for (Map<String, Object> n : st().where(table, "orderid", o.get("id"))) {
            if (Store.s(n, "kind").equals(kind) && Store.l(n, "ordertype") == role) return;
        }
        Map<String, Object> item = o.get("items") instanceof List && !((List<?>) o.get("items")).isEmpty()
                ? castMap(((List<?>) o.get("items")).get(0)) : new LinkedHashMap<>();
        long time = millis(when);
        st().table(table).add(VideoActions.row("id", st().nextId(table), "kind", kind, "userid", Store.text(user),
                "orderid", o.get("id"), "ordersn", Store.s(o, "ordersn"), "ordertype", (long) role, "shopid", o.get("shopid"),
                "title", title, "memo", memo, "productname", Store.s(item, "name"), "picurl", Store.s(item, "picurl"),
                "timestamp", time, "read", false));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static String tableOf(String kind) {
        return kind.equals("aftersale") ? "aftersalenotices" : "shipnotices";
    }

    /** The user's notices of a kind, newest first. */
    private static List<Map<String, Object>> noticesOf(String uid, String kind) {
        sync();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : st().where(tableOf(kind), "userid", uid)) if (Store.s(n, "kind").equals(kind)) out.add(n);
        out.sort(Comparator.comparing((Map<String, Object> n) -> Store.l(n, "timestamp")).thenComparing(n -> Store.l(n, "id")).reversed());
        return out;
    }

    /** How many notices of a kind ("order", "ship", "aftersale") the user has not read. */
    static int unreadNotices(String uid, String kind) {
        int n = 0;
        for (Map<String, Object> x : noticesOf(uid, kind)) if (!Store.b(x, "read")) n++;
        return n;
    }

    /** getshipnotice (noticetype 1: order notices, else logistics) / getaftersalenotice: {list} of the caller's. */
    private static Object notices(StandIn.Req r, String kind) {
        String me = Store.s(UserActions.needUser(r), "id");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> n : VideoActions.page(noticesOf(me, kind), r)) {
            Map<String, Object> shop = ShopActions.shop(n.get("shopid"));
            // an after-sale notice opens its request: the screens take the orderid as the afid
            list.add(VideoActions.row("id", n.get("id"), "orderid", kind.equals("aftersale") ? n.get("afid") : n.get("orderid"),
                    "ordersn", n.get("ordersn"), "ordertype", n.get("ordertype"), "title", n.get("title"), "memo", n.get("memo"),
                    "productname", n.get("productname"), "picurl", n.get("picurl"), "readstatus", Store.b(n, "read") ? 1 : 0,
                    "timestamp", n.get("timestamp"), "clicktext", "查看详情", "shopname", Store.s(shop, "ShopName"),
                    "shopno", Store.s(shop, "ShopNo"), "shoppicurl", Store.s(shop, "picurl")));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        return d;
    }

    private static Object readNotice(StandIn.Req r, String table) {
        Map<String, Object> n = st().find(table, "id", r.p("id"));
        if (n == null) throw new StandIn.Fail("消息不存在");
        n.put("read", true);
        return new LinkedHashMap<>();
    }

    // ---- system notices: the platform's notices, read per user ----

    private static Object systemAlerts(StandIn.Req r) {
        String me = Store.s(UserActions.needUser(r), "id");
        List<Map<String, Object>> ns = new ArrayList<>(st().table("notices"));
        Collections.reverse(ns);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> n : VideoActions.page(ns, r)) {
            boolean read = VideoActions.find("noticeread", "userid", me, "fid", Store.text(n.get("id"))) != null;
            list.add(VideoActions.row("id", Store.text(n.get("id")), "title", Store.s(n, "title"),
                    "content", Store.s(n, "content").isEmpty() ? Store.s(n, "title") : Store.s(n, "content"),
                    "link", Store.s(n, "url"), "url", Store.s(n, "pic"), "readstatus", read ? 1 : 0,
                    "timestamp", millis(Store.s(n, "addtime")) / 1000));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        return d;
    }

    /** updatesysread: the notice is read by the caller (the user of the request's sys field). */
    private static Object readSystemAlert(StandIn.Req r) {
        String me = Store.s(UserActions.needUser(r), "id");
        String id = r.p("id");
        if (st().find("notices", "id", id) == null) throw new StandIn.Fail("消息不存在");
        if (VideoActions.find("noticeread", "userid", me, "fid", id) == null) {
            st().table("noticeread").add(VideoActions.row("userid", me, "fid", id));
        }
        return new LinkedHashMap<>();
    }

    // ---- what others did on the caller's videos, and new fans ----

    /** VideoLikesList / VideoCommentList / AtUserList: likes and comments on my videos, comments naming me; newest first (MsgVideoListBean). */
    private static Object videoNews(StandIn.Req r, String what) {
        Map<String, Object> me = VideoActions.needMe(r);
        String uid = Store.s(me, "id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : st().table(what.equals("like") ? "videolikes" : "videocomments")) {
            Map<String, Object> v = st().find("videos", "id", e.get("videoid"));
            if (v == null || Store.same(e.get("userid"), uid)) continue;
            boolean on = Store.same(v.get("userid"), uid);
            if (what.equals("at") ? Store.s(e, "content").contains("@" + Store.s(me, "nickname")) : on) rows.add(e);
        }
        rows = VideoActions.newestFirst(rows);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : VideoActions.page(rows, r)) {
            Map<String, Object> v = st().find("videos", "id", e.get("videoid"));
            Map<String, Object> u = UserActions.user(Store.s(e, "userid"));
            String text = what.equals("like") ? "赞了你的作品" : what.equals("at") ? "在评论中@了你" : "评论了你的作品";
            out.add(VideoActions.row("addtime", Store.s(e, "addtime"), "Content", what.equals("like") ? text : Store.s(e, "content"),
                    "Memo", text, "HeadPicurl", Store.s(u, "head_url"), "NickName", Store.s(u, "nickname"),
                    "UserId", Store.l(u, "id"), "IsRead", 1, "VideoId", Store.l(v, "id"), "VideoPicurl", Store.s(v, "picurl"),
                    "VideoUrl", Store.s(v, "video_url"), "Video", VideoActions.videoBean(v, uid)));
        }
        return out;
    }

    /**
     * The message tab's rows for new fans (type 120) and for likes on the user's videos (121), each
     * with the newest such event; none when there is none.
     */
    static List<Map<String, Object>> socialRows(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> fans = VideoActions.newestFirst(st().where("follows", "followid", uid));
        if (!fans.isEmpty()) {
            Map<String, Object> u = UserActions.user(Store.s(fans.get(0), "userid"));
            out.add(socialRow(120, "新增粉丝", Store.s(u, "nickname") + " 关注了你", Store.s(fans.get(0), "addtime")));
        }
        List<Map<String, Object>> likes = new ArrayList<>();
        for (Map<String, Object> l : st().table("videolikes")) {
            Map<String, Object> v = st().find("videos", "id", l.get("videoid"));
            if (v != null && Store.same(v.get("userid"), uid) && !Store.same(l.get("userid"), uid)) likes.add(l);
        }
        likes = VideoActions.newestFirst(likes);
        if (!likes.isEmpty()) {
            Map<String, Object> u = UserActions.user(Store.s(likes.get(0), "userid"));
            out.add(socialRow(121, "赞和互动", Store.s(u, "nickname") + " 赞了你的作品", Store.s(likes.get(0), "addtime")));
        }
        return out;
    }

    private static Map<String, Object> socialRow(int type, String name, String msg, String when) {
        long time = System.currentTimeMillis();
        try {
            if (!when.isEmpty()) time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(when).getTime();
        } catch (java.text.ParseException e) {
            // now
        }
        return VideoActions.row("user_id", 0, "fid", (long) type, "fromUserId", 0, "toUserID", 0, "nickname", name,
                "head_url", "", "shopId", 0, "shopNo", "", "shopName", name, "isservice", 0, "messageType", type, "msg", msg,
                "timestamp", time, "createTime", when, "unreadcount", 0, "isTop", false);
    }
}
