/*
 * Drives the seller's product screens under Robolectric. The tests cover adding a product through
 * the form and its category, spec, price, picture and description screens, refusing a bad price,
 * taking a product down and deleting it, editing its price from the list, and keeping a video in
 * the preview after recreation. Each click's next screen is fetched with started and opened with
 * open, and results are checked in the shop's lists and through StandInCalls queries. The @Before
 * step runs ahead of every test to set privacy agreement, seller sign-in and the picture library's
 * click timer. findList and rowOf locate a tab's list and a product's row by title.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.answerInputDialog;
import static com.cn.nordenor.activity.AppDriver.clickRow;
import static com.cn.nordenor.activity.AppDriver.field;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.pickPictures;
import static com.cn.nordenor.activity.AppDriver.picture;
import static com.cn.nordenor.activity.AppDriver.row;
import static com.cn.nordenor.activity.AppDriver.settle;
import static com.cn.nordenor.activity.AppDriver.started;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cn.nordenor.activity.PingTaiFenLei.tow.TowAActivity;
import com.cn.nordenor.activity.PingTaiFenLei.tow.TowBActivity;
import com.cn.nordenor.application.MyApplication;
import com.cn.nordenor.utils.UserPrefs;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordenor.chashangcheng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The seller's product jobs: add a product with specs through the product form and its spec and
 * price screens, then find it in the product list; take it down and delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerProductTest {

    @Before
    public void signInAsSeller() throws Exception {
        // the user agreed to the privacy terms on the splash screen, which sets up the uploads
        UserPrefs.setAgreeProtocol(true);
        // Runs the initialisation that follows the agreement, after the flag is stored as the
        // splash screen would store it. The picture tests depend on the uploads set up here.
        MyApplication.getInstance().initAfterPrivacyAgreed();
        StandInCalls.signIn("13800000002", "123456");
        // a fresh start of the app: no click remembered from an earlier test's clock
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @Test
    public void sellerAddsProductWithTwoSpecsAndFindsItInTheList() throws Exception {
        ShopManageActivity manage = open(ShopManageActivity.class, new Intent());
        manage.findViewById(R.id.topbar_righttext).performClick();
        // The form is built from the intent the button started, so it sees the same extras the app
        // passed.
        final AddCommodityActivity form = open(AddCommodityActivity.class, started(AddCommodityActivity.class));

        ((EditText) form.findViewById(R.id.edShopName)).setText("明前狮峰龙井");
        ((EditText) form.findViewById(R.id.tvmarketprice)).setText("300");
        ((EditText) form.findViewById(R.id.tvshopprice)).setText("260");
        ((EditText) form.findViewById(R.id.tvstorage)).setText("30");

        // platform category: 绿茶 -> 龙井
        waitFor("categories", () -> field(form, "deep").equals(2));
        // The picker is opened only after the form's deep field, read by reflection through field,
        // reaches 2, so the categories are loaded before the two picker screens.
        form.findViewById(R.id.rel_pingtaifenlei).performClick();
        // The first row is taken on each level, after which the form must show 龙井 as its column.
        TowAActivity top = open(TowAActivity.class, started(TowAActivity.class));
        clickRow((RecyclerView) top.findViewById(R.id.mRecyclerView), 0, R.id.tvName);
        TowBActivity sub = open(TowBActivity.class, started(TowBActivity.class));
        clickRow((RecyclerView) sub.findViewById(R.id.mRecyclerView), 0, R.id.tvName);
        waitFor("category chosen", () -> "龙井".equals(((android.widget.TextView) form.findViewById(R.id.columnName)).getText().toString()));

        // specs: both of the shop's spec groups (重量 250g/500g, 包装 简装/礼盒), then price rows for all
        form.findViewById(R.id.rel_guige).performClick();
        // Two spec groups with two values each give 2 × 2 = 4 combinations. These are the four
        // price rows awaited below and the four PRODUCT_HASH entries buyers see.
        final AddSpecActivity specs = open(AddSpecActivity.class, started(AddSpecActivity.class));
        final RecyclerView groups = specs.findViewById(R.id.mRecyclerView);
        waitFor("spec groups", () -> groups.getAdapter().getItemCount() == 2);
        clickRow(groups, 0, R.id.mCheckBox);
        clickRow(groups, 1, R.id.mCheckBox);
        specs.findViewById(R.id.tvQueDing).performClick();
        final AddPrciespceActivity prices = open(AddPrciespceActivity.class, started(AddPrciespceActivity.class));
        final RecyclerView rows = prices.findViewById(R.id.mRecyclerView);
        waitFor("price rows", () -> rows.getAdapter().getItemCount() == 4);
        // Each header button asks for one value through an input dialog, answered here with stock
        // 8, price 260 and market price 300.
        prices.findViewById(R.id.tvStock).performClick();
        answerInputDialog("8");
        prices.findViewById(R.id.tvPrice).performClick();
        answerInputDialog("260");
        prices.findViewById(R.id.tvshichangjia).performClick();
        answerInputDialog("300");
        // Saving returns to the form, which then labels the specs 已编辑.
        prices.findViewById(R.id.tvSave).performClick();
        waitFor("specs edited", () -> "已编辑".equals(((android.widget.TextView) form.findViewById(R.id.tvbianjiGuige)).getText().toString()));

        // pictures and description pictures go to OSS
        form.findViewById(R.id.iv_add_pic).performClick();
        // Two pictures are picked, and picList reaching two entries means both uploads finished.
        pickPictures(form, picture("front"), picture("side"));
        waitFor("pictures uploaded", () -> form.picList.size() == 2);
        form.findViewById(R.id.rel_miaoshu).performClick();
        BabyDescriptionActivity desc = open(BabyDescriptionActivity.class, started(BabyDescriptionActivity.class));
        // Here tv_next opens the picker and topbar_righttext confirms, after which the form's
        // descPicList holds the one description picture.
        desc.findViewById(R.id.tv_next).performClick();
        pickPictures(desc, picture("detail"));
        desc.findViewById(R.id.topbar_righttext).performClick();
        waitFor("description uploaded", () -> form.descPicList.size() == 1);

        // Submitting starts ShareShopActivity with the product name as title, which shows the
        // product was saved.
        form.findViewById(R.id.tv_next).performClick();
        Intent share = started(ShareShopActivity.class);
        assertEquals("明前狮峰龙井", share.getStringExtra("title"));

        // A freshly opened ShopManageActivity loads the lists again, and the new product is looked
        // for in tab 0, the on-sale list.
        ShopManageActivity list = open(ShopManageActivity.class, new Intent());
        final RecyclerView onSale = findList(list, 0);
        waitFor("the product in the on-sale list", () -> rowOf(onSale, "明前狮峰龙井") >= 0);
        assertEquals("明前狮峰龙井", ((android.widget.TextView) row(onSale, rowOf(onSale, "明前狮峰龙井"))
                .findViewById(R.id.tvTitle)).getText().toString());

        // buyers see it with its four specs
        org.json.JSONObject detail = (org.json.JSONObject) StandInCalls.call("getproduct", "id", StandInCalls.productId("明前狮峰龙井"));
        assertEquals(4, detail.getJSONObject("data").getJSONArray("PRODUCT_HASH").length());
        assertEquals(2, detail.getJSONObject("data").getJSONArray("product_spec_list").length());
    }

    @Test
    public void aPriceOfOnlyADecimalPointIsRefused() throws Exception {
        ShopManageActivity manage = open(ShopManageActivity.class, new Intent());
        manage.findViewById(R.id.topbar_righttext).performClick();
        final AddCommodityActivity form = open(AddCommodityActivity.class, started(AddCommodityActivity.class));
        ((EditText) form.findViewById(R.id.edShopName)).setText("价格未填好的红茶");
        ((EditText) form.findViewById(R.id.tvmarketprice)).setText(".");
        ((EditText) form.findViewById(R.id.tvshopprice)).setText("260");
        // A market price of only "." must be refused with a toast, and afterwards the name lookup
        // must find no product.
        form.findViewById(R.id.tv_next).performClick();
        assertEquals("请填写正确的价格", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("", StandInCalls.productId("价格未填好的红茶"));
    }

    @Test
    public void productIsTakenDownThenDeletedButNotDeletedWhileOnSale() throws Exception {
        // Seeds an on-sale product directly, and deleting it while on sale is refused with 请先下架商品.
        StandInCalls.call("addstoreproduct", "shopid", "1", "productname", "待下架的白茶", "shopprice", "50",
                "marketprice", "60", "storage", "5", "columnid", "11", "pic", "[{\"base64str\":\"image/t/1.png\"}]");
        assertEquals("请先下架商品", StandInCalls.fail("delpro", "shopid", "1", "prdid", StandInCalls.productId("待下架的白茶")));

        ShopManageActivity manage = open(ShopManageActivity.class, new Intent());
        final RecyclerView onSale = findList(manage, 0);
        waitFor("on-sale list", () -> rowOf(onSale, "待下架的白茶") >= 0);
        // tv_4 takes the product down. The poll then requires it in tab 1 and gone from tab 0 at
        // the same time.
        clickRow(onSale, rowOf(onSale, "待下架的白茶"), R.id.tv_4); // 下架
        final RecyclerView down = findList(manage, 1);
        waitFor("in the taken-down list", () -> rowOf(down, "待下架的白茶") >= 0 && rowOf(onSale, "待下架的白茶") < 0);

        // In the taken-down list the view with id share carries the delete action; after it, the
        // name lookup finds nothing.
        clickRow(down, rowOf(down, "待下架的白茶"), R.id.share); // 删除
        waitFor("deleted", () -> rowOf(down, "待下架的白茶") < 0);
        assertEquals("", StandInCalls.productId("待下架的白茶"));
    }

    @Test
    public void sellerEditsProductPriceFromTheList() throws Exception {
        // Seeds a product with one spec group and one spec value, so the spec's price can be
        // checked after the edit.
        StandInCalls.call("addstoreproduct", "shopid", "1", "productname", "待改价的红茶", "shopprice", "80",
                "marketprice", "100", "storage", "9", "columnid", "21", "pic", "[{\"base64str\":\"image/t/2.png\"}]",
                "content_pic", "[{\"base64str\":\"image/t/3.png\"}]", "spec", "[{\"spec_id\":\"1\",\"spec_name\":\"重量\"}]",
                "spec_values", "[{\"price\":\"80\",\"marketprice\":\"100\",\"spec_values\":\"250g\",\"spec_props\":\"11\",\"storage\":\"9\"}]",
                "spec_desc", "[{\"spec_id\":1,\"spec_value_id\":11,\"spec_value\":\"250g\",\"spec_private_value_id\":\"11\"}]");
        ShopManageActivity manage = open(ShopManageActivity.class, new Intent());
        final RecyclerView onSale = findList(manage, 0);
        waitFor("on-sale list", () -> rowOf(onSale, "待改价的红茶") >= 0);
        clickRow(onSale, rowOf(onSale, "待改价的红茶"), R.id.tvcompile);

        // The price is overwritten only once the loaded name is shown in the edit form.
        final CompileBabyActivity edit = open(CompileBabyActivity.class, started(CompileBabyActivity.class));
        waitFor("the product loaded", () -> "待改价的红茶".equals(((EditText) edit.findViewById(R.id.edShopName)).getText().toString()));
        ((EditText) edit.findViewById(R.id.tvshopprice)).setText("75");
        edit.findViewById(R.id.tv_next).performClick();
        started(ShareShopActivity.class);

        // memberprice follows the new shop price 75, marketprice keeps 100, and the single spec's
        // price also becomes 75.
        org.json.JSONObject info = (org.json.JSONObject) StandInCalls.call("getstoreproductinfo", "id", StandInCalls.productId("待改价的红茶"));
        assertEquals(75.0, info.getJSONObject("info").getDouble("memberprice"), 0.001);
        assertEquals(100.0, info.getJSONObject("info").getDouble("marketprice"), 0.001);
        assertEquals(75.0, info.getJSONArray("spec_values").getJSONObject(0).getDouble("price"), 0.001); // what a buyer pays
    }

    @Test
    public void theProductVideoStillPlaysInThePreviewAfterTheScreenTurns() {
        // A video (media type 1) followed by a photo, passed as the pictureList extra.
        com.cn.nordenor.bean.PiclistBean video = new com.cn.nordenor.bean.PiclistBean();
        video.setMediaType(1);
        video.setVideoUrl("seed/v1.mp4");
        video.setThumb_url("seed/p101.png");
        video.setImg_url("seed/p101.png");
        com.cn.nordenor.bean.PiclistBean photo = new com.cn.nordenor.bean.PiclistBean();
        photo.setImg_url("https://img-cdn.example/seed/p101.png");
        ArrayList<com.cn.nordenor.bean.PiclistBean> media = new ArrayList<>();
        media.add(video);
        media.add(photo);
        // the form's media pager opens the preview with its list
        ActivityController<CheckPhotoActivity> preview = Robolectric.buildActivity(CheckPhotoActivity.class,
                CheckPhotoActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication()).putExtra("pictureList", media)).setup().visible();
        assertTrue("the preview shows no video", showsVideo(preview.get()));
        // recreate rebuilds the activity the way a screen turn does, and a video player must still
        // be visible in one of the new fragments.
        preview.recreate();
        assertTrue("after the turn the preview shows no video", showsVideo(preview.get()));
    }

    /**
     * Lets pending work run through settle(200), then looks through the pager's fragments for a
     * visible video_player, skipping fragments without a view.
     */
    private static boolean showsVideo(CheckPhotoActivity preview) {
        settle(200);
        for (android.support.v4.app.Fragment x : preview.getSupportFragmentManager().getFragments()) {
            if (x.getView() != null && x.getView().findViewById(R.id.video_player).getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }

    /** The list of the product tab at index (the fragments are kept in the pager). */
    static RecyclerView findList(ShopManageActivity manage, int index) {
        // Tabs carry args_page one higher than index, so tab 0 is args_page 1. A missing key reads
        // as 0 and never matches.
        for (android.support.v4.app.Fragment x : manage.getSupportFragmentManager().getFragments()) {
            if (x.getArguments() != null && x.getArguments().getInt("args_page") == index + 1 && x.getView() != null) {
                return x.getView().findViewById(R.id.mRecyclerView);
            }
        }
        // A tab whose view is not created yet also ends here.
        throw new AssertionError("no list for tab " + index);
    }

    /**
     * Finds a row by exact product name and returns -1 when none, so the waits can check both
     * appearing and vanishing.
     */
    static int rowOf(RecyclerView list, String title) {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> a = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (title.equals(((com.cn.nordenor.bean.ShopManageDataBean.ListBean) a.getData().get(i)).getProductname())) return i;
        }
        return -1;
    }
}
