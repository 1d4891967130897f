/*
 * Drives two seller flows under Robolectric: a shop that has not upgraded is sent from the
 * campaign sign-up to the upgrade fees and stays unpaid, and a seller sends the personal
 * verification from the shop settings. Each test signs in as a seeded account through
 * StandInCalls, opens its screens through AppDriver, and drains started intents before the tap
 * whose started screen it checks. Form fields are read from fragments by reflection to wait on
 * uploads and loaded lists, the pickers are confirmed through confirmPicker, and results are
 * checked on screen and again on the back end.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.clickRow;
import static com.cn.nordenor.activity.AppDriver.field;
import static com.cn.nordenor.activity.AppDriver.latestDialog;
import static com.cn.nordenor.activity.AppDriver.nextStarted;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.pickPictures;
import static com.cn.nordenor.activity.AppDriver.picture;
import static com.cn.nordenor.activity.AppDriver.row;
import static com.cn.nordenor.activity.AppDriver.shows;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.fragment.HotRegistFragment;
import com.cn.nordenor.fragment.StoreApproveFragment;
import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A shop that has not upgraded is sent to the upgrade fees; a seller sends the shop's verification from the shop settings. */
@RunWith(RobolectricTestRunner.class)
public class SellerUpgradeTest {

    /**
     * Takes a root view, so it also reads rows and fragment views; throws ClassCastException if
     * the id is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void shopNotUpgradedGoesFromCampaignSignUpToTheUpgradeFeesAndStaysUnpaid() throws Exception {
        // shop 751 (seed) is no V-shop; it was opened on 2025-03-05, so its annual fee runs to 2026-03-05
        StandInCalls.signIn("13875000751", "123456");
        ActivityHotActivity hot = open(ActivityHotActivity.class, ActivityHotActivity.createIntent(RuntimeEnvironment.getApplication()));
        // CampaignSignUpTest.listOf finds the list inside the HotRegistFragment of the campaign
        // screen.
        RecyclerView offered = CampaignSignUpTest.listOf(hot, HotRegistFragment.class, R.id.rv_list);
        // rowOf gives the product's row index, or a negative number while it is not listed.
        waitFor("products that can sign up", () -> CampaignSignUpTest.rowOf(offered, "七五一白牡丹") >= 0);
        clickRow(offered, CampaignSignUpTest.rowOf(offered, "七五一白牡丹"), R.id.tv_regist);
        // The notice dialog is searched through its whole decor view for the expected text.
        waitFor("the upgrade notice", () -> shows(latestDialog().getWindow().getDecorView(), "升级店铺后才能报名活动"));
        while (nextStarted() != null) {
            // drop what the screens started
        }
        latestDialog().findViewById(R.id.btn_sure).performClick();

        Intent upgrade = waitForStart(Store2UpgradeActivity.class);
        // The default of -1 makes a missing statusType extra fail the assertion.
        assertEquals(0, upgrade.getIntExtra("statusType", -1));
        Store2UpgradeActivity fees = open(Store2UpgradeActivity.class, upgrade);
        assertTrue(shows(fees, "店铺升级"));
        assertTrue(text(fees.getWindow().getDecorView(), R.id.tv_tips).startsWith("1.店铺年费期限为1年不支持退款"));
        RecyclerView kinds = fees.findViewById(R.id.rv_list);
        // Exactly two kinds: the annual fee first, then the V-shop upgrade.
        waitFor("the fees", () -> kinds.getAdapter().getItemCount() == 2);
        assertEquals("店铺年费（365.0元/年）", text(row(kinds, 0), R.id.tv_title));
        // The annual fee row shows the end date the seed's opening date gives; the V-shop row,
        // never bought, shows none.
        assertEquals("2026-03-05", text(row(kinds, 0), R.id.tv_enddata));
        assertEquals("V店升级（980.0元/年）", text(row(kinds, 1), R.id.tv_title));
        assertEquals("", text(row(kinds, 1), R.id.tv_enddata));

        // the seller picks the V-shop upgrade and Alipay; the pay service does not report it paid
        row(kinds, 1).performClick();
        RecyclerView ways = fees.findViewById(R.id.rv_pay);
        waitFor("the ways to pay", () -> ways.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) ways.getAdapter();
        // Selects the Alipay channel by its DLL name; if no channel has that name nothing is
        // selected.
        for (int i = 0; i < a.getData().size(); i++) {
            if ("Alipay_Instant".equals(((PayListBean) a.getData().get(i)).getDllName())) {
                row(ways, i).performClick();
            }
        }
        fees.findViewById(R.id.tvPay).performClick();
        waitFor("the payment's answer", () -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves the fee screen open.
        assertFalse(fees.isFinishing());
        JSONObject shop = ((JSONObject) StandInCalls.call("storedefault", "userid", "751")).getJSONObject("shop");
        // The back end still holds the shop as no V-shop, and the sign-up call below is still
        // refused.
        assertEquals(0, shop.getInt("VIP"));
        assertEquals("升级店铺后才能报名活动", StandInCalls.fail("bkenrolmentproduct", "shopid", "751", "prid", "751"));
    }

    /** Confirms the picker dialog in front (its 确定). */
    static void confirmPicker() {
        // Looks for the exact button text anywhere in the front dialog, since the picker's buttons
        // carry no id used here.
        View ok = withText(latestDialog().getWindow().getDecorView(), "确定");
        // A picker without that button fails here, rather than with a NullPointerException.
        assertNotNull(ok);
        ok.performClick();
    }

