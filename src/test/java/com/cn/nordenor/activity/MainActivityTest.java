/*
 * Robolectric tests that start MainActivity, switch its bottom-bar tabs and check which pager page
 * is shown and which texts appear, using data from the test back end seeded from seed.json. Each
 * test calls open() first, because it stores the controller and activity that tap, page and
 * pageView read. Loads are asynchronous, so results are polled with AppDriver.waitFor rather than
 * asserted at once. Screens the app starts are caught as intents with AppDriver.waitForStart, and
 * some are then built by the test to carry a flow further, such as comments, red packets or going
 * live. The static tapEntry helper is also usable from other tests in the package.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.nordenor.live.LiveCoverActivity;
import com.cn.nordenor.live.LiveRoomActivity;
import com.cn.nordenor.live.VideoListActivity;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.CommonPopWindow;
import com.cn.nordenor.view.BottomNavigationViewEx;
import com.nordenor.chashangcheng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * The five-tab shell against the back-end stand-in (stubs/server, seeded from seed.json). The
 * signed-in account is 13800000002 (茶香小铺, owner of shop 1).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept beside the activity so a test can hand the running MainActivity a new intent with
     * controller.newIntent, as the red-packet test does. Replaced on every open call.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Runs before every test. It sets the agreed-protocol flag and the user id in UserPrefs; tests
     * that need an account call AppDriver.signIn afterwards.
     */
    @Before
    public void agreed() {
        UserPrefs.setAgreeProtocol(true);
        UserPrefs.setUserId("");
    }

    /**
     * setup() drives the activity through create, start and resume, and visible() attaches its
     * window, so views are laid out and can take clicks.
     */
    private void open(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        main = controller.get();
    }

    /**
     * Selecting an item by id goes through the bar's selection handling. That either moves the
     * pager or, for tabs that need an account, starts the sign-in screen.
     */
    private void tap(int tabId) {
        ((BottomNavigationViewEx) main.findViewById(R.id.bottombar)).setSelectedItemId(tabId);
    }

    /** Waits until the page of the current tab shows one of the texts. */
    private void waitForText(final String... texts) {
        // The description labels the failure if the wait runs out. The page view is looked up
        // again on each poll because the tab's fragment may not have made its view yet.
        AppDriver.waitFor(java.util.Arrays.toString(texts) + " on screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String text : texts) {
                    if (AppDriver.shows(pageView(), text)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** The view of the page the pager shows. */
    private View pageView() {
        // This relies on the adapter's getItem returning the fragment the pager is displaying at
        // the current index; its getView is null until that fragment has made its view.
        ViewPager pager = main.findViewById(R.id.vp);
        Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return page.getView();
    }

    /**
     * Page indexes, as these tests use them: 0 home, 1 video, 2 messages, 3 cart, 4 me.
     */
    private int page() {
        return ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem();
    }

    @Test
    public void homeTabShowsTheHomeFeed() {
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        // The plain start intent lands on the home page.
        assertEquals(0, page());
        waitForText("明前龙井 250g");
    }

    @Test
    public void homeVideoStripPlaysTheProductsVideo() {
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        final RecyclerView strip = main.findViewById(R.id.rv_video_product);
        // The strip fills in once the home data arrives; row 0 is clicked only after that.
        AppDriver.waitFor("the video strip", () -> strip.getAdapter().getItemCount() > 0);
        AppDriver.row(strip, 0).performClick();
        // Robolectric records started activities but does not launch them, so the player is built
        // here from the captured intent.
        VideoListActivity player = Robolectric.buildActivity(VideoListActivity.class, AppDriver.waitForStart(VideoListActivity.class)).setup().visible().get();
        // Child 0 is the first laid-out page of the player's list, which belongs to the clicked
        // product.
        View page = ((RecyclerView) player.findViewById(R.id.rv_list)).getChildAt(0);
        assertEquals("明前龙井 250g", ((TextView) page.findViewById(R.id.tv_product_name)).getText().toString());
    }

    @Test
    public void productVideoCommentIsPostedListedAndLiked() {
        // user 3801 (seed.json) comments on the strip's first product video, used by this test only
        AppDriver.signIn("13800003801", "123456");
        // The player and comment popup below are reached the same way as in the previous test.
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        final RecyclerView strip = main.findViewById(R.id.rv_video_product);
        AppDriver.waitFor("the video strip", () -> strip.getAdapter().getItemCount() > 0);
        AppDriver.row(strip, 0).performClick();
        VideoListActivity player = Robolectric.buildActivity(VideoListActivity.class, AppDriver.waitForStart(VideoListActivity.class)).setup().visible().get();
        ((RecyclerView) player.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.ly_comment).performClick();
        // The comment popup is held statically by CommonPopWindow. Its content view holds the
        // count, the input box and the comment list.
        final View popup = CommonPopWindow.getmPopupWindow().getContentView();
        final TextView count = popup.findViewById(R.id.tv_count);
        // The count reads as a two-character prefix followed by digits.
        AppDriver.waitFor("the comment count", () -> count.getText().toString().matches("评论\\d+"));
        // substring(2) drops the two-character prefix, so a count text ending in 7 gives before =
        // 7.
        final int before = Integer.parseInt(count.getText().toString().substring(2));
        EditText input = popup.findViewById(R.id.edit_content);
        input.setText("三八零一的汤色评语");
        // Pressing the keyboard's send action is the path that posts the comment; there is no
        // separate send button here.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Both must hold: the count went up by exactly one (7 becomes 8) and the new text is in
        // row 0, so the list puts the newest comment first.
        AppDriver.waitFor("the new comment listed first", () -> count.getText().toString().equals("评论" + (before + 1))
                && AppDriver.shows(AppDriver.row((RecyclerView) popup.findViewById(R.id.rv_list), 0), "三八零一的汤色评语"));
        final RecyclerView comments = popup.findViewById(R.id.rv_list);
        assertTrue(AppDriver.shows(AppDriver.row(comments, 0), "买家三八零一"));
        // A new comment starts with zero likes. One tap on the like view must make it 1, which
        // means the like reached the back end and the row was rebound.
        assertEquals("0", ((TextView) AppDriver.row(comments, 0).findViewById(R.id.tv_praise)).getText().toString());
        AppDriver.row(comments, 0).findViewById(R.id.tv_praise).performClick();
        AppDriver.waitFor("the like counted", () -> "1".equals(((TextView) AppDriver.row(comments, 0).findViewById(R.id.tv_praise)).getText().toString()));
    }

    @Test
    public void videoTabShowsTheVideoFeed() {
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        // The item with id lottery is the video tab, at pager index 1.
        tap(R.id.lottery);
        assertEquals(1, page());
        // the stand-in's two videos, by their makers
        waitForText("@茶香小铺", "@器物店");
    }

    @Test
    public void messageTabShowsConversations() {
        // user 2201 has one unread message from 2202 (seed.json), used by this test only
        AppDriver.signIn("13800002201", "123456");
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        // The Information item is the messages tab, at pager index 2.
        tap(R.id.Information);
        assertEquals(2, page());
        // the list starts with the customer-service and notice header; the conversation is below it
        AppDriver.waitFor("the conversation with 茶友二二零二", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = pageView().findViewById(R.id.mRecyclerView);
                // This scrolls to the last item on every poll, so the conversation row below the
                // header is bound before the list's texts are checked.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return AppDriver.shows(list, "茶友二二零二") && AppDriver.shows(list, "有1条未读消息");
            }
        });
    }

    @Test
    public void cartTabShowsTheCart() {
        AppDriver.signIn("13800000002", "123456");
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        // The shop item is the cart tab, at index 3. It needs an account, hence the sign-in first.
        tap(R.id.shop);
        assertEquals(3, page());
        waitForText("青瓷品茗杯");
    }

    @Test
    public void tabsNeedingAnAccountAskToSignIn() {
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        // No one is signed in here, so the Me tab does not switch pages. It starts LoginActivity
        // with type 3, and the pager stays on 0.
        tap(R.id.me);
        Intent login = AppDriver.waitForStart(LoginActivity.class);
        assertEquals(3, login.getIntExtra("type", 0));
        assertEquals(0, page());
    }

    @Test
    public void meTabShowsUserAndSellerCentreAndOpensTheirScreens() {
        AppDriver.signIn("13800000002", "123456");
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        tap(R.id.me);
        // Signed in, the same tap moves the pager to index 4.
        assertEquals(4, page());
        waitForText("积分 800");
        assertEquals("茶香小铺", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // seller centre of shop 1: its name and its three products
        assertEquals("茶香小铺", ((TextView) main.findViewById(R.id.tv_shop_name)).getText().toString());
        AppDriver.waitFor("product count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getText returns a CharSequence, so contentEquals compares the text without
                // converting it first.
                return "3".contentEquals(((TextView) main.findViewById(R.id.tv_product_count)).getText());
            }
        });
        // This empties AppDriver's record of started activities. Later waitForStart calls then see
        // only what the following clicks start.
        while (AppDriver.nextStarted() != null) {
            // drop what the start opened
        }

        RecyclerView orders = main.findViewById(R.id.rv_order);
        // The third order shortcut opens OrderActivity with position 4.
        orders.getChildAt(2).performClick();
        Intent toReceive = AppDriver.waitForStart(OrderActivity.class);
        assertEquals(4, toReceive.getIntExtra("position", -1));

        RecyclerView shopTools = main.findViewById(R.id.rv_shop_tool);
        // The second seller tool opens the shop's own order list.
        shopTools.getChildAt(1).performClick();
        AppDriver.waitForStart(ShopOrderActivity.class);

        main.findViewById(R.id.ly_fav_shop).performClick();
        AppDriver.waitForStart(CollectShopActivity.class);
    }

    @Test
    public void newUserCouponDialogTakesTheCoupon() {
        // This account is offered the new-user coupon when the home opens. The dialog is found as
        // the shown dialog that contains tvAmount.
        AppDriver.signIn("13800000003", "654321");
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        AppDriver.waitFor("the new-user coupon dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.showingDialogWith(R.id.tvAmount) != null;
            }
        });
        final Dialog coupon = AppDriver.showingDialogWith(R.id.tvAmount);
        assertEquals("20", ((TextView) coupon.findViewById(R.id.tvAmount)).getText().toString());
        // Tapping the take button must close the dialog; the wait fails if the dialog stays up.
        coupon.findViewById(R.id.imgLijiLingQu).performClick();
        AppDriver.waitFor("the coupon taken", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !coupon.isShowing();
            }
        });
    }

    @Test
    public void dailyRedPacketIsOpenedOnceADayIntoTheRedPacketRecord() throws Exception {
        AppDriver.signIn("13800000001", "123456");
        // The record total is read from the back end first, so the check below measures the change
        // and not an absolute amount.
        double before = ((org.json.JSONObject) StandInCalls.call("gethongbaolog", "userid", "1")).getJSONObject("data").getDouble("hb_money");
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        // The daily red-packet entry does not open a dialog directly. It starts MainActivity again
        // with isShowRedPackage set.
        main.findViewById(R.id.ly_mrhb).performClick();
        Intent again = AppDriver.waitForStart(MainActivity.class);
        assertTrue(again.getBooleanExtra("isShowRedPackage", false));
        // MainActivity is singleTask: the link comes back to the running one
        controller.newIntent(again);
        // The packet dialog shows once the running activity handles that intent.
        final Dialog packet = AppDriver.showingDialogWith(R.id.iv_open);
        packet.findViewById(R.id.iv_open).performClick();
        Intent details = AppDriver.waitForStart(HongBaoDetailsActivity.class);
        // The amount won, 1.88, is handed to the details screen as the price extra.
        assertEquals(1.88, details.getDoubleExtra("price", 0), 0.001);
        // The details screen is built from its intent, and its record link starts the red-packet
        // list.
        Robolectric.buildActivity(HongBaoDetailsActivity.class, details).setup().get().findViewById(R.id.tvjilu).performClick();
        HongBaoListActivity record = Robolectric.buildActivity(HongBaoListActivity.class, AppDriver.waitForStart(HongBaoListActivity.class))
                .setup().visible().get();
        // The total is compared with the string form of the double before + 1.88, so the screen
        // must print it as Java's Double.toString does.
        AppDriver.waitFor("the packet in the record", () -> AppDriver.shows(record, "每日红包")
                && ((TextView) record.findViewById(R.id.tvMproce)).getText().toString().equals("" + (before + 1.88)));
        // one packet a day: opening it again is refused with the stand-in's message
        main.findViewById(R.id.ly_mrhb).performClick();
        controller.newIntent(AppDriver.waitForStart(MainActivity.class));
        // The second opening follows the same path: tap the entry, deliver the new intent, open
        // the packet.
        AppDriver.showingDialogWith(R.id.iv_open).findViewById(R.id.iv_open).performClick();
        AppDriver.waitFor("the refusal", () -> "今天的红包已领取，明天再来吧".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The refused second opening leaves the back-end total at before + 1.88, within 0.001.
        assertEquals(before + 1.88, ((org.json.JSONObject) StandInCalls.call("gethongbaolog", "userid", "1")).getJSONObject("data").getDouble("hb_money"), 0.001);
    }

    @Test
    public void notificationPromptOpensTheAppSettings() {
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // With notifications off, MainActivity shows its prompt dialog when it starts.
        org.robolectric.Shadows.shadowOf(nm).setNotificationsEnabled(false);
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        Dialog prompt = AppDriver.showingDialogWith(R.id.tv_dialog_content);
        assertEquals("需要开启通知才能接收通知", ((TextView) prompt.findViewById(R.id.tv_dialog_content)).getText().toString());
        // OK must close the prompt and start the app-details settings screen.
        prompt.findViewById(R.id.tv_ok).performClick();
        assertTrue(!prompt.isShowing());
        Intent settings = AppDriver.nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent's data is a package URI, whose scheme-specific part is the app's
        // package name.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void newerVersionOnTheServerOffersTheUpdate() {
        // the installed app is older than the stand-in's appversion (1.0.0)
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        AppDriver.waitFor("the update offer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null;
            }
        });
        android.support.v4.app.DialogFragment offer = (android.support.v4.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        View dialog = offer.getDialog().getWindow().getDecorView();
        assertTrue(AppDriver.shows(dialog, "最新版本: 1.0.0"));
        assertTrue(AppDriver.shows(dialog, "首个版本"));
        // an optional update (updateType 0) can be put off
        dialog.findViewById(R.id.tv_back).performClick();
        // settle gives the dismissal time to run; the fragment must then be gone from the manager.
        AppDriver.settle(300);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") == null);
    }

    @Test
    public void deepLinkOpensItsScreen() {
        // The link's query carries the in-app address of product 101.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chashangcheng://open?query=YG://Product_101"));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving through the package manager checks that the manifest's intent filter routes
        // this link to MainActivity.
        Intent resolved = new Intent(link).setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        assertEquals(MainActivity.class.getName(), resolved.getComponent().getClassName());
        open(resolved);
        // MainActivity reads the query and starts the product screen with id 101.
        Intent product = AppDriver.waitForStart(ProductdetailsActivity.class);
        assertEquals(101, product.getIntExtra("id", 0));
    }

    @Test
    public void scannedWebLoginCodeIsConfirmedWithTheAppsBackEnd() {
        // The camera permissions are granted so the header's scan button starts the scanner for a
        // result instead of asking for them.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        AppDriver.signIn("13800000002", "123456");
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        waitForText("明前龙井 250g");
        pageView().findViewById(R.id.iv_header_left).performClick();
        // The scanner request is taken from the shadow and answered with RESULT_OK and a scanned
        // web-login address.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(main).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "https://other-host.example/scan?guid=g80"));
        String url = AppDriver.waitForStart(ConfirmLoginActivity.class).getStringExtra("url");
        // The confirm screen's url must be built on the app's own API host and keep the scanned
        // guid. The scanned host is not reused.
        assertTrue(url, url.startsWith("https://api.shop.example/") && url.contains("guid=g80"));
    }

    /** The app's own deep link (the manifest's chashangcheng://open) carrying the link in its query. */
    private Intent deepLink(String query) {
        // The link text goes into the query unencoded, just as the inline link in
        // deepLinkOpensItsScreen does.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chashangcheng://open?query=" + query));
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return new Intent(link).setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
    }

    @Test
    public void searchLinkWithoutATabOpensTheResults() {
        // A search link that names no tab starts the results screen straight away, with the
        // keyword as the str extra.
        open(deepLink("yg://search?keyword=龙井"));
        Intent results = AppDriver.waitForStart(SearchResultMyActivity.class);
        assertEquals("龙井", results.getStringExtra("str"));
    }

    @Test
    public void chatLinkOpensTheChatWithTheShopsDetails() {
        AppDriver.signIn("13800000001", "123456");
        // The link's query keys map to ChatActivity extras: head_img as is, shopno to shopNo,
        // shopname to shopName, and isservice=1 to isService true.
        open(deepLink("yg://chat?shopid=1&touserid=2&name=茶香小铺&head_img=https://img-cdn.example/seed/shop1.png"
                + "&shopno=S0001&shopname=茶香小铺&isservice=1"));
        Intent chat = AppDriver.waitForStart(com.cn.nordenor.activity.IM.ChatActivity.class);
        assertEquals("https://img-cdn.example/seed/shop1.png", chat.getStringExtra("head_img"));
        assertEquals("S0001", chat.getStringExtra("shopNo"));
        assertEquals("茶香小铺", chat.getStringExtra("shopName"));
        assertTrue(chat.getBooleanExtra("isService", false));
    }

    @Test
    public void copiedTextWithStarHashMarksIsNoShareCodeAndTheHomeOpens() {
        ((android.content.ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("Label", "今天抢到了*#8#*个红包"));
        // Whatever MainActivity makes of the clipboard at start, the home feed must still load.
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        waitForText("明前龙井 250g");
    }

    /** Signs in as the owner of shop 1, opens the Me tab once the seller centre is there, and drops what that started. */
    private void openSellersMeTab() {
        AppDriver.signIn("13800000002", "123456");
        open(MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        tap(R.id.me);
        // The seller section ly_shop becomes visible only once the account's shop data has loaded,
        // so later lookups of seller tools find their rows.
        AppDriver.waitFor("seller centre", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.ly_shop).getVisibility() == View.VISIBLE;
            }
        });
        // This drains started intents, so the caller's waitForStart sees only the screen its own
        // tap opens.
        while (AppDriver.nextStarted() != null) {
            // drop what the start opened
        }
    }

    /** Taps the entry of that name in a grid of tools. */
    static void tapEntry(RecyclerView list, String name) {
        // Rows are matched in adapter order by AppDriver.texts, and the first row containing the
        // name is clicked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = AppDriver.row(list, i);
            if (AppDriver.texts(row).contains(name)) {
                row.performClick();
                return;
            }
        }
        // If no row offers the name, an AssertionError is thrown instead of the test passing
        // quietly.
        throw new AssertionError(name + " is not offered");
    }

    /** Taps the Me tab's entry and checks that the screen it starts opens. */
    private void entryOpens(int listId, String name, Class<? extends android.app.Activity> screen) {
        openSellersMeTab();
        tapEntry((RecyclerView) main.findViewById(listId), name);
        Intent intent = AppDriver.waitForStart(screen);
        // Building the screen and finding it not finishing shows that it accepted the intent it
        // was given rather than closing at once.
        assertTrue(!Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
    }

    @Test
    public void bankCardsEntryOpensTheCards() {
        entryOpens(R.id.rv_tool, "银行卡", CardActivity.class);
    }

    @Test
    public void myBargainsEntryOpensTheBargainList() {
        entryOpens(R.id.rv_tool, "我的砍价", BargainOrderListActivity.class);
    }

    @Test
    public void reviewEntryOpensWhatWaitsForAReview() {
        entryOpens(R.id.rv_tool, "评价", Wait2CommentActivity.class);
    }

    @Test
    public void startLiveEntryGoesOnAir() throws Exception {
        // The camera and microphone are granted so the cover and room screens do not stop to ask.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        openSellersMeTab();
        tapEntry((RecyclerView) main.findViewById(R.id.rv_shop_tool), "开始直播");
        // The form is pre-filled from the shop's last room, which comes from the back end, so the
        // text is awaited.
        LiveCoverActivity cover = AppDriver.open(LiveCoverActivity.class, AppDriver.waitForStart(LiveCoverActivity.class));
        // the form comes filled from the shop's last room; the room opens with the push address the back end issued
        AppDriver.waitFor("the last room's goods", () -> AppDriver.shows(cover, "已添加2个宝贝"));
        cover.findViewById(R.id.btn_start).performClick();
        Intent opened = AppDriver.waitForStart(LiveRoomActivity.class);
        // The room id extra defaults to 0 if missing; it is turned into text for the back-end
        // query.
        String roomId = "" + opened.getIntExtra("roomId", 0);
        ActivityController<LiveRoomActivity> shown = Robolectric.buildActivity(LiveRoomActivity.class, opened).setup();
        LiveRoomActivity room = shown.get();
        room.findViewById(R.id.btn_start).performClick();
        AppDriver.waitFor("on air", () -> "直播中".contentEquals(((TextView) room.findViewById(R.id.tv_live_status)).getText()));
        // getliveinfo answers code 0 while the room is on air. After the end is confirmed, the
        // code must be non-zero.
        AppDriver.waitFor("the room on air at the back end", () -> StandInCalls.answer("getliveinfo", "id", roomId).getInt("code") == 0);
        // ending the broadcast takes it off the air again
        room.findViewById(R.id.btn_back).performClick();
        // Back asks for confirmation in a dialog; its OK ends the broadcast.
        AppDriver.latestDialog().findViewById(R.id.tv_ok).performClick();
        AppDriver.waitFor("off the air", () -> StandInCalls.answer("getliveinfo", "id", roomId).getInt("code") != 0);
        // This drives the room through pause, stop and destroy, so its teardown code runs inside
        // the test.
        shown.pause().stop().destroy();
    }

    @Test
    public void sendToFansEntryOpensTheFanMailing() {
        entryOpens(R.id.rv_shop_tool, "群发粉丝", SendFansActivity.class);
    }

    @Test
    public void shopArticlesEntryOpensTheArticles() {
        entryOpens(R.id.rv_shop_tool, "店铺文章", com.cn.nordenor.activity.editnews.ArticleListActivity.class);
    }

    @Test
    public void groupBuyingSignUpIsInTheCampaignPopup() {
        openSellersMeTab();
        tapEntry((RecyclerView) main.findViewById(R.id.rv_shop_tool), "活动报名");
        // The campaign entry opens a popup window, not an activity. It is taken as the latest
        // popup, and its own list is searched by text.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapEntry((RecyclerView) popup.getContentView().findViewById(R.id.rv_list), "拼团报名");
        Intent intent = AppDriver.waitForStart(GroupBookingActivity.class);
        assertTrue(!Robolectric.buildActivity(GroupBookingActivity.class, intent).setup().get().isFinishing());
    }
}
