/*
 * Exercises the buyer's services end to end under Robolectric: screens are built from the intents
 * their callers send, their asynchronous loads are awaited with BuyingTest.waitShows or
 * AppDriver.waitFor, and results are checked against the backend through StandInCalls.call and
 * StandInCalls.fail. Before every test, user 4 is signed in and its cart is emptied, so tests that
 * check out see only their own items. Tests that change per-buyer state for good (group orders,
 * bargains, held coupons, red packets) switch to seeded buyers of their own, and tests that share
 * user 4 either branch on what an earlier run already did or delete what they add. The private
 * helpers submitGroupOrder and pageOnShow read the screen a previous step opened and return what
 * the asserts need.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.BuyingTest.clickInRow;
import static com.cn.nordenor.activity.BuyingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cn.nordenor.activity.integral.SignInActivity;
import com.cn.nordenor.fragment.CouponsRecommendFragment;
import com.nordenor.chashangcheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The buyer's other services: delivery addresses (and picking one at checkout), daily sign-in
 * points, taking coupons, group buying, bargaining and the shared red packet with a friend's help.
 * The buyer is the stand-in's user 4; a test that needs its own buyer uses one of seed.json's 6xx.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so lists below the generated layouts' fixed rows get room to show their items
@Config(qualifiers = "w411dp-h1600dp")
public class BuyerServicesTest {

    /**
     * Runs before every test: signs in user 4 and empties its cart, so each checkout starts from
     * only the item its test adds.
     */
    @Before
    public void signIn() throws Exception {
        BuyingTest.signInBuyer();
        BuyingTest.emptyCart();
    }

    @Test
    public void pastedAddressIsRecognisedSavedListedAndDeleted() throws Exception {
        // The form is built directly with a "type" extra of "1".
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class).putExtra("type", "1")).setup().visible().get();
        ((EditText) form.findViewById(R.id.edit_address)).setText("王五 13700000005 北京市北京市东城区长安街1号");
        // The recognise button splits the pasted line into name, phone, region and street.
        form.findViewById(R.id.btn_automatic).performClick();
        // The test waits on the phone field; once it holds the number, the other fields are
        // checked without waiting.
        AppDriver.waitFor("recognised", () -> text(form, R.id.ed_phone).equals("13700000005"));
        assertEquals("王五", text(form, R.id.ed_shouhuoren));
        assertEquals("长安街1号", text(form, R.id.ed_dizhi));
        // The recognised region is shown as province, city and district joined by single spaces.
        assertEquals("北京市 北京市 东城区", text(form, R.id.mTvAddress));
        // The save row sends the address, and the form finishes only when the save succeeds.
        form.findViewById(R.id.ll_idd_ress).performClick();
        AppDriver.waitFor("saved", form::isFinishing);

        // The list must show the new address next to the buyer's existing one.
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().visible().get();
        BuyingTest.waitShows(list, "王五", "李四");
        JSONArray all = (JSONArray) StandInCalls.call("addresslist", "userid", "4");
        // The loop keeps the id of the last address whose consignee matches.
        String id = "";
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("consignee").equals("王五")) id = all.getJSONObject(i).get("address_id").toString();
        }
        // The added address is deleted so user 4's addresses are the same after the test as
        // before, and the test can run again.
        StandInCalls.call("address-delete", "userid", "4", "address_id", id);
        // A second delete of the same id must fail with 不存在.
        assertTrue(StandInCalls.fail("address-delete", "userid", "4", "address_id", id).contains("不存在"));
        // an address without a phone number is not recognised
        assertTrue(StandInCalls.fail("AddressIdentify", "text", "北京市东城区长安街1号").contains("手机号"));
    }

    @Test
    public void anotherAddressPickedAtCheckoutBecomesTheOrdersAddress() throws Exception {
        // a buyer with two addresses of this test's own (seed.json, 6xx)
        BuyingTest.signInAs("604", "买家六零四");
        // addToCart puts one unit of product 603 in buyer 604's cart and returns the cart screen's
        // controller.
        DetailShoppingCartActivity cart = BuyingTest.addToCart("603", "", 1, "安吉白茶 100g").get();
        // All rows are selected before checkout, so the order form receives the cart's item.
        cart.findViewById(R.id.allCheckBox).performClick();
        cart.findViewById(R.id.tvAccount).performClick();
        // The controller is kept, not just the activity, so the form can be paused and resumed
        // after the address is picked.
        org.robolectric.android.controller.ActivityController<SubmitOrderActivity> c = Robolectric.buildActivity(SubmitOrderActivity.class,
                AppDriver.waitForStart(SubmitOrderActivity.class)).setup().visible();
        SubmitOrderActivity form = c.get();
        // The form first shows the buyer's default address.
        BuyingTest.waitShows(form, "钱六", "河坊街8号");
        // views collects every view with that id in the window, and the first is the address block
        // to tap.
        BuyingTest.views(form.getWindow().getDecorView(), R.id.linAddress).get(0).performClick();
        AddressActivity pick = Robolectric.buildActivity(AddressActivity.class, AppDriver.waitForStart(AddressActivity.class)).setup().visible().get();
        // Clicking a row of the list picks that address and finishes the picker.
        clickInRow(pick, "孙六", R.id.lin_item);
        AppDriver.waitFor("picked", pick::isFinishing);
        // back on the order form, which reloads the (now default) address
        c.pause().resume();
        BuyingTest.waitShows(form, "孙六", "北山街9号");
        // @Before empties only the default buyer's cart, so buyer 604's cart is emptied here.
        BuyingTest.emptyCart("604");
    }

    @Test
    public void signingInGivesPointsOnceADay() throws Exception {
        // The balance is read first, so the check below measures only this sign-in.
        int before = ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "4")).getInt("rank_points");
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class).setup().visible().get();
        // The button's text arrives with the page's load; until then it is empty.
        AppDriver.waitFor("sign-in page", () -> text(page, R.id.tvQiandao).length() > 0);
        // The button is clicked only if the buyer has not signed in today. A second run on the
        // same day sees 已签到, skips the click and skips the points check.
        if (text(page, R.id.tvQiandao).equals("立即签到")) {
            page.findViewById(R.id.tvQiandao).performClick();
            AppDriver.waitFor("signed", () -> text(page, R.id.tvQiandao).equals("已签到"));
            // One sign-in adds 5 points; for example, 120 becomes 125.
            assertEquals(before + 5, ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "4")).getInt("rank_points"));
        }
        // today is 1 whether this run signed in or an earlier one did.
        assertEquals(1, ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "4")).getInt("today"));
        // A second sign-in on the same day is refused with 已经签到.
        assertTrue(StandInCalls.fail("qiandao", "userid", "4").contains("已经签到"));
    }

    @Test
    public void couponTakenInTheCouponCentreIsAmongMyCoupons() throws Exception {
        // The coupon centre must list the 满150 coupon before a row button can be clicked.
        MoreCouponActivity centre = Robolectric.buildActivity(MoreCouponActivity.class, MoreCouponActivity.createIntent(RuntimeEnvironment.getApplication()))
                .setup().visible().get();
        BuyingTest.waitShows(centre, "满150元可用");
        // The id of the first liquan entry is the coupon the test takes and then tries to take
        // again.
        String id = ((JSONObject) StandInCalls.call("getcouponhome", "userid", "4")).getJSONArray("liquan").getJSONObject(0).get("id").toString();
        // The coupon is taken only while the buyer holds no unused coupon, so a repeat run skips
        // the click and still checks the rest.
        if (((JSONArray) StandInCalls.call("getnewusercoupons", "userid", "4", "type", "0")).length() == 0) {
            clickInRow(centre, "满150元可用", R.id.btn_used);
            AppDriver.waitFor("taken", () -> ((JSONArray) StandInCalls.call("getnewusercoupons", "userid", "4", "type", "0")).length() == 1);
        }
        // Taking the same coupon again must fail with 已领取.
        assertTrue(StandInCalls.fail("getliquan", "userid", "4", "id", id).contains("已领取"));
        // my coupons, from the Me tab's coupon entry
        AllCouponsListActivity coupons = Robolectric.buildActivity(AllCouponsListActivity.class,
                AllCouponsListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        // The tv_coupons entry starts UserCouponActivity2, which is built from its caught intent.
        coupons.findViewById(R.id.tv_coupons).performClick();
        UserCouponActivity2 list = Robolectric.buildActivity(UserCouponActivity2.class, AppDriver.waitForStart(UserCouponActivity2.class))
                .setup().visible().get();
        BuyingTest.waitShows(list, "未使用", "平台满减券", "满150元可用");

        // at checkout (2 x 98.00 reaches its 150) the platform coupon row lists it to pick
        DetailShoppingCartActivity cart = BuyingTest.addToCart("102", "", 2, "雨前龙井 500g").get();
        // All rows are selected so the checkout total is 2 × 98.00 = 196.00, above the coupon's
        // 150 threshold.
        cart.findViewById(R.id.allCheckBox).performClick();
        cart.findViewById(R.id.tvAccount).performClick();
        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, AppDriver.waitForStart(SubmitOrderActivity.class))
                .setup().visible().get();
        BuyingTest.waitShows(form, "李四");
        // The platform-coupon row opens a popup window whose list offers the usable coupons.
        BuyingTest.views(form.getWindow().getDecorView(), R.id.lin_pt_coupon).get(0).performClick();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView offered = popup.getContentView().findViewById(R.id.mRecyclerView);
        // The first offered row is the 满150减15 coupon.
        assertTrue(AppDriver.shows(AppDriver.row(offered, 0), "满150减15"));
        // Clicking that row's button picks the coupon and closes the popup at once.
        AppDriver.clickRow(offered, 0, R.id.lin_linqu);
        assertFalse(popup.isShowing());
        // The order form then shows the picked coupon.
        BuyingTest.waitShows(form, "满150减15");
        // The cart is emptied so later tests do not check out these two units.
        BuyingTest.emptyCart();
    }

    @Test
    public void aCouponCategoryPageKeepsItsCategoryWhenTheScreenIsRebuilt() {
        // my coupons, from the Me tab's coupon entry: the 红茶 page lists the recommended red tea only
        ActivityController<AllCouponsListActivity> screen = Robolectric.buildActivity(AllCouponsListActivity.class,
                AllCouponsListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible();
        // The controller is kept so the same screen can be recreated later.
        AllCouponsListActivity coupons = screen.get();
        // The category tabs arrive with a request, so the test waits until a 红茶 tab exists.
        AppDriver.waitFor("the category tabs", () -> BrowsingTest.find(coupons.findViewById(R.id.tabs), "红茶") != null);
        BrowsingTest.find(coupons.findViewById(R.id.tabs), "红茶").performClick();
        // The page must show the red tea and, in the next line, not the green tea, which proves
        // the list is filtered by category.
        AppDriver.waitFor("red tea", () -> AppDriver.shows(pageOnShow(coupons), "祁门红茶 特级"));
        assertFalse(AppDriver.shows(pageOnShow(coupons), "明前龙井 250g"));
        // the screen turns, the tabs load again, and the 红茶 page is picked again
        AllCouponsListActivity turned = screen.recreate().get();
        AppDriver.waitFor("the category tabs again", () -> BrowsingTest.find(turned.findViewById(R.id.tabs), "红茶") != null);
        BrowsingTest.find(turned.findViewById(R.id.tabs), "红茶").performClick();
        AppDriver.waitFor("red tea again", () -> AppDriver.shows(pageOnShow(turned), "祁门红茶 特级"));
        // On failure the message lists every text the page shows, to show what the page listed
        // instead.
        assertFalse("the 红茶 page lists " + AppDriver.texts(pageOnShow(turned)), AppDriver.shows(pageOnShow(turned), "明前龙井 250g"));
    }

    /** The list of the coupon page on show, laid out with room for all its rows. */
    private static View pageOnShow(AllCouponsListActivity coupons) {
        // Only the coupon page the user sees has userVisibleHint set, so the scan finds the page
        // on show among all the pager's fragments.
        for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
            if (f instanceof CouponsRecommendFragment && f.getUserVisibleHint() && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rv_list);
                // Measuring at a width of 720 and a height of up to 100000 makes the RecyclerView
                // bind every row; at screen height, rows below the fold would not exist and shows
                // would miss them.
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 720, list.getMeasuredHeight());
                return list;
            }
        }
        // When no page is on show, an empty view is returned, so shows finds nothing and waitFor
        // keeps polling instead of failing on null.
        return new View(coupons);
    }

    @Test
    public void groupBuyOrderIsPricedAtTheGroupPrice() throws Exception {
        // The order form is opened for sku "1031" with quantity 1.
        SubmitGroupBookOrderActivity form = Robolectric.buildActivity(SubmitGroupBookOrderActivity.class,
                SubmitGroupBookOrderActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 0, "1031", 1)).setup().visible().get();
        BuyingTest.waitShows(form, "李四", "祁门红茶 特级");
        // Submitting starts PayActivity, whose extras carry the order's amount, number and id.
        BuyingTest.tap(form.findViewById(R.id.tv_submit));
        Intent pay = AppDriver.waitForStart(PayActivity.class);
        // group price 99.00, free shipping
        assertEquals(99.0, Double.parseDouble(pay.getStringExtra("OrderAmount")), 0.001);
        String id = pay.getStringExtra("id");
        JSONObject info = BuyingTest.orderInfo(id);
        // The backend marks the order as a group order.
        assertTrue(info.getBoolean("ispintuan"));
        // a bargain order needs a won bargain
        assertTrue(StandInCalls.fail("bargainingordersubmit", "userid", "4", "goodsid", "2011", "pid", "0", "product_count", "1",
                "address_id", BuyingTest.addressId()).contains("砍价"));
    }

    @Test
    public void aGroupOrderIsForTheQuantityTypedIn() throws Exception {
        // The same group order form starts at quantity 1.
        SubmitGroupBookOrderActivity form = Robolectric.buildActivity(SubmitGroupBookOrderActivity.class,
                SubmitGroupBookOrderActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 0, "1031", 1)).setup().visible().get();
        BuyingTest.waitShows(form, "李四", "祁门红茶 特级");
        // Tapping the quantity in the product row opens a dialog for typing the count.
        clickInRow(form, "祁门红茶 特级", R.id.tvNum);
        android.app.Dialog count = AppDriver.latestDialog();
        ((EditText) count.findViewById(R.id.edit_input)).setText("2");
        count.findViewById(R.id.btn_sure).performClick();
        // With 2 typed in, the total becomes ¥198: 2 × 99.00, free shipping.
        BuyingTest.waitShows(form, "¥198");
        BuyingTest.tap(form.findViewById(R.id.tv_submit));
        // two at the group price of 99.00, free shipping
        assertEquals(198.0, Double.parseDouble(AppDriver.waitForStart(PayActivity.class).getStringExtra("OrderAmount")), 0.001);
    }

    @Test
    public void bargainStartsWithTheStartersCut() throws Exception {
        // Opening the share page for product 201, sku 2011, starts the bargain, and the starter's
        // own cut is applied at once.
        BargainShareActivity page = Robolectric.buildActivity(BargainShareActivity.class,
                BargainShareActivity.createIntent(RuntimeEnvironment.getApplication(), 201, "2011", 1, "")).setup().visible().get();
        BuyingTest.waitShows(page, "砍价进行中", "青瓷品茗杯");
        JSONArray mine = (JSONArray) StandInCalls.call("getbargainingpparticipate", "userid", "4");
        // 45.00 down to 9.90 in four equal cuts of 8.77: the starter's own cut comes first
        assertEquals(36.23, mine.getJSONObject(0).getDouble("bargainingpprice"), 0.001);
        // The bargain list must show the bargain just started.
        BargainOrderListActivity list = Robolectric.buildActivity(BargainOrderListActivity.class).setup().visible().get();
        BuyingTest.waitShows(list, "青瓷品茗杯");
        // the list asks for page 2, which holds nothing more: the bargain is listed once
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter();
        // The wait ends when the list reports its end or holds a second row, so a duplicated page
        // fails the count below instead of timing out.
        AppDriver.waitFor("the list's end", () -> AppDriver.shows(list, "没有更多了") || rows.getData().size() > 1);
        assertEquals(1, rows.getData().size());
    }

    /** The buyer's group order from the order form the product page opened: {ordersn, id}. */
    private static String[] submitGroupOrder(String name) {
        // The form is built from the intent that the product page's button started, so this helper
        // needs that tap first.
        SubmitGroupBookOrderActivity form = Robolectric.buildActivity(SubmitGroupBookOrderActivity.class,
                AppDriver.waitForStart(SubmitGroupBookOrderActivity.class)).setup().visible().get();
        BuyingTest.waitShows(form, name);
        BuyingTest.tap(form.findViewById(R.id.tv_submit));
        // The returned order number and id come from PayActivity's extras "OrderSn" and "id".
        Intent pay = AppDriver.waitForStart(PayActivity.class);
        return new String[]{pay.getStringExtra("OrderSn"), pay.getStringExtra("id")};
    }

    @Test
    public void aGroupBuyIsStartedAndJoinedFromTheProductPage() throws Exception {
        // buyers of this test's own (seed.json, 43xx); 白瓷盖碗 (no specs) is a group buy of three
        BuyingTest.signInAs("4301", "买家四三零一");
        // Product 202 is opened as the first buyer, who starts the group.
        Activity page = BrowsingTest.open(ProductdetailsActivity.class, BrowsingTest.intent(ProductdetailsActivity.class).putExtra("id", 202));
        BuyingTest.waitShows(page, "发起拼团");
        // With no specs to choose, the group button goes straight to the order form.
        BuyingTest.tap(page.findViewById(R.id.tv_buy_pintuan));
        String[] opened = submitGroupOrder("白瓷盖碗");
        // at the group price, 68.00 + 6.00 shipping
        assertEquals(74.0, BuyingTest.orderInfo("4301", opened[1]).getDouble("order_amount"), 0.001);
        // The order is marked paid before the second buyer looks at the product page.
        StandInCalls.setPaid(opened[0]);

        // another buyer sees the group on the product page and joins it
        BuyingTest.signInAs("4302", "买家四三零二");
        Activity other = BrowsingTest.open(ProductdetailsActivity.class, BrowsingTest.intent(ProductdetailsActivity.class).putExtra("id", 202));
        // The second buyer's page must list the open group with its starter's name and a join
        // button.
        BuyingTest.waitShows(other, "买家四三零一", "参与拼团");
        // The first join button on the page belongs to that group.
        BuyingTest.views(other.getWindow().getDecorView(), R.id.tv_btn_group).get(0).performClick();
        String[] joined = submitGroupOrder("白瓷盖碗");
        StandInCalls.setPaid(joined[0]);
        JSONObject group = (JSONObject) StandInCalls.call("pintuandetail", "userid", "4302", "orderid", joined[1]);
        // Both orders belong to the same group id.
        assertEquals(((JSONObject) StandInCalls.call("pintuandetail", "userid", "4301", "orderid", opened[1])).get("id"), group.get("id"));
        // In a group of three, two paid members leave one missing.
        assertEquals("还差1人成团", group.getString("short_title"));
    }

    @Test
    public void aGroupOrderTakesOffTheHeldShopCouponAndKeepsTheRemark() throws Exception {
        // a buyer of this test's own (seed.json, 43xx) holds 器物店's 满0减5 coupon
        BuyingTest.signInAs("4304", "买家四三零四");
        // Buyer 4304 takes shop coupon 3 first, so the form can apply it by default.
        StandInCalls.call("getshopcoupon", "userid", "4304", "CouponId", "3");
        Activity page = BrowsingTest.open(ProductdetailsActivity.class, BrowsingTest.intent(ProductdetailsActivity.class).putExtra("id", 202));
        BuyingTest.waitShows(page, "发起拼团");
        BuyingTest.tap(page.findViewById(R.id.tv_buy_pintuan));
        SubmitGroupBookOrderActivity form = Robolectric.buildActivity(SubmitGroupBookOrderActivity.class,
                AppDriver.waitForStart(SubmitGroupBookOrderActivity.class)).setup().visible().get();
        // 68.00 + 6.00 shipping less the held coupon, chosen by default
        BuyingTest.waitShows(form, "白瓷盖碗", "满0减5", "¥69");
        ((EditText) BuyingTest.views(form.getWindow().getDecorView(), R.id.edit).get(0)).setText("请用礼盒包装");
        // Submitting sends the typed remark along with the order.
        BuyingTest.tap(form.findViewById(R.id.tv_submit));
        Intent pay = AppDriver.waitForStart(PayActivity.class);
        // 68.00 + 6.00 − 5.00 = 69.00.
        assertEquals(69.0, Double.parseDouble(pay.getStringExtra("OrderAmount")), 0.001);
        // The remark is stored on the order as card_message.
        assertEquals("请用礼盒包装", BuyingTest.orderInfo("4304", pay.getStringExtra("id")).getString("card_message"));
        // The coupon is used up, so the buyer holds no unused coupon afterwards.
        assertEquals(0, ((JSONArray) StandInCalls.call("getnewusercoupons", "userid", "4304", "type", "0")).length());
    }

    @Test
    public void aBargainIsStartedFromTheProductPageAndAFriendHelps() throws Exception {
        // a buyer and a friend of this test's own (seed.json, 43xx); 青瓷品茗杯 is a bargain down to 9.90
        BuyingTest.signInAs("4303", "买家四三零三");
        // Product 201 has specs, so its bargain button opens a spec popup instead of going
        // straight on.
        Activity page = BrowsingTest.open(ProductdetailsActivity.class, BrowsingTest.intent(ProductdetailsActivity.class).putExtra("id", 201));
        BuyingTest.waitShows(page, "发起砍价");
        BuyingTest.tap(page.findViewById(R.id.tv_buy_pintuan));
        View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The specs load into the popup, so the test waits for 粉青 before picking it.
        AppDriver.waitFor("specs", () -> AppDriver.shows(popup, "粉青"));
        BrowsingTest.find(popup, "粉青").performClick();
        // Confirming the spec starts BargainShareActivity, which begins the bargain.
        popup.findViewById(R.id.tv_pop_sure).performClick();
        BargainShareActivity bargain = Robolectric.buildActivity(BargainShareActivity.class, AppDriver.waitForStart(BargainShareActivity.class))
                .setup().visible().get();
        BuyingTest.waitShows(bargain, "砍价进行中", "青瓷品茗杯");

        // the friend cuts on the shared page: 45.00 less two cuts of 8.77
        String bpid = ((JSONObject) StandInCalls.call("bargainingsharedetail", "userid", "4303", "productid", "201", "skuid", "2011")).get("bpid").toString();
        // Buyer 4301 helps the bargain found through bpid.
        StandInCalls.helpBargain(bpid, "4301");
        // A new share page loads the bargain again, so the helper's name shows only if the help
        // was stored.
        BargainShareActivity again = Robolectric.buildActivity(BargainShareActivity.class,
                BargainShareActivity.createIntent(RuntimeEnvironment.getApplication(), 201, "2011", 1, "")).setup().visible().get();
        BuyingTest.waitShows(again, "买家四三零一");
        JSONArray mine = (JSONArray) StandInCalls.call("getbargainingpparticipate", "userid", "4303");
        // Two cuts of 8.77: 45.00 − 17.54 = 27.46.
        assertEquals(27.46, mine.getJSONObject(0).getDouble("bargainingpprice"), 0.001);
        BargainOrderListActivity list = Robolectric.buildActivity(BargainOrderListActivity.class).setup().visible().get();
        BuyingTest.waitShows(list, "青瓷品茗杯");
    }

    @Test
    public void aFriendOpensTheSharedRedPacketFromTheCopiedTextAndHelpsOnce() throws Exception {
        // user 602 opens a red packet and copies its share text; user 601 helps (seed.json, 6xx)
        StandInCalls.call("opensharehb", "userid", "602");
        // The kouling is the share text the friend's app will find on the clipboard.
        String text = ((JSONObject) StandInCalls.call("getsharehbinfo", "userid", "602")).getString("kouling");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The text is on the clipboard before MainActivity starts, which is when the app looks for
        // it.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("share", text));
        com.cn.nordenor.utils.UserPrefs.setAgreeProtocol(true);
        // The helping buyer signs in after the text is copied, as the friend would on their own
        // phone.
        BuyingTest.signInAs("601", "买家六零一");

        // the app, coming to the front, finds the text and offers the friend's red packet
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The wait ends only when the red-packet dialog shows, and it must name the sharer, not
        // just exist.
        AppDriver.waitFor("red packet", () -> AppDriver.showingDialogWith(R.id.iv_open) != null
                && AppDriver.shows(AppDriver.showingDialogWith(R.id.iv_open).getWindow().getDecorView(), "买家六零二"));
        // Opening the packet starts RedPacketShare2Activity, which is built from its caught
        // intent.
        AppDriver.showingDialogWith(R.id.iv_open).findViewById(R.id.iv_open).performClick();
        RedPacketShare2Activity helped = Robolectric.buildActivity(RedPacketShare2Activity.class,
                AppDriver.waitForStart(RedPacketShare2Activity.class)).setup().visible().get();
        // 10.00 opened, and one of four equal shares of the other 10.00
        BuyingTest.waitShows(helped, "买家六零二的红包", "12.5");
        // The packet needs 20.00 in all: 20.00 − 12.50 = 7.50 still missing.
        assertEquals("还差7.50元即可提现", ((JSONObject) StandInCalls.call("getsharehbinfo", "userid", "602")).getString("top_title"));
        // The packet's id is read back so the repeat help can target it.
        String id = ((JSONObject) StandInCalls.call("getsharehbinfo", "userid", "602")).getJSONObject("hb").get("id").toString();
        // The same friend cannot help twice, and the owner cannot help their own packet.
        assertTrue(StandInCalls.fail("sharehbzhuli", "userid", "601", "hbid", id).contains("已助力"));
        assertTrue(StandInCalls.fail("sharehbzhuli", "userid", "602", "hbid", id).contains("自己"));
        main.finish();
    }

    @Test
    public void sharedRedPacketFillsBeforeItCanBeCashed() throws Exception {
        // When getsharehbinfo answers with code 2, the packet is opened first; otherwise the
        // packet an earlier run opened is used, so the asserts below hold either way.
        if (StandInCalls.answer("getsharehbinfo", "userid", "4").getInt("code") == 2) {
            StandInCalls.call("opensharehb", "userid", "4");
        }
        RedPacketShareActivity page = Robolectric.buildActivity(RedPacketShareActivity.class).setup().visible().get();
        // A freshly opened packet shows 10.00, with 10.00 still missing.
        BuyingTest.waitShows(page, "10.00元", "还差10.00元即可提现");
        JSONObject hb = ((JSONObject) StandInCalls.call("getsharehbinfo", "userid", "4")).getJSONObject("hb");
        // Cashing out before the packet is full is refused with the same missing amount.
        assertTrue(StandInCalls.fail("sharehbraply", "userid", "4", "hbid", hb.get("id").toString()).contains("还差10.00元"));
    }
}
