package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.fragment.ShopFragment;
import com.cn.nordenor.presenter.ShopCarPresenter;
import com.cn.nordenor.utils.UserPrefs;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's way from the cart to an order: the cart tab (as its own screen), checkout, the
 * cashier (whose pay stand-in answers unpaid), my orders and after-sale. The buyer is the
 * stand-in's user 4, who has one address; products are the seeded ones. A test that changes or
 * counts what others touch uses its own buyer and products (seed.json's 6xx rows).
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen, so lists below the generated layouts' fixed rows get room to show their items
@Config(qualifiers = "w411dp-h1600dp")
public class BuyingTest {

    @Before
    public void signIn() throws Exception {
        signInBuyer();
        emptyCart();
    }

    /** Empties user 4's cart on the stand-in, so each test starts from an empty cart. */
    static void emptyCart() throws Exception {
        emptyCart("4");
    }

    static void emptyCart(String user) throws Exception {
        JSONArray shops = ((JSONObject) StandInCalls.call("getcartlist", "userid", user)).getJSONArray("shops");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < shops.length(); i++) {
            JSONArray items = shops.getJSONObject(i).getJSONArray("productList");
            for (int j = 0; j < items.length(); j++) ids.append(ids.length() > 0 ? "," : "").append(items.getJSONObject(j).getString("rec_id"));
        }
        if (ids.length() > 0) StandInCalls.call("cartdelete", "userid", user, "recid", ids.toString());
    }

    /** User 4's first address id. */
    static String addressId() throws Exception {
        return addressId("4");
    }

    static String addressId(String user) throws Exception {
        return ((JSONArray) StandInCalls.call("addresslist", "userid", user)).getJSONObject(0).get("address_id").toString();
    }

    /** An unpaid order of user 4 for num of a product (SKU skuId, "" for one without specs): {ordersn, id}. */
    static String[] unpaidOrder(String productId, String skuId, int num) throws Exception {
        return unpaidOrder("4", productId, skuId, num);
    }

    static String[] unpaidOrder(String user, String productId, String skuId, int num) throws Exception {
        JSONArray cart = (JSONArray) StandInCalls.call("add-cart", "userid", user, "product_id", productId, "good_id", skuId, "goods_num", "" + num);
        JSONObject group = (JSONObject) StandInCalls.call("ordersubmit", "userid", user, "cart_id_list", cart.getString(0), "address_id", addressId(user));
        String id = group.getString("Order_Ids").split(",")[0];
        String sn = ((JSONObject) StandInCalls.call("orderdetail", "userid", user, "orderid", id)).getJSONArray("info").getJSONObject(0).getString("ordersn");
        return new String[]{sn, id};
    }

    /** The order's status fields as the stand-in holds them now. */
    static JSONObject orderInfo(String id) throws Exception {
        return orderInfo("4", id);
    }

    static JSONObject orderInfo(String user, String id) throws Exception {
        return ((JSONObject) StandInCalls.call("orderdetail", "userid", user, "orderid", id)).getJSONArray("info").getJSONObject(0);
    }

    /** Waits for the screen to show every text; a timeout tells what it shows instead. */
    static void waitShows(Activity a, String... texts) {
        try {
            AppDriver.waitFor(String.join(", ", texts), () -> {
                for (String t : texts) if (!AppDriver.shows(a, t)) return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows " + AppDriver.texts(a.getWindow().getDecorView()));
        }
    }

    /** The row of a list (a RecyclerView item) that shows the text. */
    static View rowShowing(Activity a, String text) {
        List<View> found = new ArrayList<>();
        rows(a.getWindow().getDecorView(), text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void rows(View v, String text, List<View> out) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (AppDriver.shows(child, text) && child.isShown()) {
                    int before = out.size();
                    rows(child, text, out);
                    if (out.size() == before) out.add(child);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rows(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** Clicks the (shown) view of that id inside the list row that shows the text. */
    static void clickInRow(Activity a, String text, int id) {
        AppDriver.waitFor("row with " + text, () -> rowShowing(a, text) != null && !views(outerRow(a, text), id).isEmpty());
        views(outerRow(a, text), id).get(0).performClick();
    }

    /** The outermost list row showing the text (an order card, a cart shop). */
    static View outerRow(Activity a, String text) {
        View row = rowShowing(a, text);
        View outer = row;
        for (View v = row; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView && AppDriver.shows(v, text)) outer = v;
        }
        return outer;
    }

    /** Signs in the stand-in's user 4 the way LoginActivity saves a user. */
    static void signInBuyer() {
        signInAs("4", "买家四");
    }

    /** Signs in a buyer of the stand-in (seed.json) the way LoginActivity saves a user. */
    static void signInAs(String user, String nickname) {
        UserPrefs.setUserId(user);
        UserPrefs.setUserRank("1");
        UserPrefs.setNickName(nickname);
        UserPrefs.setShopId(0);
        while (AppDriver.nextStarted() != null) {
            // drop screens started by earlier tests
        }
        // the app's double-tap guard remembers the last tap of an earlier test, on a clock that
        // starts again with every test
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The cart screen (DetailShoppingCartActivity with the cart tab's fragment), loaded. */
    static ActivityController<DetailShoppingCartActivity> openCart() {
        ActivityController<DetailShoppingCartActivity> c = Robolectric.buildActivity(DetailShoppingCartActivity.class).setup().visible();
        AppDriver.waitFor("cart", () -> text(c.get(), R.id.tv_title).startsWith("购物车(")
                || !views(c.get().getWindow().getDecorView(), R.id.btn_goshopping).isEmpty());
        return c;
    }

    static ShopFragment cartFragment(Activity cart) {
        return (ShopFragment) ((DetailShoppingCartActivity) cart).getSupportFragmentManager().findFragmentById(R.id.relativeLayout);
    }

    /** Coming back to the cart (it reloads on resume) until it shows the text, or no longer does. */
    static void waitInCart(ActivityController<DetailShoppingCartActivity> c, String text, boolean shown) {
        for (int attempt = 0; attempt < 10; attempt++) {
            c.pause().resume();
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                if (cartShows(c.get(), text) == shown) {
                    settle();
                    return;
                }
                sleep(20);
            }
        }
        throw new AssertionError("cart " + (shown ? "without " : "still with ") + text);
    }

    /** Whether the cart's own list (not the recommendations below it) shows the text. */
    static boolean cartShows(Activity cart, String text) {
        List<View> lists = views(cart.getWindow().getDecorView(), R.id.mRecyclerView);
        return !lists.isEmpty() && AppDriver.shows(lists.get(0), text);
    }

    /** A tap on a button the app guards against double taps: a person's taps are more than a moment apart. */
    static void tap(View v) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        v.performClick();
    }

    /** Lets answers still on their way arrive. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            sleep(30);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Adds a product the way the product lists' cart buttons do, and waits for the cart to show it. */
    static ActivityController<DetailShoppingCartActivity> addToCart(String productId, String skuId, int count, String name) {
        ActivityController<DetailShoppingCartActivity> c = openCart();
        new ShopCarPresenter(cartFragment(c.get())).addToCart(productId, skuId, count + "", UserPrefs.getUserId(), "1", "");
        waitInCart(c, name, true);
        return c;
    }

    @Test
    public void checkoutFromTheCartLeavesAnUnpaidOrder() throws Exception {
        DetailShoppingCartActivity cart = addToCart("102", "", 2, "雨前龙井 500g").get();
        cart.findViewById(R.id.allCheckBox).performClick();
        assertTrue(text(cart, R.id.tvAccount).startsWith("结算（"));
        assertFalse(text(cart, R.id.tvAccount).equals("结算（0）"));

        // 2 x 98.00 reaches the shop's 100-10 coupon: checkout first takes the coupon, then opens the order form
        cart.findViewById(R.id.tvAccount).performClick();
        Intent submit = AppDriver.waitForStart(SubmitOrderActivity.class);
        assertTrue(submit.getStringExtra("data").startsWith("["));

        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, submit).setup().visible().get();
        waitShows(form, "李四");
        assertTrue(AppDriver.shows(form, "解放路8号"));
        tap(form.findViewById(R.id.tvSubmitOrder));

        Intent pay = AppDriver.waitForStart(PayActivity.class);
        // 196.00 of goods + 8.00 shipping - the 10.00 shop coupon
        assertEquals(194.0, Double.parseDouble(pay.getStringExtra("OrderAmount")), 0.001);
        String paySn = pay.getStringExtra("OrderSn");
        assertNotNull(paySn);

        // the cashier lists the pay methods; paying through the stand-in leaves the order unpaid
        PayActivity cashier = Robolectric.buildActivity(PayActivity.class, pay).setup().visible().get();
        RecyclerView methods = cashier.findViewById(R.id.rv_list);
        AppDriver.waitFor("pay methods", () -> methods.getAdapter().getItemCount() > 0);
        // each method's row names it
        assertTrue(AppDriver.shows(AppDriver.row(methods, 0), "支付宝") && AppDriver.shows(AppDriver.row(methods, 1), "微信支付"));
        assertEquals("¥ 194", text(cashier, R.id.heji_pirce));
        tap(cashier.findViewById(R.id.tvPay));
        Intent result = AppDriver.waitForStart(PayResultActivity.class);
        assertEquals("2", result.getStringExtra("type"));
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());

        // my orders, tab "待付款": the order waits for payment
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, OrderActivity.createIntent(RuntimeEnvironment.getApplication(), 1))
                .setup().visible().get();
        waitShows(orders, "等待买家付款", "雨前龙井 500g");

        // the cart no longer holds what was ordered
        waitInCart(openCart(), "雨前龙井 500g", false);
    }

    @Test
    public void aShopWithNothingCheckedGivesNoCouponOffTheCartTotal() throws Exception {
        // a buyer of this test's own (seed.json, 47xx); 器物店's 5.00 coupon needs no minimum
        signInAs("4711", "买家四七一一");
        emptyCart("4711");
        addToCart("202", "", 1, "白瓷盖碗");
        DetailShoppingCartActivity cart = addToCart("102", "", 1, "雨前龙井 500g").get();
        // only 茶香小铺's tea is checked (98.00, below that shop's 100-10 coupon)
        views(rowShowing(cart, "雨前龙井 500g"), R.id.itemCheckBox).get(0).performClick();
        assertEquals("结算（1）", text(cart, R.id.tvAccount));
        assertEquals("¥ 98.00", text(cart, R.id.totalPrice));
    }

    @Test
    public void aProductWithoutSpecsIsBoughtFromItsPage() throws Exception {
        // a buyer of this test's own (seed.json, 43xx); product 102 has no specs
        signInAs("4301", "买家四三零一");
        Activity product = BrowsingTest.open(ProductdetailsActivity.class, BrowsingTest.intent(ProductdetailsActivity.class).putExtra("id", 102));
        AppDriver.waitFor("product", () -> BrowsingTest.after(product, "雨前龙井 500g").equals("98"));
        tap(product.findViewById(R.id.tv_lijigoumai));
        // no spec to choose: the order form opens with the product
        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, AppDriver.waitForStart(SubmitOrderActivity.class))
                .setup().visible().get();
        waitShows(form, "雨前龙井 500g");
    }

    @Test
    public void aSpecPricedAsARangeShowsThatRangeWhenChosen() throws Exception {
        // product 4601 (seed.json, 46xx): its 小罐 is priced 30-40
        Activity product = BrowsingTest.open(ProductdetailsActivity.class, BrowsingTest.intent(ProductdetailsActivity.class).putExtra("id", 4601));
        AppDriver.waitFor("product", () -> AppDriver.shows(product, "四六零一瓜片"));
        tap(product.findViewById(R.id.tv_lijigoumai));
        View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.waitFor("specs", () -> BrowsingTest.find(popup, "小罐") != null);
        BrowsingTest.find(popup, "小罐").performClick();
        assertEquals("30-40", ((TextView) popup.findViewById(R.id.tv_pop_price)).getText().toString());
    }

    @Test
    public void aPlatformCouponChosenAtCheckoutIsTakenOffTheOrder() throws Exception {
        // a buyer of this test's own (seed.json, 43xx) takes the platform's 150-15 coupon
        signInAs("4301", "买家四三零一");
        String coupon = ((JSONObject) StandInCalls.call("getcouponhome", "userid", "4301")).getJSONArray("liquan").getJSONObject(0).get("id").toString();
        StandInCalls.call("getliquan", "userid", "4301", "id", coupon);
        DetailShoppingCartActivity cart = addToCart("101", "1012", 1, "明前龙井 250g").get();
        cart.findViewById(R.id.allCheckBox).performClick();
        cart.findViewById(R.id.tvAccount).performClick();
        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, AppDriver.waitForStart(SubmitOrderActivity.class))
                .setup().visible().get();
        // 318.00 less the shop's 10.00 and the platform's 15.00, chosen by default
        waitShows(form, "冯一", "¥293");
        tap(form.findViewById(R.id.tvSubmitOrder));
        Intent pay = AppDriver.waitForStart(PayActivity.class);
        assertEquals(293.0, Double.parseDouble(pay.getStringExtra("OrderAmount")), 0.001);
        assertEquals(0, ((JSONArray) StandInCalls.call("getnewusercoupons", "userid", "4301", "type", "0")).length());
        // the order's detail shows the shop's coupon as 店铺优惠 and the platform's coupon in its own row, by name
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("orderid", Integer.parseInt(pay.getStringExtra("id")))).setup().visible().get();
        AppDriver.waitFor("order detail", () -> text(detail, R.id.tvYouhuiQuan).equals("¥ 10.00"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_coupon).getVisibility());
        assertEquals("平台满减券 ¥ 15.00", text(detail, R.id.tvptCoupon) + " " + text(detail, R.id.tvdikou));
    }

    @Test
    public void theRedPacketOrPointsChosenAtCheckoutAreTakenOffTheOrderAndUsedUp() throws Exception {
        // a buyer of this test's own (seed.json, 43xx) with a 20.00 red packet and 300 points
        signInAs("4305", "买家四三零五");
        // 98.00 + 8.00 shipping, of which a tenth (10.60) may be paid by red packet, or in whole yuan of 100 points
        assertEquals(95.4, checkoutWith(R.id.sv_hongbao, "¥95.4"), 0.001);
        assertEquals(9.4, ((JSONObject) StandInCalls.call("gethongbaolog", "userid", "4305")).getJSONObject("data").getDouble("hb_money"), 0.001);
        assertEquals(103.0, checkoutWith(R.id.sv_jifen, "¥103"), 0.001);
        assertEquals(0, ((JSONObject) StandInCalls.call("getuserpointsinfo", "userid", "4305")).getInt("rank_points"));
    }

    /** Checks one 雨前龙井 500g out with the platform discount's switch on; the amount to pay. */
    private static double checkoutWith(int discountSwitch, String total) {
        DetailShoppingCartActivity cart = addToCart("102", "", 1, "雨前龙井 500g").get();
        cart.findViewById(R.id.allCheckBox).performClick();
        cart.findViewById(R.id.tvAccount).performClick();
        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, AppDriver.waitForStart(SubmitOrderActivity.class))
                .setup().visible().get();
        waitShows(form, "蒋五", "积分抵扣3元");
        views(form.getWindow().getDecorView(), discountSwitch).get(0).performClick();
        waitShows(form, total);
        tap(form.findViewById(R.id.tvSubmitOrder));
        return Double.parseDouble(AppDriver.waitForStart(PayActivity.class).getStringExtra("OrderAmount"));
    }

    @Test
    public void cartCountsChangeOnTheServerAndSelectedItemsAreDeleted() throws Exception {
        // a buyer and a product of this test's own (seed.json, 6xx)
        signInAs("601", "买家六零一");
        ActivityController<DetailShoppingCartActivity> c = addToCart("602", "6022", 1, "汝窑品杯");
        DetailShoppingCartActivity cart = c.get();
        assertTrue(cartShows(cart, "月白"));
        clickInRow(cart, "汝窑品杯", R.id.img_jia);
        AppDriver.waitFor("count 2 on the server", () -> {
            JSONObject item = ((JSONObject) StandInCalls.call("getcartlist", "userid", "601")).getJSONArray("shops").getJSONObject(0)
                    .getJSONArray("productList").getJSONObject(0);
            return item.getString("product_count").equals("2");
        });
        // the title counts again when the answer is back
        AppDriver.waitFor("count 2 shown", () -> text(cart, R.id.tv_title).equals("购物车(2)"));

        // manage: pick the item, delete, confirm
        cart.findViewById(R.id.tv_bianji).performClick();
        clickInRow(cart, "汝窑品杯", R.id.itemCheckBox);
        cart.findViewById(R.id.tvDelete).performClick();
        android.app.Dialog confirm = AppDriver.latestDialog();
        ((android.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("empty cart on the server",
                () -> ((JSONObject) StandInCalls.call("getcartlist", "userid", "601")).getJSONArray("shops").length() == 0);
        waitInCart(c, "汝窑品杯", false);
    }

    @Test
    public void plusOnTheOrderFormsSecondShopCountsThatShopsProduct() throws Exception {
        addToCart("102", "", 1, "雨前龙井 500g");
        DetailShoppingCartActivity cart = addToCart("611", "", 1, "红茶茶包 5袋").get();
        cart.findViewById(R.id.allCheckBox).performClick();
        cart.findViewById(R.id.tvAccount).performClick();
        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, AppDriver.waitForStart(SubmitOrderActivity.class))
                .setup().visible().get();
        waitShows(form, "雨前龙井 500g", "红茶茶包 5袋");
        clickInRow(form, "红茶茶包 5袋", R.id.img_jia);
        // the cart lists the shops in the order their goods were added
        AppDriver.waitFor("1 龙井 and 2 tea bags on the server", () -> {
            JSONArray shops = ((JSONObject) StandInCalls.call("getcartlist", "userid", "4")).getJSONArray("shops");
            return shops.getJSONObject(0).getJSONArray("productList").getJSONObject(0).getInt("product_count") == 1
                    && shops.getJSONObject(1).getJSONArray("productList").getJSONObject(0).getInt("product_count") == 2;
        });
    }

    @Test
    public void anUnpaidOrderIsPaidFromMyOrders() throws Exception {
        // a buyer and a product of this test's own (seed.json, 6xx)
        signInAs("602", "买家六零二");
        String[] order = unpaidOrder("602", "602", "6021", 1);
        OrderActivity toPay = Robolectric.buildActivity(OrderActivity.class, OrderActivity.createIntent(RuntimeEnvironment.getApplication(), 1))
                .setup().visible().get();
        clickInRow(toPay, "汝窑品杯", R.id.tvQuFuKuang);
        Intent pay = AppDriver.waitForStart(PayActivity.class);
        assertEquals(order[0], pay.getStringExtra("id"));
        // 39.00 (天青) + 6.00 shipping
        assertEquals(45.0, Double.parseDouble(pay.getStringExtra("OrderAmount")), 0.001);
        PayActivity cashier = Robolectric.buildActivity(PayActivity.class, pay).setup().visible().get();
        RecyclerView methods = cashier.findViewById(R.id.rv_list);
        AppDriver.waitFor("pay methods", () -> methods.getAdapter().getItemCount() > 0);
        tap(cashier.findViewById(R.id.tvPay));
        assertEquals("2", AppDriver.waitForStart(PayResultActivity.class).getStringExtra("type"));
        // the pay stand-in never pays
        assertEquals("0", orderInfo("602", order[1]).getString("pay_status"));
    }

    @Test
    public void unpaidOrderIsCancelledThenBoughtAgainAndDeleted() throws Exception {
        String[] order = unpaidOrder("202", "", 1);
        OrderActivity toPay = Robolectric.buildActivity(OrderActivity.class, OrderActivity.createIntent(RuntimeEnvironment.getApplication(), 1))
                .setup().visible().get();
        clickInRow(toPay, "白瓷盖碗", R.id.tvQuXiao);
        AppDriver.latestDialog().findViewById(R.id.tv_ok).performClick();
        AppDriver.waitFor("cancelled", () -> orderInfo(order[1]).getString("order_status").equals("2"));

        // tab "已关闭": buy again puts the item back into the cart, then the order is deleted
        OrderActivity closed = Robolectric.buildActivity(OrderActivity.class, OrderActivity.createIntent(RuntimeEnvironment.getApplication(), 7))
                .setup().visible().get();
        waitShows(closed, "交易关闭", "白瓷盖碗");
        clickInRow(closed, "白瓷盖碗", R.id.tv_add_car);
        waitInCart(openCart(), "白瓷盖碗", true);
        clickInRow(closed, "白瓷盖碗", R.id.tvShanchu);
        AppDriver.latestDialog().findViewById(R.id.tv_ok).performClick();
        AppDriver.waitFor("deleted", () -> StandInCalls.answer("orderdetail", "userid", "4", "orderid", order[1]).getInt("code") != 0);
        assertTrue(StandInCalls.fail("deleteorder", "userid", "4", "orderid", order[1]).contains("不存在"));
    }

    /** Pays the order, has the seller ship it (SF100200300) and opens its detail once it shows the product. */
    static OrderDetailsActivity shippedDetail(String[] order) throws Exception {
        StandInCalls.setPaid(order[0]);
        StandInCalls.call("SaveOrderTXN", "userid", "2", "shopid", "1", "orderid", order[1], "ExpressCode", "SF", "tracknum", "SF100200300",
                "shipping_name", "顺丰速运", "action_note", "");
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", Integer.parseInt(order[1])))
                .setup().visible().get();
        waitShows(detail, "明前龙井 250g");
        return detail;
    }

    @Test
    public void shippedOrderIsTrackedReceivedAndReviewed() throws Exception {
        String[] order = unpaidOrder("101", "1011", 1);
        OrderDetailsActivity detail = shippedDetail(order);
        assertTrue(detail.findViewById(R.id.tvWuLiu).isShown());

        // logistics, as the order's logistics button opens it
        detail.findViewById(R.id.tvWuLiu).performClick();
        Intent track = AppDriver.waitForStart(LogisticsActivity.class);
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, track).setup().visible().get();
        waitShows(logistics, "顺丰速运：SF100200300");
        waitShows(logistics, "【顺丰速运】已揽收，运单号 SF100200300");

        // confirm receipt in the pop-up
        tap(detail.findViewById(R.id.tvQueRenShouHuo));
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_sure).performClick();
        AppDriver.waitFor("received", () -> orderInfo(order[1]).getString("shipping_status").equals("2"));

        // the item now waits for a review; the review takes it off the list
        Wait2CommentActivity waiting = Robolectric.buildActivity(Wait2CommentActivity.class).setup().visible().get();
        waitShows(waiting, "明前龙井 250g");
        detail.findViewById(R.id.tvPingJia).performClick();
        Intent write = AppDriver.waitForStart(AppraiseActivity.class);
        AppraiseActivity review = Robolectric.buildActivity(AppraiseActivity.class, write).setup().visible().get();
        AppDriver.waitFor("review form", () -> !views(review.getWindow().getDecorView(), R.id.tvcontext).isEmpty());
        ((android.widget.EditText) views(review.getWindow().getDecorView(), R.id.tvcontext).get(0)).setText("香气好");
        review.findViewById(R.id.topbar_righttext).performClick();
        AppDriver.waitFor("reviewed", () -> ((JSONObject) StandInCalls.call("getcommentsgoods", "userid", "4")).getJSONArray("waitcomments").length() == 0);
        assertEquals("2", orderInfo(order[1]).get("trade_status").toString());

        // a follow-up review: refused while empty, pressed again, then sent with its words
        Wait2CommentActivity more = Robolectric.buildActivity(Wait2CommentActivity.class).setup().visible().get();
        clickInRow(more, "明前龙井 250g", R.id.btn_comment);
        AppraiseActivity followUp = Robolectric.buildActivity(AppraiseActivity.class, AppDriver.waitForStart(AppraiseActivity.class)).setup().visible().get();
        AppDriver.waitFor("follow-up form", () -> !views(followUp.getWindow().getDecorView(), R.id.tvcontext).isEmpty());
        for (int press = 0; press < 2; press++) {
            tap(followUp.findViewById(R.id.topbar_righttext));
            AppDriver.waitFor("refused", () -> "请填写评价内容".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        ((android.widget.EditText) views(followUp.getWindow().getDecorView(), R.id.tvcontext).get(0)).setText("越泡越甜");
        tap(followUp.findViewById(R.id.topbar_righttext));
        AppDriver.waitFor("followed up", followUp::isFinishing);
        MyCommodotyActivity mine = Robolectric.buildActivity(MyCommodotyActivity.class).setup().visible().get();
        waitShows(mine, "香气好", "越泡越甜");
    }

    @Test
    public void logisticsMoreButtonOpensTheMenu() throws Exception {
        OrderDetailsActivity detail = shippedDetail(unpaidOrder("101", "1011", 1));
        detail.findViewById(R.id.tvWuLiu).performClick();
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, AppDriver.waitForStart(LogisticsActivity.class))
                .setup().visible().get();
        logistics.findViewById(R.id.more).performClick();
        assertTrue(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void shippedItemIsSentBackForARefund() throws Exception {
        // a buyer and a product of this test's own (seed.json, 6xx); the shop's owner ships it
        signInAs("604", "买家六零四");
        String[] order = unpaidOrder("604", "601", "", 1);
        StandInCalls.setPaid(order[0]);
        StandInCalls.call("SaveOrderTXN", "userid", "603", "shopid", "601", "orderid", order[1], "ExpressCode", "SF", "tracknum", "SF600600600",
                "shipping_name", "顺丰速运", "action_note", "");
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderid", Integer.parseInt(order[1])))
                .setup().visible().get();
        clickInRow(detail, "祁红试饮装", R.id.tvItemButtom);
        ReturnsMyActivity choice = Robolectric.buildActivity(ReturnsMyActivity.class, AppDriver.waitForStart(ReturnsMyActivity.class)).setup().visible().get();
        choice.findViewById(R.id.lin_tuikuan).performClick();
        ReturnsActivity form = Robolectric.buildActivity(ReturnsActivity.class, AppDriver.waitForStart(ReturnsActivity.class)).setup().visible().get();
        assertEquals("13960000604", text(form, R.id.ed_phone));
        form.findViewById(R.id.tv_liyou).performClick();
        org.robolectric.Shadows.shadowOf((android.app.AlertDialog) AppDriver.latestDialog()).clickOnItem(2);
        assertEquals("商品发错", text(form, R.id.tv_liyou));
        tap(form.findViewById(R.id.tv_next));
        AppDriver.waitFor("requested", () -> ((JSONObject) StandInCalls.call("useraforders", "userid", "604", "page", "1", "pagesize", "10"))
                .getJSONArray("list").length() == 1);
        JSONObject af = ((JSONObject) StandInCalls.call("useraforders", "userid", "604", "page", "1", "pagesize", "10")).getJSONArray("list").getJSONObject(0);
        // a shipped item: return and refund, of what was paid for it
        assertEquals(3, af.getInt("AfterSaleType"));
        assertEquals(38.0, af.getDouble("Amount"), 0.001);
        assertEquals("商品发错", af.getString("Reasons"));
    }

    @Test
    public void paidItemRefundIsRequestedThenWithdrawn() throws Exception {
        // a buyer and a product of this test's own (seed.json, 6xx)
        signInAs("602", "买家六零二");
        String[] order = unpaidOrder("602", "603", "", 1);
        StandInCalls.setPaid(order[0]);
        JSONObject row = ((JSONObject) StandInCalls.call("orderdetail", "userid", "602", "orderid", order[1])).getJSONArray("order_items").getJSONObject(0);
        String itemId = row.getJSONObject("item").get("item_id").toString();
        assertEquals("98.00", StandInCalls.call("getafamount", "userid", "602", "itemid", itemId));
        // no reason: refused
        assertTrue(StandInCalls.fail("cancelorderitempaied", "userid", "602", "itemid", itemId, "reason", "").contains("原因"));
        JSONObject af = (JSONObject) StandInCalls.call("cancelorderitempaied", "userid", "602", "itemid", itemId, "reason", "缺货", "remark", "", "mobile", "13960000602");
        String afid = af.get("ID").toString();
        assertTrue(StandInCalls.fail("cancelorderitempaied", "userid", "602", "itemid", itemId, "reason", "缺货").contains("售后中"));

        USerSaleDetailsActivity detail = Robolectric.buildActivity(USerSaleDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), USerSaleDetailsActivity.class).putExtra("afid", afid)).setup().visible().get();
        waitShows(detail, "安吉白茶 100g");
        UserSaleActivity list = Robolectric.buildActivity(UserSaleActivity.class).setup().visible().get();
        waitShows(list, "待商家处理", "安吉白茶 100g");
        // the row counts down to the request's deadline, 7 days from now
        AppDriver.waitFor("deadline", () -> ((TextView) views(outerRow(list, "安吉白茶 100g"), R.id.ct_time).get(0)).getText().toString().startsWith("6天 23:"));
        StandInCalls.call("cancleafo", "userid", "602", "aid", afid);
        assertEquals(3, ((JSONObject) ((JSONObject) StandInCalls.call("useraforders", "userid", "602", "page", "1", "pagesize", "10"))
                .getJSONArray("list").get(0)).getInt("newstatus"));
    }
}
