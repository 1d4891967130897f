/*
 * Drives the app's chat and message screens under Robolectric and checks each outcome against the
 * screens and the back end. Every screen a test opens goes through open, which records its
 * controller in the shared OPENED list; closeAll ends each one after every test. chatWith,
 * openChat and send start a chat and type into it. conversation and messages read adapter data.
 * unreadFrom, pinned and newest query the back end through StandInCalls.call. socketOf opens a raw
 * chat socket as another user, so a test can push messages the signed-in user should or should not
 * receive.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.shows;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.MsgActivity;
import com.cn.nordenor.activity.IM.ChatActivity;
import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.bean.ChatMsgListBean;
import com.cn.nordenor.bean.ChatTextModel;
import com.cn.nordenor.bean.FansListBean;
import com.cn.nordenor.bean.MsgVideoListBean;
import com.cn.nordenor.view.BottomNavigationViewEx;
import com.cn.nordenor.websocket.WebSocketManager;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Chat between the seeded users over the chat socket and the back-end stand-in: a message reaches
 * the other user's conversation list with an unread count, opening the conversation shows the
 * history and reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Static so the static helpers can register screens. It holds only the current test's
     * controllers, because closeAll empties it after every test.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    /** Starts a screen and lets it load; closeAll ends it after the test. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the screen has its views
        // and has begun its first loads before it is returned.
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(screen, intent).setup();
        // Registered before settling, so closeAll still ends the screen if settling or a later
        // assertion throws.
        OPENED.add(c);
        AppDriver.settle(300);
        return c.get();
    }

    /** Ends the screens a test opened, so none of them stays on the chat socket for the next test. */
    @org.junit.After
    public void closeAll() {
        // Steps each screen through pause, stop and destroy in lifecycle order, so any socket or
        // listener the screen holds is released as the real app would release it.
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        // Clearing the list stops the next test from tearing down controllers that were already
        // destroyed.
        OPENED.clear();
    }

    /** The chat with a user, started the way the conversation list starts it. */
    static Intent chatWith(String userId, String name, String shopId, String shopNo) {
        // shopName reuses the display name. Callers pass shopId "0" and an empty shopNo when the
        // chat is with a buyer rather than a shop, as the coupon test does.
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("toUserId", userId).putExtra("type", "1").putExtra("name", name)
                .putExtra("shopid", shopId).putExtra("shopNo", shopNo).putExtra("shopName", name)
                .putExtra("isService", false).putExtra("serviceType", 1);
    }

    /**
     * Waits for the shared WebSocketManager singleton to report a connection. Sends and pushed
     * messages both travel over that connection, so callers act only after this returns.
     */
    static ChatActivity openChat(Intent intent) {
        ChatActivity chat = open(ChatActivity.class, intent);
        waitFor("the chat socket", () -> WebSocketManager.getInstance().isConnected());
        return chat;
    }

    /**
     * Sets the text box, taps send, then waits until the text appears in the chat screen. This
     * confirms the screen shows the message, not that the back end stored it.
     */
    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.editEmojicon)).setText(text);
        chat.findViewById(R.id.tvSend).performClick();
        waitFor("'" + text + "' in the chat", () -> shows(chat, text));
    }

    /** The conversation list of the message screen. */
    static RecyclerView conversations(MsgActivity screen) {
        return screen.findViewById(R.id.mRecyclerView);
    }

    /**
     * Linear scan by nickname that returns the first match. Callers treat null as "not loaded yet"
     * inside waitFor. The cast assumes every adapter item is a ListBean.
     */
    static ChatMsgListBean.ListBean conversation(RecyclerView list, String name) {
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ChatMsgListBean.ListBean b = (ChatMsgListBean.ListBean) o;
            if (name.equals(b.getNickname())) return b;
        }
        return null;
    }

    /**
     * The unread count is taken from the back end before the test sends anything, because earlier
     * tests may already have left unread messages. For example, a baseline of 0 makes the test
     * expect 2 and the label "有2条未读消息".
     */
    @Test
    public void messageReachesTheOtherUsersListUnreadAndOpeningItShowsAndReadsIt() throws Exception {
        int before = unreadFrom("3", "1");
        // Signs in as the buyer. The chat goes to user 3, the shop.
        AppDriver.signIn("13800000001", "123456");
        ChatActivity chat = openChat(chatWith("3", "器物店", "2", "S0002"));
        send(chat, "青瓷杯还有粉青吗");
        send(chat, "想要两只");

        // Switching accounts lets the same process read the shop's side. The buyer's messages must
        // arrive through the back end, not through the local screen.
        AppDriver.signIn("13800000003", "654321");
        MsgActivity inbox = open(MsgActivity.class, new Intent());
        RecyclerView list = conversations(inbox);
        waitFor("the buyer's conversation", () -> conversation(list, "买家一") != null);
        ChatMsgListBean.ListBean buyer = conversation(list, "买家一");
        assertEquals(before + 2, buyer.getUnreadcount());
        // Adds 1 to the data index because the list is taken to have one header row. Data index 0
        // is therefore row 1.
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().indexOf(buyer) + 1;
        View rowView = row(list, position);
        assertTrue(shows(rowView, "有" + (before + 2) + "条未读消息"));
        assertEquals("" + (before + 2), ((android.widget.TextView) rowView.findViewById(R.id.tv_dian)).getText().toString());

        // Robolectric only records the start request. waitForStart hands back the intent, and the
        // test opens the screen itself with it.
        rowView.findViewById(R.id.ly_parent).performClick();
        Intent started = waitForStart(ChatActivity.class);
        // The conversation row must open a chat back to the sender, user 1.
        assertEquals("1", started.getStringExtra("toUserId"));
        ChatActivity reply = openChat(started);
        waitFor("the history", () -> shows(reply, "青瓷杯还有粉青吗") && shows(reply, "想要两只"));
        send(reply, "有的，粉青现货");
        // Leaving the chat is what makes the list refresh. The wait below polls until the unread
        // count drops to zero.
        reply.onBackPressed();

        // opening the conversation read it: the list shows no unread messages from the buyer any more
        waitFor("the conversation read", () -> conversation(list, "买家一") != null
                && conversation(list, "买家一").getUnreadcount() == 0);
        assertFalse(shows(row(list, position), "未读"));
    }

    /** How many messages from one user the other has not read, as the back end counts them. */
    static int unreadFrom(String me, String from) throws Exception {
        // Asks for up to 100 conversations of me and matches the row whose fid equals from. The
        // value goes through toString, so a numeric or string fid both match. With no row, the
        // result is 0, so a conversation that does not exist yet counts as nothing unread.
        org.json.JSONArray rows = ((org.json.JSONObject) StandInCalls.call("getfriends", "userid", me, "pagesize", "100")).getJSONArray("list");
        for (int i = 0; i < rows.length(); i++) {
            if (from.equals(rows.getJSONObject(i).get("fid").toString())) return rows.getJSONObject(i).getInt("unreadcount");
        }
        return 0;
    }

    /** The row of a list (adapter data index + header rows) showing the text, or -1. */
    static int rowOf(RecyclerView list, String text) {
        // Walks the adapter data and checks the bound row at data index plus header count. With
        // one header, data index 2 is checked as row 3. Returns -1 when no row shows the text.
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (shows(row(list, i + a.getHeaderLayoutCount()), text)) return i + a.getHeaderLayoutCount();
        }
        return -1;
    }

    /** The messages of the chat screen of one type. */
    static java.util.List<ChatTextModel.ChatBean> messages(ChatActivity chat, int type) {
        // Filters the chat adapter's items by messagetype. In these tests, type 7 items carry
        // getCoupon, type 3 items carry getProlink, and type 1 is the picked picture.
        java.util.List<ChatTextModel.ChatBean> out = new java.util.ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) chat.findViewById(R.id.mRecyclerView)).getAdapter()).getData()) {
            if (((ChatTextModel.ChatBean) o).getMessagetype() == type) out.add((ChatTextModel.ChatBean) o);
        }
        return out;
    }

    /** Answers the screen the caller opened for a result with what that screen set. */
    static void answer(Activity caller, ShadowActivity.IntentForResult asked, Activity answered) {
        // Hands the answering screen's result code and result intent to the caller's
        // onActivityResult. Passing the original request intent lets the shadow match the request
        // code the caller used.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    /**
     * The shop account opens a chat with buyer 1. Shop id "0" and an empty shop number describe
     * the buyer side.
     */
    @Test
    public void sellerCreatesACouponInTheChatAndTheBuyerTakesItFromItsCard() {
        AppDriver.signIn("13800000003", "654321");
        ChatActivity chat = openChat(chatWith("1", "买家一", "0", ""));
        chat.findViewById(R.id.lin_youhuiquan).performClick();
        // Takes the start request the coupon button queued. The test then opens that screen itself
        // with the same intent.
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ChatCouPonActivity.class.getName(), asked.intent.getComponent().getClassName());
        ChatCouPonActivity coupons = open(ChatCouPonActivity.class, asked.intent);

        // face value 1..500 and not above the order amount
        ((EditText) coupons.findViewById(R.id.ed_1)).setText("60");
        ((EditText) coupons.findViewById(R.id.ed_2)).setText("50");
        // A discount of 60 on an order amount of 50 is over the limit, so saving must be refused
        // with a toast and the screen must stay open.
        coupons.findViewById(R.id.tvSave).performClick();
        assertEquals("优惠金额不能大于订单金额!", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());

        ((EditText) coupons.findViewById(R.id.ed_1)).setText("10");
        // A discount of 10 on an order of 50 passes, so the screen finishes with result code 2,
        // which the chat takes as a new coupon.
        coupons.findViewById(R.id.tvSave).performClick();
        waitFor("the coupon made", coupons::isFinishing);
        assertEquals(2, shadowOf(coupons).getResultCode());
        answer(chat, asked, coupons);
        // Exactly one coupon card must appear, and its price must equal the 10 that was entered.
        waitFor("the coupon card", () -> messages(chat, 7).size() == 1);
        assertEquals(10.0, messages(chat, 7).get(0).getCoupon().getPrice(), 0.001);

        AppDriver.signIn("13800000001", "123456");
        // From the buyer's side, the card arrives with the history, carrying the order amount of
        // 50 and a coupon id that the back end assigned (above 0).
        ChatActivity buyer = openChat(chatWith("3", "器物店", "2", "S0002"));
        waitFor("the coupon card in the buyer's chat", () -> messages(buyer, 7).size() == 1);
        ChatTextModel.ChatBean.CouponBean card = messages(buyer, 7).get(0).getCoupon();
        assertEquals(50.0, card.getOrderamount(), 0.001);
        assertTrue(card.getCouponid() > 0);

        // 领取 on the card takes the coupon once; the 优惠券 chip's list then marks it held
        RecyclerView list = buyer.findViewById(R.id.mRecyclerView);
        // Uses the card's data index directly as its row in the chat list.
        int at = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().indexOf(messages(buyer, 7).get(0));
        row(list, at).findViewById(R.id.tvtoCouponLingqu).performClick();
        waitFor("the coupon taken", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(row(list, at), "已领取"));
        // A second tap must be refused with the already-taken toast, so a coupon can be taken once
        // per user.
        row(list, at).findViewById(R.id.tvtoCouponLingqu).performClick();
        waitFor("taken once", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The first chip in rv_need asks for the shop's coupons, which arrive as one message of
        // type 7777. The test reads its nested grid from row 0 of the chat list.
        row(buyer.findViewById(R.id.rv_need), 0).performClick();
        waitFor("the shop's coupons", () -> messages(buyer, 7777).size() == 1);
        RecyclerView grid = row(list, 0).findViewById(R.id.mRecyclerView);
        java.util.List<?> offered = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        int held = -1;
        // Finds the grid entry whose id matches the card's coupon. Its img_linqu badge must then
        // be visible, marking the coupon as held.
        for (int i = 0; i < offered.size(); i++) {
            if (((com.cn.nordenor.bean.ProductCoponModel.DataBean) offered.get(i)).getCouponId() == card.getCouponid()) held = i;
        }
        assertEquals(View.VISIBLE, row(grid, held).findViewById(R.id.img_linqu).getVisibility());
    }

    @Test
    public void shopCouponAlreadyAllTakenStaysUntakenInTheChatsCouponList() throws Exception {
        // 器物店 offers a single coupon, which buyer 1300 takes first
        String id = ((org.json.JSONObject) StandInCalls.call("addcoupon", "shopid", "2", "name", "器物店独一张", "price", "3",
                "orderamount", "30", "num", "1", "litmitnum", "1", "starttime", "2024-01-01", "endtime", "2099-12-31")).get("couponId").toString();
        StandInCalls.call("getshopcoupon", "userid", "1300", "CouponId", id);

        AppDriver.signIn("13800000001", "123456");
        ChatActivity buyer = openChat(chatWith("3", "器物店", "2", "S0002"));
        row(buyer.findViewById(R.id.rv_need), 0).performClick();
        waitFor("the shop's coupons", () -> messages(buyer, 7777).size() == 1);
        RecyclerView grid = row(buyer.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.mRecyclerView);
        java.util.List<?> offered = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        int at = -1;
        for (int i = 0; i < offered.size(); i++) {
            // The coupon id from the JSON is a string, so the numeric getCouponId is turned into a
            // string before comparing.
            if (id.equals(((com.cn.nordenor.bean.ProductCoponModel.DataBean) offered.get(i)).getCouponId() + "")) at = i;
        }
        AppDriver.clickRow(grid, at, R.id.lin);
        waitFor("the refusal", () -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        // A refused take must leave the held badge hidden.
        assertEquals(View.GONE, row(grid, at).findViewById(R.id.img_linqu).getVisibility());
    }

    @Test
    public void productsPickedFromTheShopAreSentAsCards() {
        AppDriver.signIn("13800000001", "123456");
        ChatActivity chat = openChat(chatWith("3", "器物店", "2", "S0002"));
        chat.findViewById(R.id.iv_shoppag).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        // The product picker gets the shop id as an int, converted from the chat's string extra
        // "2".
        assertEquals(2, asked.intent.getIntExtra("shopid", 0));
        SendTheBabyActivity picker = open(SendTheBabyActivity.class, asked.intent);
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        waitFor("the shop's products", () -> rowOf(list, "白瓷盖碗") >= 0);
        // Ticks one product. The top bar's right button then finishes the picker with result code
        // 3, and answer delivers that to the chat.
        row(list, rowOf(list, "白瓷盖碗")).performClick();
        picker.findViewById(R.id.topbar_righttext).performClick();
        assertEquals(3, shadowOf(picker).getResultCode());
        answer(chat, asked, picker);
        waitFor("the product card", () -> shows(chat, "白瓷盖碗"));
        // The product card must link to product 202, the one that was picked.
        assertEquals(202, messages(chat, 3).get(0).getProlink().getPrid());
    }

    @Test
    public void productTickedBeforeASearchIsPickedWithTheOneTickedAfterIt() {
        AppDriver.signIn("13800000001", "123456");
        ChatActivity chat = openChat(chatWith("3", "器物店", "2", "S0002"));
        chat.findViewById(R.id.iv_shoppag).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        SendTheBabyActivity picker = open(SendTheBabyActivity.class, asked.intent);
        RecyclerView list = picker.findViewById(R.id.mRecyclerView);
        waitFor("the shop's products", () -> rowOf(list, "青瓷品茗杯") >= 0);
        // Ticks product 201 before searching. The search result below no longer lists it, yet both
        // 201 and 202 must be sent, so ticks have to survive a reload of the list.
        row(list, rowOf(list, "青瓷品茗杯")).performClick();
        ((EditText) picker.findViewById(R.id.ed_sousuo)).setText("白瓷");
        picker.findViewById(R.id.img_sousuo).performClick();
        waitFor("the search's products", () -> rowOf(list, "青瓷品茗杯") < 0 && rowOf(list, "白瓷盖碗") >= 0);
        row(list, rowOf(list, "白瓷盖碗")).performClick();
        picker.findViewById(R.id.topbar_righttext).performClick();
        answer(chat, asked, picker);
        waitFor("both product cards", () -> messages(chat, 3).stream().anyMatch(m -> m.getProlink().getPrid() == 201)
                && messages(chat, 3).stream().anyMatch(m -> m.getProlink().getPrid() == 202));
    }

    @Test
    public void reportedUserIsBlacklistedWhoseMessagesStopUntilRemoved() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        ChatActivity chat = openChat(chatWith("3", "器物店", "2", "S0002"));
        // Reporting the user also blacklists the shop. The toast only needs to start with "举报成功",
        // since it may carry more text.
        chat.findViewById(R.id.lin_remove_user).performClick();
        waitFor("the report taken", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("举报成功"));

        // while blocked, what the shop sends does not reach the user
        WebSocket shop = socketOf("3");
        // A raw socket frame as the shop would send it. Each frame gets its own msgNo (b1, b2) and
        // the current time as its timestamp.
        shop.send("{\"chat\":{\"fromuserid\":\"3\",\"touserid\":\"2\",\"messagetype\":0,\"msgcontent\":\"看看新到的茶杯\","
                + "\"msgNo\":\"b1\",\"timeStamp\":\"" + System.currentTimeMillis() + "\"},\"socketType\":1}");
        // Absence can't be polled for, so the test waits a fixed 1500 ms and then checks that the
        // text never arrived.
        AppDriver.settle(1500);
        assertTrue(messages(chat, 0).stream().noneMatch(m -> "看看新到的茶杯".equals(m.getMsgcontent())));

        // the Me tab's 黑名单 lists whom the user blocked
        com.cn.nordenor.utils.UserPrefs.setAgreeProtocol(true);
        // Built directly instead of through open, so this screen is not in OPENED and closeAll
        // does not tear it down.
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        RecyclerView tools = main.findViewById(R.id.rv_tool);
        // The Me tab fills its entries asynchronously. The 黑名单 entry can only be tapped once the
        // adapter has items.
        waitFor("the Me tab's entries", () -> tools.getAdapter().getItemCount() > 0);
        MainActivityTest.tapEntry(tools, "黑名单");
        BlackListActivity blacklist = open(BlackListActivity.class, waitForStart(BlackListActivity.class));
        RecyclerView list = blacklist.findViewById(R.id.mRecyclerView);
        waitFor("the shop blacklisted", () -> list.getAdapter().getItemCount() == 1 && shows(row(list, 0), "器物店"));
        // Removing the shop must empty the list and show the removal toast. After that, the next
        // frame from the shop must reach the open chat.
        row(list, 0).findViewById(R.id.rel_remove).performClick();
        waitFor("the shop removed", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());

        shop.send("{\"chat\":{\"fromuserid\":\"3\",\"touserid\":\"2\",\"messagetype\":0,\"msgcontent\":\"茶杯到了\","
                + "\"msgNo\":\"b2\",\"timeStamp\":\"" + System.currentTimeMillis() + "\"},\"socketType\":1}");
        waitFor("the shop's message", () -> shows(chat, "茶杯到了"));
        // Code 1000 is the WebSocket normal-closure code.
        shop.close(1000, "done");
    }

    /** A chat socket of another user (as that user's own app would hold it). */
    static WebSocket socketOf(String userId) {
        // A one-element array lets the anonymous listener set a flag that the lambda below reads.
        // A zero read timeout means OkHttp never drops the idle socket.
        final boolean[] open = new boolean[1];
        WebSocket ws = new OkHttpClient.Builder().readTimeout(0, TimeUnit.SECONDS).build().newWebSocket(
                new Request.Builder().url("wss://chat.mall.example/ChatHub.ashx?user=" + userId + "_77&noncestr=77").build(),
                new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                        open[0] = true;
                    }
                });
        // Returns only after onOpen, so frames sent right away are not dropped before the socket
        // opens.
        waitFor("the other user's socket", () -> open[0]);
        return ws;
    }

    @Test
    public void messageArrivingWhileTheListIsOpenShowsAsUnread() {
        AppDriver.signIn("13800000002", "123456");
        MsgActivity inbox = open(MsgActivity.class, new Intent());
        RecyclerView list = conversations(inbox);
        waitFor("the conversations", () -> conversation(list, "买家一") != null);
        WebSocket buyer = socketOf("1");
        // The baseline is read after the list has loaded, so the wait below expects exactly one
        // more unread, with no reopening of the list.
        int before = conversation(list, "买家一").getUnreadcount();
        buyer.send("{\"chat\":{\"fromuserid\":\"1\",\"touserid\":\"2\",\"messagetype\":0,\"msgcontent\":\"明前龙井几号发货\","
                + "\"msgNo\":\"c1\",\"timeStamp\":\"" + System.currentTimeMillis() + "\"},\"socketType\":1}");
        waitFor("one more unread from the buyer", () -> conversation(list, "买家一").getUnreadcount() == before + 1);
        // The row's preview must become the newly pushed text.
        assertEquals("明前龙井几号发货", conversation(list, "买家一").getMsg());
        buyer.close(1000, "done");
    }

    @Test
    public void contactProfileShowsTheUserAndTheShop() {
        AppDriver.signIn("13800000001", "123456");
        ChatActivity chat = openChat(chatWith("3", "器物店", "2", "S0002"));
        chat.findViewById(R.id.img_xinxiziliao).performClick();
        Intent started = waitForStart(InformationMaterialActivity.class);
        // The profile is opened for user 3. It must show that user's details and the shop's name.
        assertEquals("3", started.getStringExtra("UserId"));
        InformationMaterialActivity profile = open(InformationMaterialActivity.class, started);
        waitFor("the profile", () -> shows(profile, "cupstore") && shows(profile, "手作茶器"));
        assertTrue(shows(profile, "器物店"));
    }

    @Test
    public void newFansRowOpensTheFansList() {
        AppDriver.signIn("13800000002", "123456");
        MsgActivity inbox = open(MsgActivity.class, new Intent());
        RecyclerView list = conversations(inbox);
        waitFor("the fans row", () -> conversation(list, "新增粉丝") != null);
        // 新增粉丝 is a row of the conversation list. Adding 1 skips the header row, as in the other
        // list tests.
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().indexOf(conversation(list, "新增粉丝")) + 1;
        row(list, position).findViewById(R.id.ly_parent).performClick();
        Intent started = waitForStart(MsgFansListActivity.class);
        MsgFansListActivity fans = open(MsgFansListActivity.class, started);
        RecyclerView fansList = fans.findViewById(R.id.rv_fans);
        waitFor("the fans", () -> ((BaseQuickAdapter<?, ?>) fansList.getAdapter()).getData().size() >= 2);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) fansList.getAdapter()).getData()) names.add(((FansListBean) o).getNickName());
        // names.toString() is the assertion message, so a failure shows which fans were listed.
        assertTrue(names.toString(), names.contains("买家一") && names.contains("器物店"));
    }

    @Test
    public void fansListOfAUserWithoutFansShowsItsEmptyView() {
        // User 1202 has no fans, so the adapter shows exactly one empty view.
        BuyingTest.signInAs("1202", "买家一二零二");
        MsgFansListActivity fans = open(MsgFansListActivity.class,
                MsgFansListActivity.createIntent(RuntimeEnvironment.getApplication(), "新增粉丝"));
        RecyclerView fansList = fans.findViewById(R.id.rv_fans);
        waitFor("the empty fans list", () -> ((BaseQuickAdapter<?, ?>) fansList.getAdapter()).getEmptyViewCount() == 1);
    }

    @Test
    public void likesRowOpensWhoLikedMyVideos() throws Exception {
        // the buyer likes the tea shop's video 1, as the video screen does
        Request like = new Request.Builder()
                .url("https://api.service.example/common/chayin.ashx?action=VideoLike&sys=%7B%22userid%22%3A%221%22%7D")
                .post(new okhttp3.FormBody.Builder().add("videoid", "1").add("liketype", "0").build()).build();
        // The like is posted straight over HTTP. The response is closed at once to release its
        // connection.
        new OkHttpClient().newCall(like).execute().close();

        AppDriver.signIn("13800000002", "123456");
        MsgActivity inbox = open(MsgActivity.class, new Intent());
        RecyclerView list = conversations(inbox);
        waitFor("the likes row", () -> conversation(list, "赞和互动") != null);
        // The likes row previews the liker's nickname followed by "赞了你的作品".
        assertEquals("买家一 赞了你的作品", conversation(list, "赞和互动").getMsg());
        int position = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().indexOf(conversation(list, "赞和互动")) + 1;
        row(list, position).findViewById(R.id.ly_parent).performClick();
        Intent started = waitForStart(MsgLikesListActivity.class);
        MsgLikesListActivity likes = open(MsgLikesListActivity.class, started);
        // The list of likers lives inside the header view of the rv_fans adapter, not in its rows.
        RecyclerView liked = ((BaseQuickAdapter<?, ?>) ((RecyclerView) likes.findViewById(R.id.rv_fans)).getAdapter())
                .getHeaderLayout().findViewById(R.id.rv_list);
        waitFor("who liked", () -> ((BaseQuickAdapter<?, ?>) liked.getAdapter()).getData().size() > 0);
        MsgVideoListBean first = (MsgVideoListBean) ((BaseQuickAdapter<?, ?>) liked.getAdapter()).getData().get(0);
        assertEquals("买家一", first.getNickName());
        assertEquals("赞了你的作品", first.getContent());
        // The first entry must be the buyer's like of video 1.
        assertEquals(1, first.getVideoId());
    }

    /** Whether the back end lists the conversation of me with other, and pinned. */
    static Boolean pinned(String me, String other) throws Exception {
        org.json.JSONArray rows = ((org.json.JSONObject) StandInCalls.call("getfriends", "userid", me, "pagesize", "100")).getJSONArray("list");
        for (int i = 0; i < rows.length(); i++) {
            if (other.equals(rows.getJSONObject(i).get("fid").toString())) return rows.getJSONObject(i).getBoolean("isTop");
        }
        return null;
    }

    @Test
    public void conversationIsPinnedToTheTopThenDeleted() throws Exception {
        // User 2 messages user 3 first, so user 3's list has a conversation to pin. The wait ends
        // once the back end lists it.
        WebSocket shop = socketOf("2");
        shop.send("{\"chat\":{\"fromuserid\":\"2\",\"touserid\":\"3\",\"messagetype\":0,\"msgcontent\":\"茶盘有货吗\","
                + "\"msgNo\":\"d1\",\"timeStamp\":\"" + System.currentTimeMillis() + "\"},\"socketType\":1}");
        waitFor("the message kept", () -> pinned("3", "2") != null);
        shop.close(1000, "done");

        AppDriver.signIn("13800000003", "654321");
        MsgActivity inbox = open(MsgActivity.class, new Intent());
        RecyclerView list = conversations(inbox);
        waitFor("the tea shop's conversation", () -> conversation(list, "茶香小铺") != null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A long press opens the dialog whose first action pins the conversation.
        row(list, adapter.getData().indexOf(conversation(list, "茶香小铺")) + 1).findViewById(R.id.ly_parent).performLongClick();
        android.widget.TextView top = AppDriver.latestDialog().findViewById(R.id.tv_dialog_top);
        assertEquals("置顶会话", top.getText().toString());
        top.performClick();
        // Once pinned, the conversation moves to data index 0, which is row 1 below the header.
        // The delete tap below therefore hits the same conversation.
        waitFor("pinned first", () -> conversation(list, "茶香小铺").isIsTop() && adapter.getData().indexOf(conversation(list, "茶香小铺")) == 0);
        assertEquals(Boolean.TRUE, pinned("3", "2"));
        assertTrue(row(list, 1).findViewById(R.id.img_top).getVisibility() == View.VISIBLE);

        row(list, 1).findViewById(R.id.tv_delete).performClick();
        waitFor("the conversation gone", () -> conversation(list, "茶香小铺") == null);
        // After the delete, the back end no longer lists the conversation, so pinned returns null.
        assertEquals(null, pinned("3", "2"));
    }

    /** The newest message between two users as the back end keeps it. */
    static org.json.JSONObject newest(String me, String other) throws Exception {
        // Asks for one message and returns the first. getJSONObject(0) throws a JSONException when
        // the list is empty.
        return ((org.json.JSONObject) StandInCalls.call("getmessage", "userid", me, "fromuserid", other, "pageSize", "1"))
                .getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void pictureIsUploadedAndSentAsAnImageMessage() throws Exception {
        // the user agreed to the privacy terms on the splash screen, which sets up the uploads
        com.cn.nordenor.utils.UserPrefs.setAgreeProtocol(true);
        com.cn.nordenor.application.MyApplication.getInstance().initAfterPrivacyAgreed();
        AppDriver.signIn("13800000001", "123456");
        ChatActivity chat = openChat(chatWith("3", "器物店", "2", "S0002"));
        chat.findViewById(R.id.img_xiangche).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        java.io.File picture = AppDriver.picture("cup");
        // The path and the compressed path both point at the same file, which is the selection the
        // picture picker would return.
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(picture.getAbsolutePath());
        media.setCompressPath(picture.getAbsolutePath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra(com.luck.picture.lib.config.PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // The image message must be added to the chat at once, before any upload finishes, so no
        // wait is used here.
        assertEquals(1, messages(chat, 1).size());

        waitFor("the picture sent", () -> newest("3", "1").getInt("messageType") == 1);
        String key = newest("3", "1").getString("msg");
        // The back end keeps the storage key. It must start with "image/" and end with ".png".
        assertTrue(key, key.startsWith("image/") && key.endsWith(".png"));
        // Fetches the stored object and compares its byte count with the local file's length,
        // confirming the full picture was uploaded.
        try (okhttp3.Response stored = new OkHttpClient().newCall(new Request.Builder().url("https://img-cdn.example/" + key).build()).execute()) {
            assertEquals(200, stored.code());
            assertEquals(picture.length(), stored.body().bytes().length);
        }
    }

    @Test
    public void customerServiceChatOffersTheHelpTopics() {
        AppDriver.signIn("13800000001", "123456");
        MsgActivity inbox = open(MsgActivity.class, new Intent());
        // The customer service entry is hidden until loaded, so the test waits for it to become
        // visible before tapping.
        waitFor("the customer service", () -> inbox.findViewById(R.id.tv_user_customer).getVisibility() == View.VISIBLE);
        inbox.findViewById(R.id.tv_user_customer).performClick();
        Intent started = waitForStart(ChatActivity.class);
        // The entry must open a service chat with user 2.
        assertTrue(started.getBooleanExtra("isService", false));
        assertEquals("2", started.getStringExtra("toUserId"));
        ChatActivity service = openChat(started);
        // A service chat shows two help messages, of types 999 and 100: the topic list and its
        // questions.
        waitFor("the help topics", () -> messages(service, 999).size() == 1 && messages(service, 100).size() == 1);
        assertTrue(messages(service, 999).get(0).getMsgcontent().contains("订单问题"));
        assertTrue(messages(service, 100).get(0).getMsgcontent().contains("多久发货"));
        // the shop's 宝贝 goes with its icon: no word is left with nothing to tap
        assertFalse(shows(service, "宝贝"));
    }
}
