/*
 * Robolectric tests for the personal-centre screens. Most tests first set up data with
 * StandInCalls (favourites, followed shops, viewed products, orders, feedback) or sign in as a
 * seeded account, then start the screen with AccountTest.start. Each test waits for the loaded
 * list and drives edit, delete, SMS-code, bind and withdrawal flows. Results are checked both on
 * screen and by asking the back end again. The static helpers for laying out, counting rows,
 * clicking by text, finding fragments, making accounts and building a received order are
 * package-visible for other tests. Each new account uses its own mobile number, so tests do not
 * share state through one account.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AccountTest.newAccount;
import static com.cn.nordenor.activity.AccountTest.pauseTaps;
import static com.cn.nordenor.activity.AccountTest.smsCode;
import static com.cn.nordenor.activity.AccountTest.start;
import static com.cn.nordenor.activity.AccountTest.text;
import static com.cn.nordenor.activity.AccountTest.tryPasswordSignIn;
import static com.cn.nordenor.activity.AccountTest.type;
import static com.cn.nordenor.activity.AppDriver.settle;
import static com.cn.nordenor.activity.AppDriver.shows;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.AppDriver.clickRow;
import static com.cn.nordenor.activity.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.fragment.CollectionArticleFragment;
import com.cn.nordenor.fragment.CollectionGoodsFragment;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The personal centre: favourites, followed shops, history, bank cards, Alipay, league income and withdrawal, bill, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /**
     * This delegates to AccountTest's clearClickGuard on a fresh instance, so every test here
     * starts with the same guard state as the account tests.
     */
    @Before
    public void clearClickGuard() throws Exception {
        new AccountTest().clearClickGuard();
    }

    /** A new account, signed in; its user id. */
    static String signedInNewAccount(String mobile) throws Exception {
        // The password is "pw" plus the mobile from index 7, so a mobile ending 0001 gets pw0001.
        // The mobile must be at least 7 characters long.
        String id = newAccount(mobile, "pw" + mobile.substring(7));
        assertTrue(tryPasswordSignIn(mobile, "pw" + mobile.substring(7)));
        return id;
    }

    /** Lays the screen out on a phone-sized area (pagers make their pages, lists bind their rows). */
    static View laidOut(android.app.Activity a) {
        // Measuring the decor view exactly at 1080 by 4000 and laying it out makes RecyclerViews
        // bind rows and pagers create pages without a real screen. The tall height keeps more rows
        // in view.
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        return decor;
    }

    static boolean showsNow(android.app.Activity a, String text) {
        // The layout is redone on every call, so rows bound since the last check are included.
        return shows(laidOut(a), text);
    }

    /** The rows of data a list shows (without its header, footer and load-more rows). */
    static int count(RecyclerView list) {
        // This counts the adapter's data list, so header, footer and load-more rows are left out.
        // It gives 0 before an adapter is set, and it only works with a BaseQuickAdapter.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps the first view under root that shows exactly this text. */
    static boolean clickText(View root, String text) {
        // The search is depth-first in child order, and the match is exact equality on the text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // the view that takes the tap: the text itself or the row/tab around it
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // The layout runs first so the pager has created its fragments. The first fragment of the
        // type is returned; otherwise an AssertionError is thrown.
        laidOut(a);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void favouriteGoodsAreListedAndRemovedInEditMode() throws Exception {
        String uid = signedInNewAccount("13922220001");
        // Two favourites are added at the back end before the screen opens, so the goods page must
        // load them.
        StandInCalls.call("addfavorite", "userid", uid, "prid", "101");
        StandInCalls.call("addfavorite", "userid", uid, "prid", "102");
        MyCollectionActivity screen = start(MyCollectionActivity.class, MyCollectionActivity.getStartIntent(RuntimeEnvironment.getApplication())).get();
        View page = fragment(screen, CollectionGoodsFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitFor("two favourites", () -> count(list) == 2);

        // The top-right text switches edit mode, which shows the bottom bar with the select count
        // and delete.
        screen.findViewById(R.id.topbar_righttext).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ly_bottom).getVisibility());
        // Delete with nothing selected only shows a toast and removes nothing.
        page.findViewById(R.id.tv_delete).performClick();
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // Checking row 0 raises the selected count to 1. The next delete then removes just that
        // favourite.
        clickRow(list, 0, R.id.iv_check);
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_check_num)).getText().toString());
        page.findViewById(R.id.tv_delete).performClick();
        waitFor("one favourite left", () -> count(list) == 1);
        // The back end must agree: one favourite remains for this user.
        assertEquals(1, ((JSONObject) StandInCalls.call("favorite_list", "userid", uid)).getJSONArray("list").length());
    }

    @Test
    public void favouriteArticlesAreListedAndRemoved() throws Exception {
        AppDriver.signIn("13800000001", "123456");
        MyCollectionActivity screen = start(MyCollectionActivity.class, MyCollectionActivity.getStartIntent(RuntimeEnvironment.getApplication())).get();
        // The content tab is selected by its label, which creates the article fragment's page.
        assertTrue(clickText(laidOut(screen), "内容"));
        View page = fragment(screen, CollectionArticleFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.rv_list);
        waitFor("favourite articles", () -> count(list) == 2);
        // The seeded account has two favourite articles. After row 0 is deleted, the other title
        // must still show.
        assertTrue(showsNow(screen, "紫砂壶开壶"));
        screen.findViewById(R.id.topbar_righttext).performClick();
        clickRow(list, 0, R.id.iv_check);
        page.findViewById(R.id.tv_delete).performClick();
        waitFor("one article left", () -> count(list) == 1);
        assertTrue(showsNow(screen, "明前龙井的冲泡方法"));
    }

    @Test
    public void followedShopsAreListedAndUnfollowed() throws Exception {
        String uid = signedInNewAccount("13922220002");
        // The account follows two shops. The test expects row 0 to be the second shop, S0002.
        StandInCalls.call("fav_shop", "userid", uid, "shopid", "1");
        StandInCalls.call("fav_shop", "userid", uid, "shopid", "2");
        CollectShopActivity screen = start(CollectShopActivity.class, CollectShopActivity.getStartIntent(RuntimeEnvironment.getApplication())).get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor("two shops", () -> count(list) == 2);
        assertTrue(showsNow(screen, "器物店"));
        row(list, 0).performClick();
        assertEquals("S0002", waitForStart(ShopHomeActivity.class).getStringExtra("shopNo"));
        screen.findViewById(R.id.topbar_righttext).performClick();
        clickRow(list, 0, R.id.iv_check);
        screen.findViewById(R.id.tv_delete).performClick();
        waitFor("one shop left", () -> count(list) == 1);
        assertEquals(1, ((JSONArray) StandInCalls.call("favorite_shop", "userid", uid)).length());
    }

    @Test
    public void browsingHistoryCollectsDeletesAndClears() throws Exception {
        String uid = signedInNewAccount("13922220003");
        // Fetching products with a userid records them in this user's history, which groups them
        // by day: one day row holding two items.
        StandInCalls.call("getproduct", "id", "101", "userid", uid);
        StandInCalls.call("getproduct", "id", "102", "userid", uid);
        FootPrintActivity screen = start(FootPrintActivity.class, FootPrintActivity.createIntent(RuntimeEnvironment.getApplication())).get();
        RecyclerView days = screen.findViewById(R.id.rv_list);
        waitFor("today's history", () -> count(days) == 1);
        RecyclerView items = row(days, 0).findViewById(R.id.rv_list);
        assertEquals(2, count(items));

        // Each item's more button opens a popup menu, taken as the latest popup. Its collect entry
        // adds the product to the favourites.
        clickRow(items, 0, R.id.iv_more);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_pop_collect).performClick();
        waitFor("collected", () -> ((JSONObject) StandInCalls.call("favorite_list", "userid", uid)).getJSONArray("list").length() == 1);

        // Deleting item 1 from the menu leaves one item in the nested list, which is looked up
        // again because the day row may be rebound.
        clickRow(items, 1, R.id.iv_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_delete).performClick();
        waitFor("one item left", () -> count((RecyclerView) row(days, 0).findViewById(R.id.rv_list)) == 1);

        // The top delete asks in a dialog; its clear button empties the history.
        screen.findViewById(R.id.top_delete).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空"));
        // Either the day list is empty, or its row no longer holds a nested list. Either state
        // counts as cleared on screen, and the back end is checked after.
        waitFor("history cleared", () -> count(days) == 0 || !(row(days, 0).findViewById(R.id.rv_list) instanceof RecyclerView));
        assertEquals(0, ((JSONObject) StandInCalls.call("getzujilist", "userid", uid)).getJSONArray("list").length());
    }

    @Test
    public void bankCardIsAddedWithSmsCodeAndUnbound() throws Exception {
        String mobile = "13922220004";
        signedInNewAccount(mobile);
        CardActivity cards = start(CardActivity.class, new Intent()).get();
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        // settle lets the card list load first. Its last row is the add-card row, whatever the
        // number of cards.
        settle(500);
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tvAddCarda).performClick();
        AddCardActivity add = start(AddCardActivity.class, waitForStart(AddCardActivity.class)).get();
        type(add, R.id.ed_name, "张三");
        type(add, R.id.ed_card_num, "6222 0212 3456 7890");
        type(add, R.id.ed_card_address, "西湖支行");
        add.findViewById(R.id.tv_add).performClick();
        // Submitting without a bank is refused with a toast. The picker's confirm then takes its
        // preselected bank.
        assertEquals("请选择开户银行", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_bank).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(clickText(picker.getWindow().getDecorView(), "确定"));
        assertEquals("中国工商银行", text(add, R.id.tv_bank));
        // tv_stater asks for an SMS code, and smsCode reads the code issued for this mobile.
        add.findViewById(R.id.tv_stater).performClick();
        type(add, R.id.ed_code, smsCode(mobile));
        add.findViewById(R.id.tv_add).performClick();
        waitFor("card added", add::isFinishing);
        waitFor("card listed", () -> showsNow(cards, "张三"));

        clickRow(list, 0, R.id.img_bg);
        cards.findViewById(R.id.tvJieChu).performClick();
        Intent unbind = waitForStart(RelieveCardActivity.class);
        // The unbind screen gets the card number with the spaces removed.
        assertEquals("6222 0212 3456 7890".replace(" ", ""), unbind.getStringExtra("accountNumber"));
        RelieveCardActivity relieve = start(RelieveCardActivity.class, unbind).get();
        relieve.findViewById(R.id.tv_stater).performClick();
        type(relieve, R.id.ed_code, smsCode(mobile));
        relieve.findViewById(R.id.tv_unbind).performClick();
        waitFor("unbound", relieve::isFinishing);
        waitFor("list empty", () -> !showsNow(cards, "张三"));
    }

    @Test
    public void bankCardStaysBoundWithoutTheSmsCode() throws Exception {
        AppDriver.signIn("13870000701", "123456");
        CardActivity cards = start(CardActivity.class, new Intent()).get();
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        waitFor("card listed", () -> showsNow(cards, "陈七"));
        clickRow(list, 0, R.id.img_bg);
        cards.findViewById(R.id.tvJieChu).performClick();
        RelieveCardActivity relieve = start(RelieveCardActivity.class, waitForStart(RelieveCardActivity.class)).get();
        relieve.findViewById(R.id.tv_stater).performClick();
        // The code chosen always differs from the issued one: if the issued code is 123456 the
        // test types 654321, otherwise 123456.
        type(relieve, R.id.ed_code, "123456".equals(smsCode("13870000701")) ? "654321" : "123456");
        relieve.findViewById(R.id.tv_unbind).performClick();
        // The wait ends on the error toast or on the screen closing. The back-end check below
        // still fails if the card was unbound anyway.
        waitFor("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) || relieve.isFinishing());
        assertEquals(1, ((JSONArray) StandInCalls.call("userbanklist", "userid", "701")).length());
    }

    /** A paid, shipped and received order of product 102 (98.00, shop 1 at 5 % commission) by the user. */
    static void receivedOrder(String uid) throws Exception {
        // The steps must run in this order, since each uses ids from the one before: save an
        // address, add to cart, submit, mark paid, have shop user 2 ship, and have the buyer
        // confirm receipt.
        JSONObject address = (JSONObject) StandInCalls.call("address-save", "userid", uid, "name", "李四", "mobile", "13922229999",
                "detail", "龙井路2号", "is_default", "1");
        JSONArray cart = (JSONArray) StandInCalls.call("add-cart", "userid", uid, "product_id", "102", "goods_num", "1");
        JSONObject group = (JSONObject) StandInCalls.call("ordersubmit", "userid", uid, "cart_id_list", cart.getString(0),
                "address_id", address.get("address_id").toString());
        StandInCalls.setPaid(group.getString("OrderSn"));
        // Order_Ids is comma-separated, and the first id is the order for product 102.
        String orderId = group.getString("Order_Ids").split(",")[0];
        StandInCalls.call("saveordertxn", "userid", "2", "shopid", "1", "orderid", orderId, "tracknum", "SF1001", "ExpressCode", "SF");
        StandInCalls.call("affirm_received", "userid", uid, "orderid", orderId);
    }

    @Test
    public void leagueOrderRowShowsItsProductAndAmounts() throws Exception {
        // buyer 703's done order X202407010701 (seed.json): 500.00 at shop 701, 5 % commission
        BuyingTest.signInAs("703", "买家七零三");
        MyIncomeActivity income = start(MyIncomeActivity.class, MyIncomeActivity.newIntent(RuntimeEnvironment.getApplication())).get();
        income.findViewById(R.id.tv_order_list).performClick();
        LeagueOrderActivity orders = start(LeagueOrderActivity.class, waitForStart(LeagueOrderActivity.class)).get();
        // The commission is 5 % of 500.00, which is 25.00.
        waitFor("the order's row", () -> showsNow(orders, "七零一大红袍") && showsNow(orders, "500.00") && showsNow(orders, "25.00"));
    }

    @Test
    public void leagueIncomeIsWithdrawnToTheBoundAlipayAccount() throws Exception {
        String uid = signedInNewAccount("13922220005");
        receivedOrder(uid);
        MyIncomeActivity income = start(MyIncomeActivity.class, MyIncomeActivity.newIntent(RuntimeEnvironment.getApplication())).get();
        // The income is 5 % of 98.00, so the balance shows 4.90, and the check matches 4.9 inside
        // it.
        waitFor("today's income", () -> "1".equals(text(income, R.id.tv_pay_count)));
        assertTrue(text(income, R.id.tv_balance).contains("4.9"));
        income.findViewById(R.id.tv_order_list).performClick();
        LeagueOrderActivity orders = start(LeagueOrderActivity.class, waitForStart(LeagueOrderActivity.class)).get();
        waitFor("the league order", () -> showsNow(orders, "订单号：D"));

        income.findViewById(R.id.btn_withdraw).performClick();
        WithDrawActivity withdraw = start(WithDrawActivity.class, waitForStart(WithDrawActivity.class)).get();
        RecyclerView amounts = withdraw.findViewById(R.id.rv_list);
        // The withdrawal screen offers four preset amounts.
        waitFor("amounts", () -> count(amounts) == 4);
        assertEquals("未绑定", text(withdraw, R.id.btn_bind_status));
        withdraw.findViewById(R.id.ly_bind_wx).performClick();
        BindAlipayActivity bind = start(BindAlipayActivity.class, waitForStart(BindAlipayActivity.class)).get();
        type(bind, R.id.ed_name, "李四");
        type(bind, R.id.edit_account, "lisi@example.com");
        bind.findViewById(R.id.tv_add).performClick();
        waitFor("bound", bind::isFinishing);
        // The result is fed back by hand, as if the bind screen had returned OK, so the withdrawal
        // screen refreshes its bind status.
        shadowOf(withdraw).receiveResult(BindAlipayActivity.newIntent(withdraw), android.app.Activity.RESULT_OK, null);
        assertEquals("已绑定", text(withdraw, R.id.btn_bind_status));

        // 10 is more than the 4.90 earned
        row(amounts, 0).performClick();
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        waitFor("refused", () -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Row 3 is picked, and an amount of 3 is typed in the money field.
        row(amounts, 3).performClick();
        type(withdraw, R.id.edit_money, "3");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        waitFor("withdrawn", withdraw::isFinishing);

        CommissionDetailsActivity details = start(CommissionDetailsActivity.class,
                CommissionDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).get();
        waitFor("the withdrawal listed", () -> showsNow(details, "提现到支付宝") && showsNow(details, "审核中"));
        JSONObject data = (JSONObject) StandInCalls.call("getuseruniondata", "userid", uid, "status", "0");
        // 4.90 earned minus 3.00 withdrawn leaves 1.90. The 3.00 is recorded as withdrawn and
        // waits for review.
        assertEquals(1.9, data.getDouble("user_money"), 0.001);
        assertEquals(3.0, data.getDouble("tixian"), 0.001);
    }

    @Test
    public void billShowsBalanceAndMoneyRecords() throws Exception {
        AppDriver.signIn("13800000001", "123456");
        // the balance is the one the back end holds now
        double money = ((JSONObject) StandInCalls.call("getshopaccountlog", "userid", UserPrefs.getUserId(), "kind", "0"))
                .getJSONObject("data").getDouble("user_money");
        MyBillActivity bill = start(MyBillActivity.class, MyBillActivity.getStartIntent(RuntimeEnvironment.getApplication())).get();
        // The balance shows with the ¥ sign, formatted by CommonUtils.formatPrice, so it matches
        // the app's price formatting.
        waitFor("balance", () -> text(bill, R.id.tvJifen).equals("¥" + CommonUtils.formatPrice(money)));
        waitFor("records", () -> showsNow(bill, "余额充值"));
    }

    @Test
    public void billListsPaidOrdersAndRefunds() throws Exception {
        // a buyer of this test's own (seed.json, 43xx) pays an order and the shop refunds it
        BuyingTest.signInAs("4304", "买家四三零四");
        // unpaidOrder returns the order number in [0], used for payment and the bill text, and the
        // order id in [1], used for the order detail.
        String[] order = BuyingTest.unpaidOrder("4304", "102", "", 1);
        StandInCalls.setPaid(order[0]);
        String itemId = ((JSONObject) StandInCalls.call("orderdetail", "userid", "4304", "orderid", order[1])).getJSONArray("order_items")
                .getJSONObject(0).getJSONObject("item").get("item_id").toString();
        // The buyer asks for a refund of the paid item, and shop user 2 agrees. The bill then
        // lists both the payment and the refund.
        String afid = ((JSONObject) StandInCalls.call("cancelorderitempaied", "userid", "4304", "itemid", itemId, "reason", "缺货", "remark", "",
                "mobile", "13960004304")).get("ID").toString();
        StandInCalls.call("tongyituikuan", "userid", "2", "aid", afid, "refundtype", "1");
        MyBillActivity bill = start(MyBillActivity.class, MyBillActivity.getStartIntent(RuntimeEnvironment.getApplication())).get();
        waitFor("records", () -> showsNow(bill, "订单支付 " + order[0]) && showsNow(bill, "售后退款"));
    }

    @Test
    public void myFeedbackListsWhatWasSent() throws Exception {
        String uid = signedInNewAccount("13922220006");
        StandInCalls.call("addfeedback", "userid", uid, "description", "希望增加夜间模式", "feedback_type", "订单、支付", "pic", "");
        MyFeedBackActivity screen = start(MyFeedBackActivity.class, MyFeedBackActivity.newIntent(RuntimeEnvironment.getApplication())).get();
        waitFor("the feedback", () -> showsNow(screen, "希望增加夜间模式"));
        // The feedback type is shown with a label prefix on the same line.
        assertTrue(showsNow(screen, "类型:订单、支付"));
    }

    @Test
    public void aboutPageShowsTheHotline() {
        AboutUsActivity about = start(AboutUsActivity.class, new Intent()).get();
        // The hotline text is compared whole, prefix included.
        waitFor("hotline", () -> text(about, R.id.tvPhone).equals("客服电话 400-000-0000"));
    }
}