    /**
     * Depth-first search in child order; returns the first TextView, buttons included, whose whole
     * text equals the given text, or null when none does.
     */
    static View withText(View v, String text) {
        // contentEquals compares the characters, so styled text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void sellerSendsShopVerificationFromShopSettingsAndSeesItUnderReview() throws Exception {
        // the user agreed to the privacy terms on the splash screen, which sets up the uploads
        UserPrefs.setAgreeProtocol(true);
        // Sets up the uploads the verification form needs, as the splash screen would after
        // agreement.
        MyApplication.getInstance().initAfterPrivacyAgreed();
        // shop 752 (seed) has sent no verification
        StandInCalls.signIn("13875000752", "123456");
        ShopSettingActivity settings = open(ShopSettingActivity.class, new Intent());
        // The state is loaded from the back end, so it is awaited before the tap.
        waitFor("the state", () -> "未认证".equals(text(settings.getWindow().getDecorView(), R.id.mTvRenZheng)));
        while (nextStarted() != null) {
            // drop what the screens started
        }
        settings.findViewById(R.id.rel_renzheng).performClick();
        // The started intent is kept, to hand the verification's result back to the settings
        // screen later.
        Intent asked = waitForStart(StoreApproveActivity.class);
        StoreApproveActivity approve = open(StoreApproveActivity.class, asked);
        // A one-element array, because the lambda below may only capture effectively final locals.
        StoreApproveFragment[] personal = new StoreApproveFragment[1];
        waitFor("the personal form", () -> {
            for (Fragment f : approve.getSupportFragmentManager().getFragments()) {
                // The screen holds several StoreApproveFragment pages; the personal form is the
                // one whose position field is 0 and whose view exists.
                if (f instanceof StoreApproveFragment && f.getView() != null && (int) field(f, "position") == 0) personal[0] = (StoreApproveFragment) f;
            }
            return personal[0] != null;
        });
        View form = personal[0].getView();
        ((EditText) form.findViewById(R.id.edit_person_name)).setText("沈二");
        ((EditText) form.findViewById(R.id.edit_person_num)).setText("330102198907057525");
        int[] tiles = {R.id.ly_idcard_1, R.id.ly_idcard_2, R.id.ly_idcard_3};
        String[] keys = {"idCardFrontUrl", "idCardBackUrl", "handheldIdCardUrl"};
        // Each tile starts a picture pick; the wait after it ends when the fragment's matching URL
        // field is no longer null.
        for (int i = 0; i < tiles.length; i++) {
            final String key = keys[i];
            form.findViewById(tiles[i]).performClick();
            pickPictures(approve, picture("id" + i));
            waitFor(key + " uploaded", () -> field(personal[0], key) != null);
        }
        // Both date pickers are confirmed with the values they open on.
        form.findViewById(R.id.tv_idcard_starttime).performClick();
        confirmPicker();
        form.findViewById(R.id.tv_idcard_endtime).performClick();
        confirmPicker();
        // The bank picker lists bankNameList, so it is opened only after that list has loaded.
        waitFor("the bank list", () -> !((java.util.List<?>) field(personal[0], "bankNameList")).isEmpty());
        form.findViewById(R.id.tv_addcard).performClick();
        confirmPicker();
        // Likewise the area picker needs areaList loaded first.
        waitFor("the areas", () -> field(personal[0], "areaList") != null);
        form.findViewById(R.id.tv_card_area).performClick();
        confirmPicker();
        // The picked area's names are joined without separators.
        assertEquals("浙江省杭州市西湖区", text(form, R.id.tv_card_area));
        ((EditText) form.findViewById(R.id.edit_Card)).setText("6222020200007520");
        form.findViewById(R.id.btn_upload).performClick();
        waitFor("sent", approve::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The result code is what the settings screen receives below.
        assertEquals(Activity.RESULT_OK, shadowOf(approve).getResultCode());

        // back in the shop settings the verification is under review
        shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, null);
        waitFor("under review", () -> "审核中".equals(text(settings.getWindow().getDecorView(), R.id.mTvRenZheng)));
        // The back end holds the verification at status 0 with the name and handheld photo sent.
        JSONObject papers = ((JSONObject) StandInCalls.call("newgetshopzizhi", "userid", "752")).getJSONObject("zizhi");
        assertEquals(0, papers.getInt("status"));
        assertEquals("沈二", papers.getString("realName"));
        assertFalse(papers.getString("shouchiIdCard").isEmpty());
    }
}
