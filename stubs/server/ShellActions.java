// Back-end stand-in (stubs/server): the actions of the app's main shell that the other files do not
// answer - the red packet of the home screen and the message tab (conversations from the chat
// history, message counts, customer service, pin / delete / read).

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShellActions {

    static void register() {
        Map<String, StandIn.Action> a = StandIn.ACTIONS;
        a.put("gethongbao", ShellActions::takeRedPacket);
        a.put("getfriends", ShellActions::conversations);
        a.put("getmsgcount", ShellActions::messageCounts);
        a.put("getplatcustomer", r -> customerService());
        a.put("topfriends", r -> pin(r, true));
        a.put("cancletopfriends", r -> pin(r, false));
        a.put("delfriends", ShellActions::hideConversation);
        a.put("updateallreadstatus", ShellActions::readAll);
        a.put("updateusersflag", ShellActions::readNotices);
    }

    static Store st() {
        return StandIn.store;
    }

    /**
     * gethongbao: a red packet (settings.hongbao_amount) into the caller's red-packet balance, kept in
     * hongbaolog as the record, the balance and checkout read it, once a user a day; data: the amount.
     */
    private static Object takeRedPacket(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        for (Map<String, Object> l : st().where("hongbaolog", "userid", u.get("id"))) {
            if ("每日红包".equals(l.get("change_desc")) && Store.s(l, "addtime").startsWith(Store.now().substring(0, 10))) throw new StandIn.Fail("今天的红包已领取，明天再来吧");
        }
        double amount = Store.d(st().obj("settings"), "hongbao_amount");
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("id", st().nextId("hongbaolog"));
        h.put("userid", u.get("id"));
        h.put("amount", amount);
        h.put("change_desc", "每日红包");
        h.put("addtime", Store.now());
        st().table("hongbaolog").add(h);
        return amount;
    }

    /** The other party of a chat row for uid, or null when uid is not in it. */
    private static String other(Map<String, Object> m, String uid) {
        if (Store.same(m.get("from"), uid)) return Store.text(m.get("to"));
        if (Store.same(m.get("to"), uid)) return Store.text(m.get("from"));
        return null;
    }

    private static Map<String, Object> flag(String table, String uid, String fid) {
        for (Map<String, Object> f : st().where(table, "userid", uid)) if (Store.same(f.get("fid"), fid)) return f;
        return null;
    }

    /** The text a chat frame shows in the list: its chat.msgcontent, else the frame itself. */
    private static String preview(Map<String, Object> m) {
        try {
            Object chat = ((Map<?, ?>) Json.parse(Store.s(m, "text"))).get("chat");
            if (chat instanceof Map && ((Map<?, ?>) chat).get("msgcontent") != null) return ((Map<?, ?>) chat).get("msgcontent").toString();
        } catch (RuntimeException e) {
            // a plain text frame
        }
        return Store.s(m, "text");
    }

    private static int messageType(Map<String, Object> m) {
        try {
            Object chat = ((Map<?, ?>) Json.parse(Store.s(m, "text"))).get("chat");
            if (chat instanceof Map) return (int) Store.l((Map<?, ?>) chat, "messagetype");
        } catch (RuntimeException e) {
            // a plain text frame
        }
        return 0;
    }

    /** getfriends: the caller's conversations from the chat history, pinned first, newest first (ChatMsgListBean). */
    private static Object conversations(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        String uid = Store.text(u.get("id"));
        Map<String, Map<String, Object>> last = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (Map<String, Object> m : st().table("chat")) {
            String o = other(m, uid);
            if (o == null || o.isEmpty()) continue;
            Map<String, Object> hidden = flag("chathidden", uid, o);
            if (hidden != null && Store.l(m, "time") <= Store.l(hidden, "time")) continue;
            last.put(o, m);
            if (Store.same(m.get("to"), uid) && !Store.b(m, "read")) unread.merge(o, 1, Integer::sum);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : last.entrySet()) {
            Map<String, Object> o = UserActions.user(e.getKey());
            Map<String, Object> shop = o == null ? null : st().find("shops", "UserId", o.get("id"));
            Map<String, Object> m = e.getValue();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", Long.parseLong(e.getKey()));
            row.put("fid", Long.parseLong(e.getKey()));
            row.put("fromUserId", Long.parseLong(e.getKey()));
            row.put("toUserID", Long.parseLong(uid));
            row.put("nickname", o == null ? "" : o.get("nickname"));
            row.put("head_url", o == null ? "" : o.get("head_url"));
            row.put("shopId", shop == null ? 0 : shop.get("ShopId"));
            row.put("shopNo", shop == null ? "" : shop.get("ShopNo"));
            row.put("shopName", shop == null ? "" : shop.get("ShopName"));
            row.put("isservice", Store.same(st().obj("settings").get("kefu_userid"), e.getKey()) ? 1 : 0);
            row.put("messageType", messageType(m));
            row.put("msg", preview(m));
            row.put("timestamp", Store.l(m, "time"));
            row.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Store.l(m, "time"))));
            row.put("unreadcount", unread.getOrDefault(e.getKey(), 0));
            row.put("isTop", flag("chattop", uid, e.getKey()) != null);
            rows.add(row);
        }
        for (Map<String, Object> row : ChatActions.socialRows(uid)) {
            Map<String, Object> hidden = flag("chathidden", uid, Store.s(row, "fid"));
            if (hidden != null && Store.l(row, "timestamp") <= Store.l(hidden, "time")) continue;
            row.put("isTop", flag("chattop", uid, Store.s(row, "fid")) != null);
            rows.add(row);
        }
        rows.sort((x, y) -> Boolean.compare(Store.b(y, "isTop"), Store.b(x, "isTop")) != 0
                ? Boolean.compare(Store.b(y, "isTop"), Store.b(x, "isTop")) : Long.compare(Store.l(y, "timestamp"), Store.l(x, "timestamp")));
        int index = Math.max(1, r.i("pageindex", 1));
        int size = Math.max(1, r.i("pagesize", 20));
        List<Object> list = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) list.add(rows.get(i));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        List<Map<String, Object>> notices = st().table("notices");
        if (!notices.isEmpty()) {
            Map<String, Object> n = notices.get(notices.size() - 1);
            Map<String, Object> news = new LinkedHashMap<>();
            news.put("name", "平台公告");
            news.put("title", n.get("title"));
            news.put("url", n.get("url"));
            news.put("logo", "");
            news.put("addtime", Store.s(n, "addtime").isEmpty() ? Store.now() : n.get("addtime"));
            news.put("readstatus", flag("noticeread", uid, Store.text(n.get("id"))) == null ? "0" : "1");
            news.put("isshow", ChatActions.newsShown(uid));
            d.put("data", news);
        }
        return d;
    }

    /** getmsgcount: the caller's unread order, shipping, system and after-sale notices (GetMsgMsgBean; see ChatActions). */
    private static Object messageCounts(StandIn.Req r) {
        Map<String, Object> u = UserActions.needUser(r);
        Object id = u.get("id");
        int notices = 0;
        for (Map<String, Object> n : st().table("notices")) if (flag("noticeread", Store.text(id), Store.text(n.get("id"))) == null) notices++;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ordermsgcount", ChatActions.unreadNotices(Store.text(id), "order"));
        d.put("shipmsgcount", ChatActions.unreadNotices(Store.text(id), "ship"));
        d.put("sysmsgcount", notices);
        d.put("afsalecount", ChatActions.unreadNotices(Store.text(id), "aftersale"));
        return d;
    }

    /** GetPlatCustomer: the platform's customer-service account (settings.kefu_userid). */
    private static Object customerService() {
        Map<String, Object> k = UserActions.user(Store.text(st().obj("settings").get("kefu_userid")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userid", k == null ? 0 : k.get("id"));
        d.put("nickname", k == null ? "" : k.get("nickname"));
        d.put("picurl", k == null ? "" : k.get("head_url"));
        return d;
    }

    private static Object pin(StandIn.Req r, boolean top) {
        String uid = Store.text(UserActions.needUser(r).get("id"));
        String fid = r.p("fid");
        Map<String, Object> f = flag("chattop", uid, fid);
        if (top && f == null) {
            f = new LinkedHashMap<>();
            f.put("userid", uid);
            f.put("fid", fid);
            st().table("chattop").add(f);
        } else if (!top && f != null) {
            st().table("chattop").remove(f);
        }
        return new LinkedHashMap<>();
    }

    /** delfriends: hides the conversation with fid until a newer message comes. */
    private static Object hideConversation(StandIn.Req r) {
        String uid = Store.text(UserActions.needUser(r).get("id"));
        String fid = r.p("fid");
        Map<String, Object> f = flag("chathidden", uid, fid);
        if (f == null) {
            f = new LinkedHashMap<>();
            f.put("userid", uid);
            f.put("fid", fid);
            st().table("chathidden").add(f);
        }
        f.put("time", System.currentTimeMillis());
        return new LinkedHashMap<>();
    }

    /** UpdateAllReadStatus: every chat message to the caller is read. */
    private static Object readAll(StandIn.Req r) {
        Object id = UserActions.needUser(r).get("id");
        for (Map<String, Object> m : st().table("chat")) if (Store.same(m.get("to"), id)) m.put("read", true);
        return new LinkedHashMap<>();
    }

    /** UpdateUsersFlag: the platform notices are read by the caller. */
    private static Object readNotices(StandIn.Req r) {
        String uid = Store.text(UserActions.needUser(r).get("id"));
        for (Map<String, Object> n : st().table("notices")) {
            String nid = Store.text(n.get("id"));
            if (flag("noticeread", uid, nid) != null) continue;
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("userid", uid);
            f.put("fid", nid);
            st().table("noticeread").add(f);
        }
        return new LinkedHashMap<>();
    }
}
