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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's way from the cart to an order: the cart tab (as its own screen), checkout, the
 * cashier (whose pay stand-in answers unpaid) and my orders. The buyer is the stand-in's user 4,
 * who has one address; products are the seeded ones.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyingTest {

    @Before
    public void signIn() {
        signInBuyer();
    }

    /** Signs in the stand-in's user 4 the way LoginActivity saves a user. */
    static void signInBuyer() {
        UserPrefs.setUserId("4");
        UserPrefs.setUserRank("1");
        UserPrefs.setNickName("买家四");
        UserPrefs.setShopId(0);
        while (AppDriver.nextStarted() != null) {
            // drop screens started by earlier tests
        }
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

    /** Coming back to the cart (it reloads on resume) until it shows the text. */
    static void waitInCart(ActivityController<DetailShoppingCartActivity> c, String text, boolean shown) {
        AppDriver.waitFor("cart " + (shown ? "with " : "without ") + text, () -> {
            if (AppDriver.shows(c.get(), text) == shown) return true;
            c.pause().resume();
            return false;
        });
    }

    /** Adds a product the way the product lists' cart buttons do, and waits for the cart to show it. */
    static ActivityController<DetailShoppingCartActivity> addToCart(String productId, String skuId, int count, String name) {
        ActivityController<DetailShoppingCartActivity> c = openCart();
        new ShopCarPresenter(cartFragment(c.get())).addToCart(productId, skuId, count + "", UserPrefs.getUserId(), "1", "");
        waitInCart(c, name, true);
        return c;
    }

    @Test
    public void checkoutFromTheCartLeavesAnUnpaidOrder() {
        DetailShoppingCartActivity cart = addToCart("102", "", 2, "雨前龙井 500g").get();
        cart.findViewById(R.id.allCheckBox).performClick();
        assertTrue(text(cart, R.id.tvAccount).startsWith("结算（"));
        assertFalse(text(cart, R.id.tvAccount).equals("结算（0）"));

        // 2 x 98.00 reaches the shop's 100-10 coupon: checkout first takes the coupon, then opens the order form
        cart.findViewById(R.id.tvAccount).performClick();
        Intent submit = AppDriver.waitForStart(SubmitOrderActivity.class);
        assertTrue(submit.getStringExtra("data").startsWith("["));

        SubmitOrderActivity form = Robolectric.buildActivity(SubmitOrderActivity.class, submit).setup().visible().get();
        AppDriver.waitFor("address", () -> AppDriver.shows(form, "李四"));
        assertTrue(AppDriver.shows(form, "解放路8号"));
        form.findViewById(R.id.tvSubmitOrder).performClick();

        Intent pay = AppDriver.waitForStart(PayActivity.class);
        // 196.00 of goods + 8.00 shipping - the 10.00 shop coupon
        assertEquals(194.0, Double.parseDouble(pay.getStringExtra("OrderAmount")), 0.001);
        String paySn = pay.getStringExtra("OrderSn");
        assertNotNull(paySn);

        // the cashier lists the pay methods; paying through the stand-in leaves the order unpaid
        PayActivity cashier = Robolectric.buildActivity(PayActivity.class, pay).setup().visible().get();
        RecyclerView methods = cashier.findViewById(R.id.rv_list);
        AppDriver.waitFor("pay methods", () -> methods.getAdapter().getItemCount() > 0);
        assertEquals("¥ 194.00", text(cashier, R.id.heji_pirce));
        cashier.findViewById(R.id.tvPay).performClick();
        Intent result = AppDriver.waitForStart(PayResultActivity.class);
        assertEquals("2", result.getStringExtra("type"));
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());

        // my orders, tab "待付款": the order waits for payment
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, OrderActivity.createIntent(RuntimeEnvironment.getApplication(), 1))
                .setup().visible().get();
        AppDriver.waitFor("unpaid order", () -> AppDriver.shows(orders, "等待买家付款") && AppDriver.shows(orders, "雨前龙井 500g"));

        // the cart no longer holds what was ordered
        waitInCart(openCart(), "雨前龙井 500g", false);
    }
}
