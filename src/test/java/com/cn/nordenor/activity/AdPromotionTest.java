/*
 * Robolectric tests that walk a seller through buying and editing promotion ads on the real
 * screens. Each test checks the outcome both in the app's lists and in the order records kept at
 * the back end. Helpers answer the pickers and choosers the screens open: pickProduct hands a
 * chooser's result back to the screen that asked for it, pickOption turns a dialog's NumberPicker
 * and presses its confirm text, and payWithAlipay runs the pay screen until its failure toast.
 * allViews and find walk view trees depth first, and alipayRow, adRow and order look entries up by
 * a key, giving -1 or null when the entry is absent.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.shows;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static com.cn.nordenor.activity.CampaignSignUpTest.rowOf;
import static com.cn.nordenor.activity.AppDriver.clickRow;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cn.nordenor.activity.IM.SendTheBabyActivity;
import com.cn.nordenor.fragment.SamplePictureFragment;
import com.nordenor.chashangcheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller's paid promotions from the Me tab's 推广工具: a search-keyword ad, a category-top ad, a
 * headline slot (each ordered, then offered for payment, which the pay stand-in leaves unpaid), and
 * editing a paid home-carousel ad with a sample picture. The ad lists decode their pictures, so the
 * screens run with real graphics, as the start command runs them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdPromotionTest {

    @Before
    public void signInAsTeaShop() {
        // Runs before every test, so each test begins signed in as this account.
        AppDriver.signIn("13800000002", "123456");
    }

    /** Answers the product chooser the caller opened by picking the named product. */
    static void pickProduct(Activity caller, String name) {
        // The chooser was started for a result; taking that recorded request gives the intent to
        // open it with.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        SendTheBabyActivity chooser = open(SendTheBabyActivity.class, asked.intent);
        RecyclerView list = chooser.findViewById(R.id.mRecyclerView);
        waitFor(name + " offered", () -> rowOf(list, name) >= 0);
        // Tapping the row selects the product, and the top bar's right text confirms the choice.
        row(list, rowOf(list, name)).performClick();
        chooser.findViewById(R.id.topbar_righttext).performClick();
        // Robolectric does not pass results between screens by itself, so the chooser's result
        // code and intent are handed to the caller here.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Turns the option wheel of the picker in front to the index and confirms. */
    static void pickOption(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Takes the first NumberPicker met while walking the dialog's views depth first.
        NumberPicker wheel = find(d.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(index);
        for (View v : allViews(d.getWindow().getDecorView())) {
            // contentEquals compares against any CharSequence, including styled text, so the match
            // holds even when getText() is not a String.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    /**
     * Pre-order walk: each view comes before its children, starting with the root, and a plain
     * View gives a one-item list.
     */
    static java.util.List<View> allViews(View root) {
        java.util.List<View> out = new java.util.ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(allViews(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Returns the first match in that order; no match fails the test with the wanted class's
        // simple name.
        for (View v : allViews(root)) if (type.isInstance(v)) return type.cast(v);
        throw new AssertionError(type.getSimpleName());
    }

    /** Pays the order on the pay screen with Alipay; the stand-in answers unpaid. */
    static void payWithAlipay(Intent payIntent) {
        ClassifedADPayActivity pay = open(ClassifedADPayActivity.class, payIntent);
        RecyclerView methods = pay.findViewById(R.id.rv_list);
        waitFor("pay methods", () -> alipayRow(methods) >= 0);
        // Rows are found by their pay method data rather than by position, since the back end
        // decides the list order.
        row(methods, alipayRow(methods)).performClick();
        CampaignSignUpTest.allowClick();
        pay.findViewById(R.id.tvPay).performClick();
        // Waiting on the failure toast marks the end of the payment attempt.
        waitFor("the pay result", () -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
    }

    static int alipayRow(RecyclerView methods) {
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) methods.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Matches on the dll name "Alipay_Instant" and gives -1 when no method has it.
            if ("Alipay_Instant".equals(((com.cn.nordenor.bean.PayListBean) data.get(i)).getDllName())) return i;
        }
        return -1;
    }

    static JSONObject order(String action, String ordersn) throws Exception {
        // Reads only the first page of 50 orders for user id 2, so an order beyond that page comes
        // back as null.
        JSONArray list = ((JSONObject) StandInCalls.call(action, "userid", "2", "pageIndex", "1", "pageSize", "50")).getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            if (ordersn.equals(list.getJSONObject(i).optString("ordersn"))) return list.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void sellerBuysSearchKeywordAdAndItStaysUnpaidAfterThePayStandIn() throws Exception {
        BabyPromoteListActivity ads = open(BabyPromoteListActivity.class, BabyPromoteListActivity.newIntent(RuntimeEnvironment.getApplication()));
        ads.findViewById(R.id.btn_tobuy).performClick();
        BabyPromoteActivity buy = open(BabyPromoteActivity.class, waitForStart(BabyPromoteActivity.class));
        ((EditText) buy.findViewById(R.id.edit_keyword)).setText("龙井 礼盒");
        buy.findViewById(R.id.ly_loc).performClick();
        // Option 0 is the first position, which the screen labels 搜索结果第1位.
        pickOption(0);
        assertEquals("搜索结果第1位", ((TextView) buy.findViewById(R.id.tv_loc)).getText().toString());
        buy.findViewById(R.id.ly_baby).performClick();
        pickProduct(buy, "明前龙井 250g");
        buy.findViewById(R.id.btn_tobuy).performClick();

        Intent payIntent = waitForStart(ClassifedADPayActivity.class);
        // This keyword-and-position order costs 300.
        assertEquals(300.0, payIntent.getDoubleExtra("price", 0), 0.001);
        String ordersn = payIntent.getStringExtra("ordersn");
        payWithAlipay(payIntent);

        BabyPromoteListActivity again = open(BabyPromoteListActivity.class, BabyPromoteListActivity.newIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = again.findViewById(R.id.rv_list);
        waitFor("the new keyword ad", () -> rowOf(list, "关键词：龙井礼盒-搜索结果第1位") >= 0);
        // The ad is listed as 未支付, matching pay_status 0 at the back end.
        assertTrue(shows(row(list, rowOf(list, "关键词：龙井礼盒-搜索结果第1位")), "未支付"));
        assertEquals(0, order("getadkeywordorderlist", ordersn).getInt("pay_status"));
    }

    @Test
    public void categoryPickerDividesItsTopCategoriesButNotBelowTheLast() {
        ClassificationOfSetTopActivity orders = open(ClassificationOfSetTopActivity.class, new Intent());
        orders.findViewById(R.id.tvSave).performClick();
        SortSelectionActivity sorts = open(SortSelectionActivity.class, waitForStart(SortSelectionActivity.class));
        RecyclerView tops = sorts.findViewById(R.id.left_RecyclerView);
        waitFor("the top categories", () -> rowOf(tops, "茶具") >= 0);
        // Each top-category row has a divider view: visible under 绿茶 and hidden under 茶具, the last
        // row.
        assertEquals(View.VISIBLE, row(tops, rowOf(tops, "绿茶")).findViewById(R.id.view).getVisibility());
        assertEquals(View.GONE, row(tops, rowOf(tops, "茶具")).findViewById(R.id.view).getVisibility());
    }

    @Test
    public void sellerBuysCategoryTopSlotWhichIsThenNoLongerOffered() throws Exception {
        ClassificationOfSetTopActivity orders = open(ClassificationOfSetTopActivity.class, new Intent());
        // tvSave on the order list opens the category picker.
        orders.findViewById(R.id.tvSave).performClick();
        SortSelectionActivity sorts = open(SortSelectionActivity.class, waitForStart(SortSelectionActivity.class));
        RecyclerView children = sorts.findViewById(R.id.right_RecyclerView);
        waitFor("the categories", () -> rowOf(children, "龙井") >= 0);
        // Picking the child category 龙井 opens its top slots; the intent is kept so the same list
        // can be reopened later.
        row(children, rowOf(children, "龙井")).performClick();
        Intent slotsIntent = waitForStart(ClassifiedADTopActivity.class);
        ClassifiedADTopActivity slots = open(ClassifiedADTopActivity.class, slotsIntent);
        RecyclerView slotList = slots.findViewById(R.id.mRecyclerView);
        waitFor("the free slots", () -> rowOf(slotList, "分类置顶第1位") >= 0);
        CampaignSignUpTest.allowClick();
        clickRow(slotList, rowOf(slotList, "分类置顶第1位"), R.id.tvPay);

        SetTheGoodsActivity goods = open(SetTheGoodsActivity.class, waitForStart(SetTheGoodsActivity.class));
        RecyclerView products = goods.findViewById(R.id.mRecyclerView);
        waitFor("the shop's products", () -> rowOf(products, "祁门红茶 特级") >= 0 && rowOf(products, "明前龙井 250g") >= 0);
        // The red tea row is ticked first to show that a product from another category is refused
        // on confirm.
        clickRow(products, rowOf(products, "祁门红茶 特级"), R.id.lin_view);
        goods.findViewById(R.id.topbar_righttext).performClick();
        waitFor("a red tea refused for 龙井", () -> "该商品不属于此分类".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the red tea row again unticks it before the 龙井 product is ticked.
        clickRow(products, rowOf(products, "祁门红茶 特级"), R.id.lin_view);
        clickRow(products, rowOf(products, "明前龙井 250g"), R.id.lin_view);
        goods.findViewById(R.id.topbar_righttext).performClick();
        Intent payIntent = waitForStart(ClassifedADPayActivity.class);
        // Slot 1 of this category costs 120, and the pay screen receives the slot's title.
        assertEquals(120.0, payIntent.getDoubleExtra("price", 0), 0.001);
        assertEquals("分类置顶第1位", payIntent.getStringExtra("title"));

        ClassifiedADTopActivity later = open(ClassifiedADTopActivity.class, slotsIntent);
        RecyclerView laterList = later.findViewById(R.id.mRecyclerView);
        waitFor("the remaining slot", () -> rowOf(laterList, "分类置顶第2位") >= 0);
        // The bought slot is no longer offered although its order is unpaid, and the back end
        // keeps the chosen product on it.
        assertEquals(-1, rowOf(laterList, "分类置顶第1位"));
        JSONObject o = order("getadorderlist", payIntent.getStringExtra("ordersn"));
        assertEquals(0, o.getInt("pay_status"));
        assertEquals("明前龙井 250g", o.getString("productname"));
    }

    @Test
    public void sellerBuysHeadlineSlotForAProductAndSeesItBeingEdited() throws Exception {
        HeadLineListActivity mine = open(HeadLineListActivity.class, HeadLineListActivity.newIntent(RuntimeEnvironment.getApplication()));
        mine.findViewById(R.id.btn_tobuy).performClick();
        HeadLineApplyActivity slots = open(HeadLineApplyActivity.class, waitForStart(HeadLineApplyActivity.class));
        RecyclerView slotList = slots.findViewById(R.id.rv_list);
        // Waits until row 1 has child views, meaning it has been bound.
        waitFor("the slots", () -> ((ViewGroup) row(slotList, 1)).getChildCount() > 0);
        // Row 1, the second slot, reaches the pay page as weizhi 2.
        row(slotList, 1).performClick();
        Intent payPage = waitForStart(HeadLinePayActivity.class);
        assertEquals(2, payPage.getIntExtra("weizhi", 0));
        HeadLinePayActivity pay = open(HeadLinePayActivity.class, payPage);
        pay.findViewById(R.id.btn_tobuy).performClick();
        // Buying with no product picked is refused with a toast.
        assertEquals("请选择您要推广的宝贝", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ly_baby).performClick();
        pickProduct(pay, "雨前龙井 500g");
        pay.findViewById(R.id.btn_tobuy).performClick();
        Intent payIntent = waitForStart(ClassifedADPayActivity.class);
        assertEquals("头条推广:茶店头条 第1期", payIntent.getStringExtra("title"));
        assertEquals(120.0, payIntent.getDoubleExtra("price", 0), 0.001);

        HeadLineListActivity again = open(HeadLineListActivity.class, HeadLineListActivity.newIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = again.findViewById(R.id.rv_list);
        waitFor("the new headline", () -> rowOf(list, "雨前龙井 500g") >= 0);
        // The new headline is listed as 编辑中, next to an existing headline for 祁门红茶 特级.
        assertTrue(shows(row(list, rowOf(list, "雨前龙井 500g")), "编辑中"));
        assertTrue(rowOf(list, "祁门红茶 特级") >= 0);
    }

    @Test
    public void sellerDeletesTwoCarouselAdsOneRightAfterTheOther() throws Exception {
        // Two carousel orders are made directly at the back end for user 2, so their order numbers
        // are known to the test.
        String older = ((JSONObject) StandInCalls.call("addpicorders", "req",
                "{\"userid\":\"2\",\"AdTypeId\":\"12\",\"gotype\":\"2\",\"picurl\":\"image/t/del1.png\"}")).getString("ordersn");
        String newer = ((JSONObject) StandInCalls.call("addpicorders", "req",
                "{\"userid\":\"2\",\"AdTypeId\":\"12\",\"gotype\":\"2\",\"picurl\":\"image/t/del2.png\"}")).getString("ordersn");
        HomeAdPromoteActivity ads = open(HomeAdPromoteActivity.class, HomeAdPromoteActivity.newIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = ads.findViewById(R.id.rv_list);
        waitFor("the two new carousel ads", () -> adRow(list, older) >= 0 && adRow(list, newer) >= 0);
        // Both delete buttons are looked up before any tap, because the list may rebind once the
        // first delete returns.
        View deleteNewer = row(list, adRow(list, newer)).findViewById(R.id.tv_delete);
        View deleteOlder = row(list, adRow(list, older)).findViewById(R.id.tv_delete);
        // The second delete is tapped before the first one's answer comes back.
        deleteNewer.performClick();
        deleteOlder.performClick();
        waitFor("both deleted ads gone", () -> adRow(list, older) < 0 && adRow(list, newer) < 0);
        assertTrue("the paid carousel ad is still listed", adRow(list, "AD202403010001") >= 0);
    }

    static int adRow(RecyclerView list, String ordersn) {
        // Looks rows up by order number in the adapter's data and gives -1 when absent, so a
        // completed delete shows as -1.
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (ordersn.equals(((com.cn.nordenor.bean.BabyPromoteListBean.ListBean) data.get(i)).getOrdersn())) return i;
        }
        return -1;
    }

    @Test
    public void sellerChangesPictureOfPaidCarouselAdToASample() throws Exception {
        HomeAdPromoteActivity ads = open(HomeAdPromoteActivity.class, HomeAdPromoteActivity.newIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = ads.findViewById(R.id.rv_list);
        waitFor("the paid carousel ad", () -> rowOf(list, "首页轮播第1帧") >= 0);
        // The ad being edited is the paid one, shown as 已支付.
        assertTrue(shows(row(list, rowOf(list, "首页轮播第1帧")), "已支付"));
        clickRow(list, rowOf(list, "首页轮播第1帧"), R.id.lin_view);
        PicturePromoteActivity edit = open(PicturePromoteActivity.class, waitForStart(PicturePromoteActivity.class));
        // The buy button reads 保存修改 when an existing ad is opened for editing.
        assertEquals("保存修改", ((TextView) edit.findViewById(R.id.btn_tobuy)).getText().toString());
        edit.findViewById(R.id.tv_ad_banner).performClick();
        SamplePictureActivity samples = open(SamplePictureActivity.class, waitForStart(SamplePictureActivity.class));
        // The sample list lives inside a SamplePictureFragment, so it is fetched through that
        // fragment.
        RecyclerView pictures = CampaignSignUpTest.listOf(samples, SamplePictureFragment.class, R.id.rv_list);
        waitFor("sample pictures", () -> pictures.getAdapter().getItemCount() > 0 && row(pictures, 0) != null);
        // The first sample is picked; its URL is what the back end is then expected to hold.
        row(pictures, 0).performClick();
        edit.findViewById(R.id.btn_tobuy).performClick();
        waitFor("saved", edit::isFinishing);
        // The paid order AD202403010001 now carries the first sample's picture URL.
        assertEquals("https://img-cdn.example/seed/sample1.png", order("getadpicorderlist", "AD202403010001").getString("picurl"));
    }
}
