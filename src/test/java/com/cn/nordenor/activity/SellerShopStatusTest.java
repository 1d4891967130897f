/*
 * Drives the shop-status screens under Robolectric: opening a new shop against its annual fee,
 * sending the owner's verification, and the seller centre's deposit, V-shop and certification
 * entries. Every test starts from the @Before state of agreed privacy terms, then signs in as a
 * seeded account through StandInCalls. Before a tap whose started screen matters, the queue of
 * started intents is drained, so waitForStart or nextStarted see only what that tap started.
 * Outcomes are checked on screen and again by calling the back end directly.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.field;
import static com.cn.nordenor.activity.AppDriver.nextStarted;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.pickPictures;
import static com.cn.nordenor.activity.AppDriver.picture;
import static com.cn.nordenor.activity.AppDriver.row;
import static com.cn.nordenor.activity.AppDriver.settle;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.BottomNavigationViewEx;
import com.cn.nordenor.view.CommonPopWindow;
import com.nordenor.chashangcheng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop's status: opening a shop against its annual fee, and the owner's verification. */
@RunWith(RobolectricTestRunner.class)
public class SellerShopStatusTest {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Runs before each test, so the logo and ID photo uploads below find their services ready.
     */
    @Before
    public void agreed() {
        // the user agreed to the privacy terms on the splash screen, which sets up the uploads
        UserPrefs.setAgreeProtocol(true);
        MyApplication.getInstance().initAfterPrivacyAgreed();
    }

