/*
 * Drives the buyer's secondary screens under Robolectric and checks each result both on screen and
 * against the server. Each test builds an activity from the intent its real caller would use. When
 * a click starts a screen, the test catches that intent with AppDriver.waitForStart and builds the
 * activity from it, so the extras are checked too. Screen text is awaited through
 * BuyingTest.waitShows, while server state is read or rejected directly through StandInCalls.call
 * and StandInCalls.fail. Server-side balances carry over between tests, so the points test reads
 * the balance first and asserts only the difference.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.BuyingTest.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.activity.integral.IntegralMallActivity;
import com.cn.nordenor.activity.integral.PlayIntegralActivity;
import com.cn.nordenor.activity.integral.TaskListActivity;
import com.cn.nordenor.activity.life.ChaDianLifeActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.bean.PayListBean;
import com.nordenor.chashangcheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The buyer's other pages, opened the way their callers open them: order search, the group-buy
 * and bargain halls, the points mall and its exchange, points tasks, achievements, feedback and
 * reporting a product. User 4 buys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class BuyerPagesTest {

    /**
     * Runs before every test: BuyingTest.signInAs stores user 4 in UserPrefs, drains screens
     * started by earlier tests and zeroes the picture library's double-tap timestamp, so a
     * leftover start or tap cannot satisfy or block this test's waits.
     */
    @Before
    public void signIn() throws Exception {
        BuyingTest.signInBuyer();
    }

    @Test
    public void orderSearchFindsOrdersByProductNameAndNumber() throws Exception {
        // unpaidOrder adds one of SKU 2011 to the cart and submits it, returning {ordersn, id};
        // the ordersn is then used as the search keyword.
        String[] order = BuyingTest.unpaidOrder("201", "2011", 1);
        // The keyword is only part of the product name, so the row showing the full name proves
        // partial matching, and its status text shows the order is unpaid.
        SearchOrderResultActivity byName = Robolectric.buildActivity(SearchOrderResultActivity.class,
                SearchOrderResultActivity.createIntent(RuntimeEnvironment.getApplication(), 0, "品茗")).setup().visible().get();
        waitShows(byName, "青瓷品茗杯", "等待买家付款");
        SearchOrderResultActivity byNumber = Robolectric.buildActivity(SearchOrderResultActivity.class,
                SearchOrderResultActivity.createIntent(RuntimeEnvironment.getApplication(), 0, order[0])).setup().visible().get();
        waitShows(byNumber, "青瓷品茗杯");
        // Asks the server directly with a keyword that matches no order; the result must be an
        // empty list, not a failure.
        JSONArray none = ((JSONObject) StandInCalls.call("userorderlist", "userid", "4", "status", "0", "ordersn", "没有这个商品")).getJSONArray("list");
        assertEquals(0, none.length());
    }

    @Test
    public void groupBuyAndBargainHallsListTheirProducts() throws Exception {
        // Built from the same newIntent its callers use; both products must appear before the wait
        // ends.
        GroupBookingListActivity groups = Robolectric.buildActivity(GroupBookingListActivity.class,
                GroupBookingListActivity.newIntent(RuntimeEnvironment.getApplication(), "", 0)).setup().visible().get();
        waitShows(groups, "祁门红茶 特级", "白瓷盖碗");
        JuHeSuanActivity bargains = Robolectric.buildActivity(JuHeSuanActivity.class, JuHeSuanActivity.newIntent(RuntimeEnvironment.getApplication()))
                .setup().visible().get();
        waitShows(bargains, "青瓷品茗杯");
    }

    @Test
    public void pointsMallExchangeTakesPointsAndNeedsEnough() throws Exception {
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().visible().get();
        waitShows(mall, "明前龙井 250g");
        // The balance is read before exchanging because earlier tests may already have spent
        // points; it must cover at least one exchange of 336 points (168.00 at 2 points a yuan).
        int before = ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "4")).getInt("rank_points");
        assertTrue(before >= 336);
        // 168.00 at 2 points a yuan and no cash: the exchange is paid with the points alone
        JSONObject order = (JSONObject) StandInCalls.call("orderpoiontssubmit", "userid", "4", "user_rank", "1", "prdid", "101", "good_id", "1011",
                "address_id", BuyingTest.addressId(), "remark", "");
        // A zero cash amount with pay_status "2" means the order counts as paid by points alone.
        assertEquals(0.0, order.getDouble("orderAmount"), 0.001);
        assertEquals("2", BuyingTest.orderInfo(order.getString("orderid")).getString("pay_status"));
        // Exactly 336 points are taken: for example, 1000 before leaves 664.
        assertEquals(before - 336, ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "4")).getInt("rank_points"));
        // A second exchange is expected to fail only when the remainder is short. With 400 before,
        // 64 remain and the server must answer 积分不足; with 1000 before, 664 remain and the check is
        // skipped because a second exchange would go through.
        if (before - 336 < 336) {
            assertTrue(StandInCalls.fail("orderpoiontssubmit", "userid", "4", "prdid", "101", "good_id", "1011",
                    "address_id", BuyingTest.addressId()).contains("积分不足"));
        }
        // a product that is not in the points mall cannot be exchanged
        assertTrue(StandInCalls.fail("orderpoiontssubmit", "userid", "4", "prdid", "103", "address_id", BuyingTest.addressId()).contains("不能积分兑换"));
    }

    @Test
    public void aPointsMallItemsPageAndCheckoutAskItsPoints() throws Exception {
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().visible().get();
        waitShows(mall, "雨前龙井 500g");
        // Tapping the row starts the product page; its intent is caught and the page is built from
        // it.
        BrowsingTest.tapRow(mall, "雨前龙井 500g");
        Activity product = BrowsingTest.open(ProductdetailsActivity.class, AppDriver.waitForStart(ProductdetailsActivity.class));
        // 98.00 at one point a yuan; its shipping as the product sets it
        waitShows(product, "立即兑换（98积分)");
        waitShows(product, "快递: 8.0");
        // BuyingTest.tap idles the main looper for a second first, so the app's double-tap guard
        // takes this as a fresh tap.
        BuyingTest.tap(product.findViewById(R.id.tv_integral_exchange));
        Activity checkout = BrowsingTest.open(SubmitIntegralOrderActivity.class, AppDriver.waitForStart(SubmitIntegralOrderActivity.class));
        waitShows(checkout, "98积分");
    }

    @Test
    public void pointsTasksListTheTasksAndOpenWhereTheyAreDone() throws Exception {
        // Opens the points page through the app's channel link, as a link tap would.
        Activity points = ChannelsTest.follow("YG://JiFen", PlayIntegralActivity.class);
        points.findViewById(R.id.tv_more_task).performClick();
        // The task list is built from the intent the "more tasks" click started.
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class, AppDriver.waitForStart(TaskListActivity.class)).setup().visible().get();
        waitShows(tasks, "每日签到", "评价晒单");
        // the review task leads to the orders waiting for a review
        BuyingTest.clickInRow(tasks, "评价晒单", R.id.tv_todo);
        // The review task must open the orders screen at position 4; the default of -1 makes a
        // missing extra fail.
        assertEquals(4, AppDriver.waitForStart(OrderActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void theDrawOpensThePointsPage() {
        Activity points = ChannelsTest.follow("YG://JiFen", PlayIntegralActivity.class);
        waitShows(points, "每日签到");
        BuyingTest.clickInRow(points, "我要抽", R.id.tv_todo);
        // The draw row must open the web page screen with this exact url extra.
        assertEquals("https://m.shopfront.example/", AppDriver.waitForStart(AboutUsWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void productReportNeedsATypeAndIsSent() throws Exception {
        Activity product = BrowsingTest.open(ProductdetailsActivity.class, BrowsingTest.intent(ProductdetailsActivity.class).putExtra("id", 102));
        // BrowsingTest.after reads the text after the product name; waiting for "98" ensures the
        // product's data has loaded before the menu is used.
        AppDriver.waitFor("product", () -> BrowsingTest.after(product, "雨前龙井 500g").equals("98"));
        // the "more" menu of the product page: report
        product.findViewById(R.id.img_dian).performClick();
        // The "more" button shows a popup window; the report entry is found in its content view.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rel_5).performClick();
        Intent asked = AppDriver.waitForStart(FeedBackProductActivity.class);
        // The product id goes in as an int extra, but the report screen is started with it as the
        // string "102".
        assertEquals("102", asked.getStringExtra("prid"));
        FeedBackProductActivity form = Robolectric.buildActivity(FeedBackProductActivity.class, asked).setup().visible().get();
        ((EditText) form.findViewById(R.id.mEditText)).setText("图片与实物不符");
        // no type picked yet: the form stays
        form.findViewById(R.id.tv_next).performClick();
        // Gives any send time to run; the form must still be open, because a missing type stops
        // the submit.
        AppDriver.settle(300);
        assertFalse(form.isFinishing());
        // the type picked in the picker
        ((TextView) form.findViewById(R.id.feedType)).setText("商品信息不符");
        form.findViewById(R.id.tv_next).performClick();
        // The form finishes only after the server accepts the report, so waiting for isFinishing
        // waits for the send.
        AppDriver.waitFor("sent", form::isFinishing);
    }

    @Test
    public void productReportRefusedByTheServerIsSentAgain() throws Exception {
        FeedBackProductActivity form = Robolectric.buildActivity(FeedBackProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedBackProductActivity.class).putExtra("prid", "102")).setup().visible().get();
        ((TextView) form.findViewById(R.id.feedType)).setText("商品信息不符");
        // blanks only: the form sends it and the server refuses it
        ((EditText) form.findViewById(R.id.mEditText)).setText(" ");
        // Clears earlier toasts, so only this submit's refusal can satisfy the wait below.
        ShadowToast.reset();
        form.findViewById(R.id.tv_next).performClick();
        // The blank text passes the form's own checks, and the refusal comes back as a toast; the
        // form stays open so the second submit can succeed.
        AppDriver.waitFor("refused", () -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.mEditText)).setText("图片与实物不符");
        form.findViewById(R.id.tv_next).performClick();
        AppDriver.waitFor("sent", form::isFinishing);
    }

    @Test
    public void achievementsShowHowFarTheBuyerIs() throws Exception {
        ChaDianLifeActivity life = Robolectric.buildActivity(ChaDianLifeActivity.class, ChaDianLifeActivity.createIntent(RuntimeEnvironment.getApplication()))
                .setup().visible().get();
        waitShows(life, "初次下单", "签到新手");
        // user 4 (BuyActions.seed) registered on 2024-03-01
        String days = "" + java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2024, 3, 1), java.time.LocalDate.now());
        AppDriver.waitFor("registered days", () -> BuyingTest.text(life, R.id.tv_regist_day).equals(days));
        // Type 2 achievements, read from the server: two of them, with 签到新手 first.
        JSONArray signs = (JSONArray) StandInCalls.call("getchengjiulist", "userid", "4", "type", "2");
        assertEquals(2, signs.length());
        assertEquals("签到新手", signs.getJSONObject(0).getString("title"));
    }

    @Test
    public void signingInOnTheAchievementsScreenAddsWhatAReloadShows() throws Exception {
        // buyer 4701 (seed.json) registered on 2024-01-01 and has never signed in
        BuyingTest.signInAs("4701", "买家四七零一");
        String days = "" + java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2024, 1, 1), java.time.LocalDate.now());
        ChaDianLifeActivity life = Robolectric.buildActivity(ChaDianLifeActivity.class, ChaDianLifeActivity.createIntent(RuntimeEnvironment.getApplication()))
                .setup().visible().get();
        AppDriver.waitFor("registered days", () -> BuyingTest.text(life, R.id.tv_regist_day).equals(days));
        assertEquals("0", BuyingTest.text(life, R.id.tv_amount));
        // The first achievement row's button signs the buyer in; the amount updates in place.
        AppDriver.clickRow(life.findViewById(R.id.rv_list), 0, R.id.btn);
        AppDriver.waitFor("signed in", () -> BuyingTest.text(life, R.id.tv_amount).equals("5"));
        // A new instance loads from the server again, so showing "5" proves the sign-in was stored
        // and not only drawn.
        ChaDianLifeActivity again = Robolectric.buildActivity(ChaDianLifeActivity.class, ChaDianLifeActivity.createIntent(RuntimeEnvironment.getApplication()))
                .setup().visible().get();
        AppDriver.waitFor("reloaded", () -> BuyingTest.text(again, R.id.tv_regist_day).equals(days));
        assertEquals("5", BuyingTest.text(again, R.id.tv_amount));
    }

    @Test
    public void feedbackNeedsATypeAndIsKept() throws Exception {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().visible().get();
        ((EditText) form.findViewById(R.id.mEditText)).setText("订单页加载慢");
        // no type picked yet: the form stays
        form.findViewById(R.id.tv_next).performClick();
        assertFalse(form.isFinishing());
        // the type picked in the picker
        ((TextView) form.findViewById(R.id.feedType)).setText("订单、支付");
        form.findViewById(R.id.tv_next).performClick();
        AppDriver.waitFor("sent", form::isFinishing);
        // Checked on the server directly: a blank description is refused with a message naming the
        // feedback content.
        assertTrue(StandInCalls.fail("addfeedback", "userid", "4", "description", " ").contains("反馈内容"));
    }

    @Test
    public void feedbackWithTenPicturesGetsItsAddTileBackWhenOneIsDeleted() throws Exception {
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().visible().get();
        RecyclerView pics = form.findViewById(R.id.mRecyclerView);
        // The first tile of an empty picture list opens the picker.
        AppDriver.clickRow(pics, 0, R.id.iv_img);
        java.io.File[] ten = new java.io.File[10];
        for (int i = 0; i < ten.length; i++) ten[i] = AppDriver.picture("shot" + i);
        AppDriver.pickPictures(form, ten);
        // With ten pictures, the tenth row is a picture and shows its delete control.
        assertEquals(android.view.View.VISIBLE, AppDriver.row(pics, 9).findViewById(R.id.ly_del).getVisibility());
        // the list is told of every row that goes or comes, so its count follows the adapter's
        final int[] told = {pics.getAdapter().getItemCount()};
        pics.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        // Deletes the first picture.
        AppDriver.clickRow(pics, 0, R.id.ly_del);
        // nine pictures and the add tile after them
        assertEquals(android.view.View.INVISIBLE, AppDriver.row(pics, 9).findViewById(R.id.ly_del).getVisibility());
        assertEquals(pics.getAdapter().getItemCount(), told[0]);
    }

    @Test
    public void monthCardFromTheProductPageShowsItsHoldersAndStaysUnpaidAndRedPacketRecordShowsTheBuyersFigures() throws Exception {
        // the product page's month-card line opens the card
        Activity product = BrowsingTest.open(ProductdetailsActivity.class, BrowsingTest.intent(ProductdetailsActivity.class).putExtra("id", 102));
        AppDriver.waitFor("product", () -> BrowsingTest.after(product, "雨前龙井 500g").equals("98"));
        AppDriver.clearClickGuard();
        product.findViewById(R.id.ly_month_card).performClick();
        MonthCardActivity card = Robolectric.buildActivity(MonthCardActivity.class, AppDriver.waitForStart(MonthCardActivity.class))
                .setup().visible().get();
        waitShows(card, "9.9开通省钱月卡享福利", "无门槛券", "其他优惠券", "用月卡可省了15元");
        // the card's holders (seed: user 1101) roll by, one line at a time
        ViewFlipper holders = card.findViewById(R.id.scroll_layout);
        // The flipper holds one child per holder line (two here) and must be flipping, so they
        // roll by.
        assertEquals(2, holders.getChildCount());
        assertTrue(AppDriver.shows(holders, "月卡帮我省了0.00元"));
        assertTrue(holders.isFlipping());
        // buying the card: the fee, paid with Alipay, stays unpaid
        card.findViewById(R.id.tv_open).performClick();
        Store2UpgradeActivity fees = Robolectric.buildActivity(Store2UpgradeActivity.class, AppDriver.waitForStart(Store2UpgradeActivity.class))
                .setup().visible().get();
        RecyclerView kinds = fees.findViewById(R.id.rv_list);
        // The fee screen loads its kinds asynchronously; exactly one kind, the month card, is
        // expected.
        AppDriver.waitFor("the fee", () -> kinds.getAdapter().getItemCount() == 1);
        assertEquals("省钱月卡（9.9元/月）", SellerUpgradeTest.text(AppDriver.row(kinds, 0), R.id.tv_title));
        AppDriver.row(kinds, 0).performClick();
        RecyclerView ways = fees.findViewById(R.id.rv_pay);
        AppDriver.waitFor("the ways to pay", () -> ways.getAdapter().getItemCount() > 0);
        // Picks the pay way by its adapter data, not by row text; the data index is used as the
        // row index to click.
        List<?> payWays = ((BaseQuickAdapter<?, ?>) ways.getAdapter()).getData();
        for (int i = 0; i < payWays.size(); i++) {
            if ("Alipay_Instant".equals(((PayListBean) payWays.get(i)).getDllName())) AppDriver.row(ways, i).performClick();
        }
        fees.findViewById(R.id.tvPay).performClick();
        // The payment's answer arrives as a toast reporting failure.
        AppDriver.waitFor("the payment's answer", () -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        // No type 3 recharge record exists on the server afterwards, so the unpaid card left
        // nothing behind.
        assertEquals(0, ((JSONArray) StandInCalls.call("getrechargelist", "userid", "4", "type", "3")).length());
        HongBaoListActivity record = Robolectric.buildActivity(HongBaoListActivity.class).setup().visible().get();
        waitShows(record, "买家四红包余额", "每日红包");
        // The red packet record shows the buyer's balance as "5.0", read straight from its
        // TextView.
        assertEquals("5.0", ((TextView) record.findViewById(R.id.tvMproce)).getText().toString());
    }
}
