/*
 * Drives the seller's campaign sign-up screens under Robolectric and checks each result twice:
 * once on screen through lists, popups, toasts and dialogs, and once in stored data read back with
 * StandInCalls.call. The helpers at the top find a pager page's RecyclerView, locate a row by the
 * title it shows, type price and stock into the SKU popup and press its tvWangcheng view. Every
 * test signs in with AppDriver.signIn before opening a screen. Lists fill after a screen opens, so
 * each test waits with waitFor before reading rows. On screens guarded by DoubleUtils, allowClick
 * must run just before each row click.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.settle;
import static com.cn.nordenor.activity.AppDriver.shows;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.AppDriver.clickRow;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.fragment.ActivityProjectListFragment.ActivityProjectListAllowFragment;
import com.cn.nordenor.fragment.ActivityProjectListFragment.ActivityProjectListNotAllowFragment;
import com.cn.nordenor.fragment.GroupBookingFragment;
import com.cn.nordenor.fragment.HotRegistFragment;
import com.cn.nordenor.view.CommonPopWindow;
import com.nordenor.chashangcheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller signs products up for the platform's campaigns from the Me tab's 活动报名 entries:
 * a flash sale with a price and stock per spec, a group buy, 爆款; withdraws a sign-up; the rules
 * on prices and on shops that have not upgraded.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignSignUpTest {

    /** The list of the fragment of that class in the screen (its pages are fragments of a pager). */
    static RecyclerView listOf(FragmentActivity screen, Class<? extends Fragment> page, int listId) {
        // Waits until a fragment of that class has a view, because pager pages are created and
        // attached after the activity opens, and a fragment without a view has no list to search
        // yet.
        waitFor(page.getSimpleName(), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) return true;
            }
            return false;
        });
        // The search is repeated because the lambda above can only answer a boolean. The list is
        // looked up by listId inside the matching fragment's own view, so a list with the same id
        // on another page is never picked.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(listId);
        }
        // Reached only when no matching fragment with a view is left after the wait.
        throw new AssertionError(page.getSimpleName());
    }

    /** The row of the list whose title view (tvTitle) shows the text, -1 if none. */
    static int rowOf(RecyclerView list, String title) {
        // Walks the adapter's data rather than the laid-out children, so every item is checked.
        // The cast holds only for lists backed by a BaseQuickAdapter.
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            // The first match wins, so with duplicate titles the lowest index is answered.
            if (shows(row(list, i), title)) return i;
        }
        return -1;
    }

    /** Types a price and a stock into row i of the SKU popup in front. */
    static void setSku(int i, String price, String stock) {
        // The popup comes from CommonPopWindow's static holder, so this acts on the latest popup
        // shown and must follow the row click that opens it.
        RecyclerView skus = CommonPopWindow.getmPopupWindow().getContentView().findViewById(R.id.mRecyclerView);
        View r = row(skus, i);
        ((EditText) r.findViewById(R.id.ed_1)).setText(price);
        ((EditText) r.findViewById(R.id.ed_2)).setText(stock);
    }

    /** Lets the next click through the double-click guard (its last-click time outlives each test's clock). */
    static void allowClick() {
        try {
            // getDeclaredField plus setAccessible allow the write whatever the field's access
            // modifier. The null target in setLong works only because the field is static.
            java.lang.reflect.Field f = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            // A clock reading minus this value stays positive: 1000 - (-2^62) = 2^62 + 1000. By
            // contrast, 1000 - Long.MIN_VALUE would overflow and wrap to a negative long.
            f.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            // Rethrown as an AssertionError so the test fails with the cause, without each caller
            // declaring the reflective exceptions.
            throw new AssertionError(e);
        }
    }

    static void submitPopup() {
        // The click runs the popup's own checks exactly as a tap would. A refused submit leaves
        // the popup open, which the later setSku calls in the tests rely on.
        CommonPopWindow.getmPopupWindow().getContentView().findViewById(R.id.tvWangcheng).performClick();
    }

    /**
     * Calls the action with params as alternating key and value. Answers the first entry of the
     * reply's "list" whose productid equals productId, or null, so a test can assert that nothing
     * was stored.
     */
    static JSONObject signedUp(String action, String productId, String... params) throws Exception {
        JSONArray list = ((JSONObject) StandInCalls.call(action, params)).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (productId.equals(list.getJSONObject(i).optString("productid"))) return list.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void sellerSignsProductUpForFlashSaleWithPricePerSpecAndFindsItSignedUp() throws Exception {
        // The later queries all use shopid 1, the shop this account signs products up for.
        AppDriver.signIn("13800000002", "123456");
        ActivityProjectActivity sales = open(ActivityProjectActivity.class, new Intent().putExtra("zhekou", 0.0));
        RecyclerView salesList = sales.findViewById(R.id.mRecyclerView);
        waitFor("the flash sales", () -> rowOf(salesList, "限时抢购 早场") >= 0);
        // allowClick comes right before every guarded click, because the guard keeps its
        // last-click time across tests.
        allowClick();
        clickRow(salesList, rowOf(salesList, "限时抢购 早场"), R.id.btn_apply);

        // waitForStart captures the Intent the apply button started. Opening the activity with it
        // carries over whatever extras the sales screen set.
        ActivityProjectListActivity enrol = open(ActivityProjectListActivity.class, waitForStart(ActivityProjectListActivity.class));
        RecyclerView open = listOf(enrol, ActivityProjectListAllowFragment.class, R.id.mRecyclerView);
        waitFor("products that can sign up", () -> rowOf(open, "明前龙井 250g") >= 0);
        allowClick();
        clickRow(open, rowOf(open, "明前龙井 250g"), R.id.ly_baoming);
        // Rows 0 and 1 are the product's two specs. Their 150/10 and 300/5 are read back in the
        // same order from activity_sku below.
        setSku(0, "150", "10");
        setSku(1, "300", "5");
        submitPopup();

        // After the submit, the product must move pages: it shows up on the NotAllow list and, as
        // checked next, leaves the Allow list.
        RecyclerView signed = listOf(enrol, ActivityProjectListNotAllowFragment.class, R.id.mRecyclerView);
        waitFor("the product signed up", () -> rowOf(signed, "明前龙井 250g") >= 0);
        // tv_3 shows the first spec's price, 150, after the "¥ " prefix.
        assertEquals("¥ 150", ((TextView) row(signed, rowOf(signed, "明前龙井 250g")).findViewById(R.id.tv_3)).getText().toString());
        assertEquals(-1, rowOf(open, "明前龙井 250g"));
        JSONArray skus = signedUp("getactivitytproducts", "101", "shopid", "1", "activityId", "1").getJSONArray("activity_sku");
        assertEquals(150.0, skus.getJSONObject(0).getDouble("ActivityPrice"), 0.001);
        assertEquals(10, skus.getJSONObject(0).getInt("ActivityStorage"));
        assertEquals(300.0, skus.getJSONObject(1).getDouble("ActivityPrice"), 0.001);
        assertEquals(5, skus.getJSONObject(1).getInt("ActivityStorage"));
    }

    @Test
    public void flashSalePriceNotBelowShopPriceIsRefusedBeforeSending() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        // Opens the product list directly with the id, activityId and zhekou extras, skipping the
        // sales screen.
        ActivityProjectListActivity enrol = open(ActivityProjectListActivity.class,
                new Intent().putExtra("id", 1).putExtra("activityId", 1).putExtra("zhekou", 0.0));
        RecyclerView open = listOf(enrol, ActivityProjectListAllowFragment.class, R.id.mRecyclerView);
        waitFor("products that can sign up", () -> rowOf(open, "雨前龙井 500g") >= 0);
        allowClick();
        clickRow(open, rowOf(open, "雨前龙井 500g"), R.id.ly_baoming);
        setSku(0, "98", "10");
        submitPopup();
        // The toast is read with no wait, so the refusal must happen inside the click itself.
        assertEquals("活动价不能高于店铺价", ShadowToast.getTextOfLatestToast());
        // settle(500) gives any request the click might have sent time to arrive, so the null
        // below means nothing was stored rather than not stored yet.
        settle(500);
        assertEquals(null, signedUp("getactivitytproducts", "102", "shopid", "1", "activityId", "1"));
    }

    @Test
    public void platformActivityCapsThePriceAtTheShopPriceDiscount() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        // the Me tab starts it with the activity the seller centre names
        JSONObject act = ((JSONObject) StandInCalls.call("storedefault", "userid", "2")).getJSONObject("activity");
        // The intent carries platid, activityid and zhekou from the storedefault answer, so the
        // cap tested below follows that stored activity.
        ActivityApplyActivity apply = open(ActivityApplyActivity.class, ActivityApplyActivity.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), act.getInt("platid"), act.getInt("activityid"), act.getDouble("zhekou")));
        RecyclerView open = listOf(apply, com.cn.nordenor.fragment.ActivityApplyFragment.class, R.id.rv_list);
        waitFor("products that can sign up", () -> rowOf(open, "祁门红茶 特级") >= 0);
        allowClick();
        clickRow(open, rowOf(open, "祁门红茶 特级"), R.id.tv_regist);
        setSku(0, "110", "5");
        setSku(1, "150", "5");
        submitPopup();
        // Only the first spec is over its cap. After it is lowered to 100, the same 150 typed
        // earlier for the second spec goes through, as the read-back below shows.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("活动价不得高于102.4"));
        setSku(0, "100", "5");
        submitPopup();
        // secondPage does not wait for the page, so the page's view must already exist here; the
        // waitFor then polls its list.
        RecyclerView signed = secondPage(apply);
        waitFor("signed up for the activity", () -> rowOf(signed, "祁门红茶 特级") >= 0);
        JSONArray skus = signedUp("getactivitytproducts", "103", "shopid", "1", "activityId", "3").getJSONArray("activity_sku");
        assertEquals(100.0, skus.getJSONObject(0).getDouble("ActivityPrice"), 0.001);
        assertEquals(150.0, skus.getJSONObject(1).getDouble("ActivityPrice"), 0.001);
    }

    @Test
    public void sellerWithdrawsProductFromRunningFlashSale() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        // id 2 selects the running sale; the query below checks activityId 2 for the same product
        // 103.
        ActivityProjectListIngActivity running = open(ActivityProjectListIngActivity.class, new Intent().putExtra("id", 2));
        RecyclerView list = running.findViewById(R.id.mRecyclerView);
        waitFor("the signed-up product", () -> rowOf(list, "祁门红茶 特级") >= 0);
        clickRow(list, rowOf(list, "祁门红茶 特级"), R.id.tvTuichuhuodong);
        // The confirm dialog is read without a wait, so it must open within the click.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定退出此活动？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Waits for an empty list, so the withdrawn product must have been the only row.
        waitFor("the product gone", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertEquals(null, signedUp("getactivitytproducts", "103", "shopid", "1", "activityId", "2"));
    }

    @Test
    public void sellerSignsProductUpForGroupBuyThenWithdrawsIt() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        GroupBookingActivity screen = open(GroupBookingActivity.class, GroupBookingActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        RecyclerView open = listOf(screen, GroupBookingFragment.class, R.id.rv_list);
        waitFor("products that can sign up", () -> rowOf(open, "祁门红茶 特级") >= 0);
        clickRow(open, rowOf(open, "祁门红茶 特级"), R.id.ly_baoming);
        setSku(0, "128", "10");
        submitPopup();
        // 128 is refused, and the popup stays open for the retyped prices.
        assertEquals("拼团价格不能高于店铺价", ShadowToast.getTextOfLatestToast());
        setSku(0, "99", "10");
        setSku(1, "149", "8");
        submitPopup();
        waitFor("signed up", () -> !rowStillThere(open, "祁门红茶 特级"));
        JSONObject signed = signedUp("getpintuanactivitytproducts", "103", "shopid", "1");
        assertEquals(99.0, signed.getDouble("activityprice"), 0.001);
        // 18 is both specs' stock summed, 10 + 8, while activityprice matches the 99 typed for the
        // first spec.
        assertEquals(18, signed.getInt("ActivityStorage"));

        RecyclerView mine = secondPage(screen);
        // the 已报名 page reloads on the sign-up, and again when it first shows; laid out before that
        // answer it would also ask for more, and an answer after the withdrawal would list the row again
        waitFor("the signed-up page reloaded", () -> !((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().isEmpty());
        // The pager switches to 已报名 only after the reload above. settle(1000) then lets the reload
        // triggered by showing the page finish before rows are searched.
        screen.<android.support.v4.view.ViewPager>findViewById(R.id.viewPager).setCurrentItem(1);
        AppDriver.settle(1000);
        waitFor("the signed-up row", () -> rowOf(mine, "祁门红茶 特级") >= 0);
        // Unlike the flash sale, no confirm dialog is answered here; the click alone withdraws the
        // product.
        clickRow(mine, rowOf(mine, "祁门红茶 特级"), R.id.tvTuichuhuodong);
        waitFor("withdrawn", () -> rowOf(mine, "祁门红茶 特级") < 0);
        assertEquals(null, signedUp("getpintuanactivitytproducts", "103", "shopid", "1"));
    }

    /**
     * True while the title has a row; the group-buy test negates it to wait for the product to
     * leave the list.
     */
    static boolean rowStillThere(RecyclerView list, String title) {
        return rowOf(list, title) >= 0;
    }

    /** The list of the pager's second page (已报名). */
    static RecyclerView secondPage(FragmentActivity screen) {
        // The last matching fragment wins. getInt("position") answers 0 for bundles without that
        // key, so those never match position 1.
        Fragment second = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position") == 1) second = f;
        }
        return second.getView().findViewById(R.id.rv_list);
    }

    @Test
    public void shopNotUpgradedIsAskedToUpgradeWhenSigningUpHotItem() throws Exception {
        // A second account whose shop, shopid 2 in the query below, has not upgraded.
        AppDriver.signIn("13800000003", "654321");
        ActivityHotActivity screen = open(ActivityHotActivity.class, ActivityHotActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        RecyclerView open = listOf(screen, HotRegistFragment.class, R.id.rv_list);
        waitFor("products that can sign up", () -> rowOf(open, "白瓷盖碗") >= 0);
        clickRow(open, rowOf(open, "白瓷盖碗"), R.id.tv_regist);
        waitFor("the upgrade notice", () -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "升级店铺后才能报名活动"));
        // The refusal leaves the row in place, stores nothing for product 202 and keeps the screen
        // open.
        assertTrue(rowOf(open, "白瓷盖碗") >= 0);
        assertEquals(null, signedUp("getbkproducts", "202", "shopid", "2"));
        assertFalse(screen.isFinishing());
    }

    /** The list of the pager's page at position (可报名 0, 已报名 1), once it is there. */
    static RecyclerView page(FragmentActivity screen, int position) {
        // A one-element array carries the fragment out of the lambda, since captured locals must
        // be effectively final.
        Fragment[] found = new Fragment[1];
        waitFor("page " + position, () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The default of -1 keeps fragments without a position from matching position 0,
                // and the fragment must already have a view.
                if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0].getView().findViewById(R.id.rv_list);
    }

    /** Signs the first product on offer up with the row's 报名 button, waits for it on 已报名 and answers its name. */
    static String signUpFirstOffered(FragmentActivity screen) {
        RecyclerView open = page(screen, 0);
        waitFor("products that can sign up", () -> !((BaseQuickAdapter<?, ?>) open.getAdapter()).getData().isEmpty());
        // The name is taken from the first bean before the click, because the row leaves the list
        // afterwards. The cast requires every screen passed in to hold PointRegistBean.ListBean
        // items.
        String name = ((com.cn.nordenor.bean.PointRegistBean.ListBean) ((BaseQuickAdapter<?, ?>) open.getAdapter()).getData().get(0)).getProductname();
        clickRow(open, 0, R.id.tv_regist);
        waitFor("gone from 可报名", () -> rowOf(open, name) < 0);
        // Selecting page 1 makes the pager create and show it; page() then waits until it has a
        // view.
        screen.<android.support.v4.view.ViewPager>findViewById(R.id.viewPager).setCurrentItem(1);
        RecyclerView signed = page(screen, 1);
        waitFor(name + " on 已报名", () -> rowOf(signed, name) >= 0);
        return name;
    }

    static boolean listed(String action, String name) throws Exception {
        // Reads only page 1 with pagesize 50, so a product beyond the first 50 entries is not
        // found. Matching is by productname because the caller knows only the name.
        JSONArray list = ((JSONObject) StandInCalls.call(action, "shopid", "1", "pageindex", "1", "pagesize", "50")).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (name.equals(list.getJSONObject(i).optString("productname"))) return true;
        }
        return false;
    }

    @Test
    public void sellerSignsProductsUpForStrictSelectionAndThePointsMall() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        ActivityStrictActivity strict = open(ActivityStrictActivity.class, ActivityStrictActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        // Strict selection and the points mall share one helper because both use the same two-page
        // pager with rv_list lists and tv_regist buttons.
        assertTrue(listed("getyanxuanproducts", signUpFirstOffered(strict)));

        ActivityPointsRegistrationActivity points = open(ActivityPointsRegistrationActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityPointsRegistrationActivity.class));
        assertTrue(listed("getpointsproducts", signUpFirstOffered(points)));
    }

    @Test
    public void sellerSignsProductUpForAThemedChannelFromTheMeTab() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        // Set before MainActivity is built, so the start-up run by setup() already sees it.
        com.cn.nordenor.utils.UserPrefs.setAgreeProtocol(true);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().visible().get();
        ((com.cn.nordenor.view.BottomNavigationViewEx) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        // The seller centre appears only after the me tab is selected, so ly_shop is polled until
        // it is visible.
        waitFor("seller centre", () -> main.findViewById(R.id.ly_shop).getVisibility() == View.VISIBLE);
        MainActivityTest.tapEntry(main.findViewById(R.id.rv_shop_tool), "活动报名");
        // 活动报名 opens a popup window rather than an activity; it is read from Robolectric's
        // application shadow.
        View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView kinds = popup.findViewById(R.id.rv_list);
        assertTrue(rowOf(kinds, "抢购热卖报名") >= 0 && rowOf(kinds, "9.9购报名") >= 0);
        MainActivityTest.tapEntry(kinds, "发现好货报名");
        Intent asked = waitForStart(CommonRegistrationActivity.class);
        // The type 3 passed for 发现好货报名 is reused as the type parameter of getztbmproducts below.
        assertEquals(3, asked.getIntExtra("type", 0));
        CommonRegistrationActivity screen = open(CommonRegistrationActivity.class, asked);
        assertEquals("发现好货报名", asked.getStringExtra("title"));
        String name = signUpFirstOffered(screen);
        JSONArray list = ((JSONObject) StandInCalls.call("getztbmproducts", "shopid", "1", "type", "3", "pageindex", "1", "pagesize", "50")).getJSONArray("list");
        // contains on the whole JSON text passes if any field of any entry holds the name.
        assertTrue(list.toString().contains(name));
    }

    @Test
    public void bargainPriceMustBeBelowTheShopPrice() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        BargainningActivity screen = open(BargainningActivity.class, BargainningActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        RecyclerView open = page(screen, 0);
        waitFor("products that can sign up", () -> rowOf(open, "祁门红茶 特级") >= 0);
        clickRow(open, rowOf(open, "祁门红茶 特级"), R.id.ly_baoming);
        setSku(0, "128", "10");
        setSku(1, "100", "5");
        submitPopup();
        // The first spec's 128 triggers the refusal.
        assertEquals("砍价价格不能高于店铺价", ShadowToast.getTextOfLatestToast());
        setSku(0, "88", "10");
        submitPopup();
        waitFor("signed up", () -> rowOf(open, "祁门红茶 特级") < 0);
        JSONObject signed = signedUp("getbargaininactivitytproducts", "103", "shopid", "1");
        assertEquals(88.0, signed.getJSONArray("activity_sku").getJSONObject(0).getDouble("ActivityPrice"), 0.001);
        // 15 is 10 + 5: the second spec keeps the 5 from the refused attempt, since only row 0 was
        // retyped.
        assertEquals(15, signed.getInt("ActivityStorage"));
    }

    @Test
    public void leagueRatioTypedFromADecimalPointIsKeptForItsSpec() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        LeagueActivity screen = open(LeagueActivity.class, LeagueActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        RecyclerView open = page(screen, 0);
        // Checks only the item count, because row 0 is used whatever product it holds.
        waitFor("products that can sign up", () -> open.getAdapter().getItemCount() > 0);
        clickRow(open, 0, R.id.tv_regist);
        RecyclerView skus = CommonPopWindow.getmPopupWindow().getContentView().findViewById(R.id.mRecyclerView);
        EditText ratio = row(skus, 0).findViewById(R.id.edit_ratio);
        // ".5" typed key by key: the field first holds only "."
        ratio.setText(".");
        // append keeps the "." already in the field, so the field's watcher sees "." first and
        // then ".5", as a user typing key by key would produce.
        ratio.append("5");
        // The ratio is read from the adapter's SkuBean, which checks the model behind the field
        // rather than the field's text.
        assertEquals(0.5, ((com.cn.nordenor.bean.ActivityprojectSKUPopModel.SkuBean) ((BaseQuickAdapter<?, ?>) skus.getAdapter()).getData().get(0)).getRatio(), 1e-9);
    }

    @Test
    public void leagueRatioForAllSpecsConfirmedAsABareDecimalPointIsZero() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        LeagueActivity screen = open(LeagueActivity.class, LeagueActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        RecyclerView open = page(screen, 0);
        waitFor("products that can sign up", () -> rowOf(open, "祁门红茶 特级") >= 0);
        clickRow(open, rowOf(open, "祁门红茶 特级"), R.id.tv_regist);
        RecyclerView skus = CommonPopWindow.getmPopupWindow().getContentView().findViewById(R.id.mRecyclerView);
        // two specs: the first row offers one ratio for all of them
        clickRow(skus, 0, R.id.ly_edit);
        // answerInputDialog types a bare "." into the dialog that the ly_edit click opened and
        // confirms it. Every spec's ratio must then be 0.0.
        AppDriver.answerInputDialog(".");
        for (Object sku : ((BaseQuickAdapter<?, ?>) skus.getAdapter()).getData()) {
            assertEquals(0.0, ((com.cn.nordenor.bean.ActivityprojectSKUPopModel.SkuBean) sku).getRatio(), 1e-9);
        }
    }

    @Test
    public void leagueSignUpNeedsACoupon() throws Exception {
        AppDriver.signIn("13800000002", "123456");
        LeagueActivity screen = open(LeagueActivity.class, LeagueActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        RecyclerView open = page(screen, 0);
        waitFor("products that can sign up", () -> rowOf(open, "明前龙井 250g") >= 0);
        clickRow(open, rowOf(open, "明前龙井 250g"), R.id.tv_regist);
        // The first submit, with no coupon set, must be refused with the coupon toast.
        submitPopup();
        assertEquals("请设置商品优惠券", ShadowToast.getTextOfLatestToast());
        ((EditText) CommonPopWindow.getmPopupWindow().getContentView().findViewById(R.id.tv_coupon_price)).setText("20");
        submitPopup();
        waitFor("signed up", () -> rowOf(open, "明前龙井 250g") < 0);
        // The coupon typed into tv_coupon_price is stored as CouponAmount 20 for product 101.
        assertEquals(20, signedUp("getunionactivityproducts", "101", "shopid", "1").getInt("CouponAmount"));
    }
}