    @Test
    public void newShopWaitsForItsAnnualFeeAndOpensOncePaid() throws Exception {
        // user 703 (seed) has no shop: the Me tab offers 我要开店
        StandInCalls.signIn("13870000703", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        final RecyclerView tools = main.findViewById(R.id.rv_tool);
        // A user without a shop gets nine tools here; the test relies on row 7 being the open-shop
        // entry.
        waitFor("我要开店", () -> tools.getAdapter().getItemCount() == 9);
        // MainActivity starts screens of its own while loading; draining them here lets
        // waitForStart below see only the open-shop screen.
        while (nextStarted() != null) {
            // drop what the start opened
        }
        row(tools, 7).performClick();
        final ApplyShopActivity apply = open(ApplyShopActivity.class, waitForStart(ApplyShopActivity.class));
        // The fee is loaded from the back end, so it is awaited before the form is filled.
        waitFor("the annual fee", () -> "365元/年".equals(text(apply, R.id.tv_fee_cost)));

        ((EditText) apply.findViewById(R.id.edShopName)).setText("七零三新茶铺");
        // The region picker lives in CommonPopWindow's shared popup rather than in the activity's
        // view tree.
        apply.findViewById(R.id.lin_diqu).performClick();
        View picker = CommonPopWindow.getmPopupWindow().getContentView();
        RecyclerView regions = picker.findViewById(R.id.rv_picker);
        // Each tap moves one level down in the same list, so three taps pick province, city and
        // district, as the assertion below shows.
        row(regions, 0).performClick();
        row(regions, 0).performClick();
        row(regions, 1).performClick();
        picker.findViewById(R.id.tv_picker_sure).performClick();
        assertEquals("浙江省 杭州市 西湖区", text(apply, R.id.mTvAddress));
        ((EditText) apply.findViewById(R.id.ed_dizhi)).setText("文一路703号");
        // Requests the SMS code; AccountTest.smsCode then reads back the code issued for this
        // number.
        apply.findViewById(R.id.tv_stater).performClick();
        ((EditText) apply.findViewById(R.id.edit_code)).setText(AccountTest.smsCode("13870000703"));
        apply.findViewById(R.id.img).performClick();
        pickPictures(apply, picture("logo"));
        // The upload answers asynchronously; its success toast marks the logo as stored.
        waitFor("the logo uploaded", () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ((CheckBox) apply.findViewById(R.id.cb_procotol)).setChecked(true);
        apply.findViewById(R.id.tv_next).performClick();

        // the fee is to pay; a payment that does not go through opens nothing
        Intent fee = waitForStart(ShopFeePayActivity.class);
        // The default of 0 makes a missing price extra fail the assertion.
        assertEquals(365.0, fee.getDoubleExtra("price", 0), 0.001);
        // Kept to query the order while it is unpaid and later to mark it paid.
        final String orderSn = fee.getStringExtra("ordersn");
        final ShopFeePayActivity pay = open(ShopFeePayActivity.class, fee);
        assertEquals("店铺年费", text(pay, R.id.tv_title));
        final RecyclerView ways = pay.findViewById(R.id.rv_list);
        waitFor("the ways to pay", () -> ways.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) ways.getAdapter();
        // Selects the Alipay channel by its DLL name; if no channel has that name nothing is
        // selected.
        for (int i = 0; i < a.getData().size(); i++) {
            if ("Alipay_Instant".equals(((PayListBean) a.getData().get(i)).getDllName())) {
                row(ways, i).performClick();
            }
        }
        AppDriver.clearClickGuard();
        pay.findViewById(R.id.tvPay).performClick();
        waitFor("the payment's answer", () -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        // The refused calls prove the failed payment neither paid the order nor opened a shop.
        assertEquals("订单未支付", StandInCalls.fail("getshopfromordersn", "ordersn", orderSn));
        assertEquals("您还没有店铺", StandInCalls.fail("storedefault", "userid", "703"));

        // once the pay service reports the fee paid (the test's own admin call), WeChat's answer opens the shop
        StandInCalls.setPaid(orderSn);
        // The pay screen reacts to this broadcast; result 0 is the success answer that makes it
        // ask for the now paid order.
        pay.sendBroadcast(new Intent("com.cn.pay.wx").putExtra("result", 0));
        // The shop id in UserPrefs turns positive only once the opened shop has been stored.
        waitFor("the new shop", () -> UserPrefs.getShopId() > 0);
        org.json.JSONObject shop = (org.json.JSONObject) StandInCalls.call("storedefault", "userid", "703");
        assertEquals("七零三新茶铺", shop.getJSONObject("shop").getString("ShopName"));
    }

    @Test
    public void submittedVerificationIsUnderReview() throws Exception {
        // shop 702 (seed) is not verified; its owner sends name, ID number and the three ID photos
        StandInCalls.signIn("13870000702", "123456");
        final ShopApproveActivity approve = open(ShopApproveActivity.class, new Intent());
        ((EditText) approve.findViewById(R.id.ed_name)).setText("林二");
        ((EditText) approve.findViewById(R.id.ed_card)).setText("33010619870702702X");
        // One pass per photo slot: tapping the slot opens the screen's popup, lin_yes in it goes
        // on to picking, and each slot gets its own picture.
        int[] slots = {R.id.rel_1, R.id.rel_2, R.id.rel_3};
        for (int slot : slots) {
            approve.findViewById(slot).performClick();
            ((PopupWindow) field(approve, "popupWindow")).getContentView().findViewById(R.id.lin_yes).performClick();
            pickPictures(approve, picture("id" + slot));
        }
        // Each upload answers on its own, so the wait ends only when none of the three URL fields
        // equals the empty string.
        waitFor("the photos uploaded", () -> !"".equals(field(approve, "idCardFrontUrl"))
                && !"".equals(field(approve, "idCardBackUrl")) && !"".equals(field(approve, "handheldIdCardUrl")));
        approve.findViewById(R.id.rel_tijiao).performClick();
        // The screen closes itself once the back end accepts the submission.
        waitFor("sent", approve::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // the shop settings show it under review, and do not open the verification again meanwhile
        final ShopSettingActivity settings = open(ShopSettingActivity.class, new Intent());
        // The state shown is loaded from the back end, so it is awaited before the tap.
        waitFor("the state", () -> "审核中".equals(text(settings, R.id.mTvRenZheng)));
        while (nextStarted() != null) {
            // drop what the screens started
        }
        settings.findViewById(R.id.rel_renzheng).performClick();
        // Gives any delayed start time to happen, so the null below means the tap started nothing
        // rather than not yet.
        settle(200);
        assertNull(nextStarted());
    }

    /** Taps the entry of that name in a grid of tools and returns the screen it starts, set up. */
    static <T extends android.app.Activity> T tapEntry(RecyclerView tools, String name, Class<T> screen) {
        // Rows are matched by any text they contain, and the first match wins.
        for (int i = 0; i < tools.getAdapter().getItemCount(); i++) {
            View row = row(tools, i);
            if (AppDriver.texts(row).contains(name)) {
                row.performClick();
                // Returns the started screen built with the intent the tap started.
                return open(screen, waitForStart(screen));
            }
        }
        // Fails the test with the missing entry's name when no row shows it.
        throw new AssertionError(name + " is not offered");
    }

    @Test
    public void sellerCentreOpensDepositVipAndTeaCertificationWithTheShopsData() throws Exception {
        // shop 701 (seed) paid a deposit of 1000 and is no V-shop
        StandInCalls.signIn("13870000701", "123456");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        // The tool entries read the shop's data from MeFragment, so the wait ends only once its
        // shopData field, read by reflection, is set.
        waitFor("the seller centre's data", () -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.cn.nordenor.fragment.MeFragment && field(f, "shopData") != null) return true;
            }
            return false;
        });
        while (nextStarted() != null) {
            // drop what the start opened
        }
        RecyclerView tools = main.findViewById(R.id.rv_shop_tool);
        ShopUpgradeActivity deposit = tapEntry(tools, "保证金", ShopUpgradeActivity.class);
        // The deposit amount is shown as a double, hence 1000.0 in the expected text.
        assertEquals("已缴纳1000.0元保证金，如需追缴请输入金额提交", text(deposit, R.id.tvBaozhengjin));
        ShopVIPActivity vip = tapEntry(tools, "V店升级", ShopVIPActivity.class);
        // The default of -1 tells a missing extra apart from the 0 of a shop that is no V-shop.
        assertEquals(0, vip.getIntent().getIntExtra("vip", -1));
        // A screen that is not finishing after setup did not close itself on the data it was
        // given.
        assertFalse(vip.isFinishing());
        UChooseApproveActivity certification = tapEntry(tools, "茶叶认证", UChooseApproveActivity.class);
        assertFalse(certification.isFinishing());
    }

    @Test
    public void theBrandCertificationFormStaysABrandFormWhenTheScreenTurns() throws Exception {
        // shop 701 (seed), not yet certified, opens 茶叶认证 as the seller centre does and turns the phone
        StandInCalls.signIn("13870000701", "123456");
        // Opened with the same intent factory and argument the seller centre uses.
        org.robolectric.android.controller.ActivityController<UChooseApproveActivity> c = Robolectric.buildActivity(UChooseApproveActivity.class,
                UChooseApproveActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().visible();
        // Destroys and rebuilds the activity as a rotation does, so fragments are restored from
        // saved state rather than made anew.
        c.recreate();
        settle(300);
        java.util.List<String> tips = new java.util.ArrayList<>();
        // Collects the first tip of every UchooseApproveFragment in the manager's order; after the
        // rebuild these must still be the brand form's three pages.
        for (android.support.v4.app.Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cn.nordenor.fragment.UchooseApproveFragment) {
                tips.add(((TextView) f.getView().findViewById(R.id.tv_tips1)).getText().toString());
            }
        }
        assertEquals("[茶园, 门店照, 品牌书]", tips.toString());
    }
}
