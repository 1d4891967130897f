package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.field;
import static com.cn.nordenor.activity.AppDriver.open;
import static com.cn.nordenor.activity.AppDriver.picture;
import static com.cn.nordenor.activity.AppDriver.row;
import static com.cn.nordenor.activity.AppDriver.started;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.activity.editnews.ArticleListActivity;
import com.cn.nordenor.activity.editnews.ArtileClassifyActivity;
import com.cn.nordenor.activity.editnews.EditArticleContentActivity;
import com.cn.nordenor.activity.editnews.ReleaseArticleActivity;
import com.cn.nordenor.bean.ArticleListBean;
import com.cn.nordenor.bean.ShopBannerListBean;
import com.cn.nordenor.fragment.shopfragment.ShopHomeRecommendFragment;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.nordenor.chashangcheng.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The seller's shop content (shop 801 of seed.json): an article in a column, a storefront banner,
 * editing a shipping template, and the return address sent with an accepted return.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerContentTest {

    /**
     * Runs before every test, so each one starts signed in as the seller of shop 801 with no toast
     * carried over.
     */
    @Before
    public void signInAsShop801() throws Exception {
        // the user agreed to the privacy terms on the splash screen, which sets up the uploads
        com.cn.nordenor.utils.UserPrefs.setAgreeProtocol(true);
        com.cn.nordenor.application.MyApplication.getInstance().initAfterPrivacyAgreed();
        // a fresh start of the app: no toast kept from an earlier test's application
        com.cn.nordenor.utils.ContextToast.toast = null;
        // Several tests later switch to the buyer account with the same call and then back to this
        // seller.
        StandInCalls.signIn("13880000801", "123456");
    }

    /** Answers the screen the caller opened for a result with what that screen set. */
    static void answer(Activity caller, ShadowActivity.IntentForResult asked, Activity answered) {
        // Delivers the answered screen's result code and intent to the caller, matched by the
        // request's intent; call it only after the answered screen has set its result, which the
        // tests ensure by waiting for it to finish.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    /** Answers the picture picker (compression on) the screen opened with the file. */
    static void pickCompressed(Activity screen, File file) {
        // Consumes the request the screen queued when the picker was opened, so this must follow
        // the tap that opened it and nothing else started since.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        LocalMedia m = new LocalMedia();
        m.setPath(file.getAbsolutePath());
        // Path and compress path point at the same file and the item is marked compressed, so the
        // screen gets this file whichever path it reads.
        m.setCompressPath(file.getAbsolutePath());
        m.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // RESULT_OK with a one-item selection list, as the picker would return for one picture.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    static String toast() {
        // Only the latest toast is read, so each check right after a click sees that click's
        // message.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sellerWritesAnArticleInAColumnAndFindsItInTheList() throws Exception {
        final ArticleListActivity list = open(ArticleListActivity.class, ArticleListActivity.newIntent(RuntimeEnvironment.getApplication()));
        list.findViewById(R.id.topbar_righttext).performClick();
        // The release request is kept so the list can be answered with the release screen's result
        // at the end of the test.
        ShadowActivity.IntentForResult releaseAsked = shadowOf(list).getNextStartedActivityForResult();
        final ReleaseArticleActivity release = open(ReleaseArticleActivity.class, releaseAsked.intent);

        // Releasing with nothing filled in is refused first for the cover.
        release.findViewById(R.id.tv_release).performClick();
        assertEquals("请选择文章封面", toast());
        release.findViewById(R.id.ly_add_file).performClick();
        AppDriver.pickPictures(release, picture("cover"));
        // picList holding one entry shows the cover finished uploading; the form checks that
        // follow need it in place.
        waitFor("cover uploaded", () -> ((List<?>) field(release, "picList")).size() == 1);
        ((EditText) release.findViewById(R.id.edit_title)).setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六");
        // The title is 36 characters (three runs of ten plus six), so the counter reads 36 against
        // the limit of 35.
        assertEquals("36/35", ((TextView) release.findViewById(R.id.tv_text_num)).getText().toString());
        release.findViewById(R.id.tv_release).performClick();
        // The overlong title is refused on release even though the field accepted it.
        assertEquals("商品标题最多填写35个汉字(70个字符)", toast());
        ((EditText) release.findViewById(R.id.edit_title)).setText("明前龙井开采了");
        release.findViewById(R.id.tv_release).performClick();
        assertEquals("请选择文章分类", toast());

        release.findViewById(R.id.ly_classify).performClick();
        ShadowActivity.IntentForResult columnAsked = shadowOf(release).getNextStartedActivityForResult();
        ArtileClassifyActivity columns = open(ArtileClassifyActivity.class, columnAsked.intent);
        final RecyclerView columnList = columns.findViewById(R.id.rv_list);
        // Three columns must have loaded before a row can be clicked; row 1 is the second of them.
        waitFor("the columns", () -> columnList.getAdapter().getItemCount() == 3);
        row(columnList, 1).performClick();
        // Feeding the picker's result back is what writes the column name onto the release screen.
        answer(release, columnAsked, columns);
        assertEquals("店铺动态", ((TextView) release.findViewById(R.id.columnName)).getText().toString());
        release.findViewById(R.id.tv_release).performClick();
        assertEquals("请编辑文章内容", toast());

        release.findViewById(R.id.ly_content).performClick();
        ShadowActivity.IntentForResult contentAsked = shadowOf(release).getNextStartedActivityForResult();
        EditArticleContentActivity content = open(EditArticleContentActivity.class, contentAsked.intent);
        RecyclerView blocks = content.findViewById(R.id.rv_list);
        ((EditText) row(blocks, 0).findViewById(R.id.edit_content)).setText("今年头采已到店，欢迎品鉴。");
        content.findViewById(R.id.topbar_righttext).performClick();
        answer(release, contentAsked, content);
        // The status line switching to edited shows the content came back through the result.
        assertEquals("已编辑", ((TextView) release.findViewById(R.id.tv_content_status)).getText().toString());

        release.findViewById(R.id.tv_release).performClick();
        // The release screen finishing shows the publish call returned.
        waitFor("published", release::isFinishing);
        // The list only learns of the new article through this result.
        answer(list, releaseAsked, release);
        final RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor("the article listed", () -> articleTitles(rows).contains("明前龙井开采了"));
        // The first data item is checked, so the new article is expected at the top of the list's
        // data.
        ArticleListBean.ListBean shown = (ArticleListBean.ListBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
        assertEquals("店铺动态", shown.getColumnName());
        assertTrue(shown.getElementContent().contains("今年头采已到店"));
    }

    @Test
    public void sellerRetitlesAnArticleKeepingItsColumnAndContent() throws Exception {
        final ArticleListActivity list = open(ArticleListActivity.class, ArticleListActivity.newIntent(RuntimeEnvironment.getApplication()));
        final RecyclerView rows = list.findViewById(R.id.rv_list);
        // Relies on the seeded article 茶舍开张, which this test renames; contains compares whole
        // titles.
        waitFor("the article listed", () -> articleTitles(rows).contains("茶舍开张"));
        int header = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getHeaderLayoutCount();
        // clickRow takes an adapter position, so the header count is added to the data index: with
        // one header and the article at data index 0, position 1 is clicked.
        AppDriver.clickRow(rows, articleTitles(rows).indexOf("茶舍开张") + header, R.id.btn_edit);
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        final ReleaseArticleActivity edit = open(ReleaseArticleActivity.class, asked.intent);

        EditText title = edit.findViewById(R.id.edit_title);
        // The edit screen must come prefilled from the article: title, column, content status and
        // its one cover picture.
        assertEquals("茶舍开张", title.getText().toString());
        assertEquals("茶知识", ((TextView) edit.findViewById(R.id.columnName)).getText().toString());
        assertEquals("已编辑", ((TextView) edit.findViewById(R.id.tv_content_status)).getText().toString());
        assertEquals(1, ((List<?>) field(edit, "picList")).size());
        title.setText("茶舍开张啦");
        edit.findViewById(R.id.tv_release).performClick();
        waitFor("saved", edit::isFinishing);
        answer(list, asked, edit);

        // Because titles are compared whole, the new title 茶舍开张啦 does not count as the old one, so
        // both parts of the condition are needed to show the rename replaced it.
        waitFor("the new title listed", () -> articleTitles(rows).contains("茶舍开张啦") && !articleTitles(rows).contains("茶舍开张"));
        // Reads the shop's first page of up to 20 articles straight from the service to check what
        // was stored, not just what the list shows.
        JSONArray mine = ((JSONObject) StandInCalls.call("getmyarticlelist", "userid", "801", "shopid", "801", "pageIndex", "1", "pageSize", "20"))
                .getJSONArray("list");
        for (int i = 0; i < mine.length(); i++) {
            // Article 801 is the renamed one; column id 1 and the original content must have
            // survived the edit, which only changed the title.
            if (mine.getJSONObject(i).getInt("InfoId") == 801) {
                assertEquals("茶舍开张啦", mine.getJSONObject(i).getString("InfoTitle"));
                assertEquals(1, mine.getJSONObject(i).getInt("ColumnId"));
                assertTrue(mine.getJSONObject(i).getString("ElementContent").contains("茶舍开张，欢迎光临"));
                return;
            }
        }
        // Reached only when article 801 is not on that first page.
        throw new AssertionError("article 801 gone");
    }

    /**
     * Maps the adapter's data, not its views, to titles in data order, so off-screen rows count
     * and indexes are data indexes without header rows.
     */
    static List<String> articleTitles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) out.add(((ArticleListBean.ListBean) o).getInfoTitle());
        return out;
    }

    @Test
    public void sellerAddsABannerLinkedToAProductAndBuyersSeeIt() throws Exception {
        ShopSettingActivity setting = open(ShopSettingActivity.class, new Intent());
        setting.findViewById(R.id.ly_banner).performClick();
        // started returns the intent the settings screen launched, which opens the banner list as
        // the app would.
        final ShopHomeBannerListActivity list = open(ShopHomeBannerListActivity.class, started(ShopHomeBannerListActivity.class));
        list.findViewById(R.id.topbar_righttext).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        final ShopHomeBannerEditActivity edit = open(ShopHomeBannerEditActivity.class, asked.intent);

        edit.findViewById(R.id.topbar_righttext).performClick();
        // Saving an empty banner is refused first for the product, then below for the picture.
        assertEquals("请选择商品", toast());
        edit.findViewById(R.id.ly_baby).performClick();
        // Picks the shop's product by name through the product picker helper.
        AdPromotionTest.pickProduct(edit, "八零一龙井");
        edit.findViewById(R.id.topbar_righttext).performClick();
        assertEquals("请上传图片", toast());
        edit.findViewById(R.id.iv_add_img).performClick();
        pickCompressed(edit, picture("banner"));
        // appPicUrl being set shows the picked picture was uploaded; saving before that would be
        // refused again.
        waitFor("banner picture uploaded", () -> field(edit, "appPicUrl") != null);
        edit.findViewById(R.id.topbar_righttext).performClick();
        waitFor("banner saved", edit::isFinishing);
        answer(list, asked, edit);

        final RecyclerView rows = list.findViewById(R.id.rv_list);
        // Exactly one banner must be listed, so an earlier banner left in the shop would fail this
        // test.
        waitFor("the banner listed", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        ShopBannerListBean banner = (ShopBannerListBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
        assertEquals("八零一龙井", banner.getTitle());
        // The banner's title is the product's name and its app link holds 801.
        assertEquals("801", banner.getAppurl());

        // the buyer's view of the shop shows it at the top of the recommend tab
        StandInCalls.signIn("13880000802", "123456");
        // The buyer opens the shop by its shop number to see the storefront.
        final ShopHomeActivity shop = open(ShopHomeActivity.class, new Intent().putExtra("shopNo", "S0801"));
        waitFor("the shop's banner", () -> {
            // The banner list of the shop's recommend tab may still be null while it loads, hence
            // the null check.
            List<?> shown = (List<?>) field(recommendTab(shop), "banners");
            return shown != null && shown.size() == 1;
        });
        assertTrue(shop.findViewById(R.id.top_banner).isShown());

        // the seller opens it from the list and deletes it
        StandInCalls.signIn("13880000801", "123456");
        // A fresh banner list opened as the seller, not the one from before the switch.
        final ShopHomeBannerListActivity again = open(ShopHomeBannerListActivity.class, ShopHomeBannerListActivity.newIntent(RuntimeEnvironment.getApplication()));
        final RecyclerView listed = again.findViewById(R.id.rv_list);
        waitFor("the banner listed", () -> ((BaseQuickAdapter<?, ?>) listed.getAdapter()).getData().size() == 1);
        // Tapping the banner row opens it for editing for a result.
        row(listed, 0).performClick();
        ShadowActivity.IntentForResult editAsked = shadowOf(again).getNextStartedActivityForResult();
        final ShopHomeBannerEditActivity change = open(ShopHomeBannerEditActivity.class, editAsked.intent);
        // The edit screen must show the linked product before the delete.
        assertEquals("八零一龙井", ((TextView) change.findViewById(R.id.tv_baby)).getText().toString());
        change.findViewById(R.id.btn_delete).performClick();
        waitFor("banner deleted", change::isFinishing);
        answer(again, editAsked, change);
        waitFor("no banner left", () -> ((BaseQuickAdapter<?, ?>) listed.getAdapter()).getData().isEmpty());
        // The service must report no banners left, not just an emptied list on screen.
        assertEquals(0, ((JSONArray) StandInCalls.call("getshopbanner", "shopid", "801")).length());
    }

    /**
     * Returns the first ShopHomeRecommendFragment in the activity's fragment manager and fails the
     * test when there is none.
     */
    static ShopHomeRecommendFragment recommendTab(ShopHomeActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopHomeRecommendFragment) return (ShopHomeRecommendFragment) f;
        }
        throw new AssertionError("no recommend tab");
    }

    @Test
    public void sellerRenamesATemplateAndChangesItsCharge() throws Exception {
        final TemplateOfFreightActivity templates = open(TemplateOfFreightActivity.class, new Intent());
        final RecyclerView rows = templates.findViewById(R.id.mRecyclerView);
        // The shop starts with exactly one template; row 0 below is that one.
        waitFor("the shop's template", () -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.tvBianji).performClick();
        Intent editIntent = started(NewTemplateActivity.class);
        // The edit screen is started for template 801, read from its id extra; 0 would mean no id
        // was passed.
        assertEquals(801, editIntent.getIntExtra("id", 0));

        final NewTemplateActivity edit = open(NewTemplateActivity.class, editIntent);
        final EditText name = edit.findViewById(R.id.edName);
        // The form loads the template after it opens, so the test waits for the name before
        // reading other fields.
        waitFor("the template loaded", () -> "八零一运费".equals(name.getText().toString()));
        assertEquals("浙江省 杭州市 上城区", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        RecyclerView charges = edit.findViewById(R.id.mRecyclerView);
        assertEquals("浙江省", ((TextView) row(charges, 0).findViewById(R.id.tvName)).getText().toString());

        // a new row without regions is refused
        edit.findViewById(R.id.tvAddAttribute).performClick();
        edit.findViewById(R.id.tvSave).performClick();
        assertEquals("未指定地区", toast());
        row(charges, 1).findViewById(R.id.tvDelete).performClick();

        name.setText("八零一江浙运费");
        ((EditText) row(charges, 0).findViewById(R.id.mEditText)).setText("8");
        edit.findViewById(R.id.tvSave).performClick();
        waitFor("template saved", edit::isFinishing);

        // The service returns the template as a header entry followed by its charge rows: two
        // entries for one row.
        JSONArray saved = (JSONArray) StandInCalls.call("getshopyunfeimubaninfo", "shopid", "801", "id", "801");
        assertEquals(2, saved.length());
        assertEquals("八零一江浙运费", saved.getJSONObject(0).getString("templateName"));
        // The header entry keeps the name while its own charge stays 0.
        assertEquals(0.0, saved.getJSONObject(0).getDouble("firstHeavy"), 0.001); // the header keeps no charge of its rows
        // The charge row keeps its region range and takes the new charge of 8.
        assertEquals("330000", saved.getJSONObject(1).getString("transportRange"));
        assertEquals(8.0, saved.getJSONObject(1).getDouble("firstHeavy"), 0.001);
        // The template list was started without a result, so it is resumed by hand before the
        // renamed template is expected in row 0.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(templates);
        waitFor("the new name listed", () -> "八零一江浙运费".equals(((TextView) row(rows, 0).findViewById(R.id.tvName)).getText().toString()));
    }

    /** Opens the request from the seller's after-sale list (售后处理), as the app does. */
    static SaleDetailsActivity openRequest(final int afid) {
        // Opens the seller's after-sale list and waits for the request with this id.
        SaleActivity list = open(SaleActivity.class, new Intent());
        final RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // SellerServiceTest.rowOf is treated as found when it returns 0 or more; its position is
        // looked up again for the click.
        waitFor("the request listed", () -> SellerServiceTest.rowOf(rows, afid) >= 0);
        row(rows, SellerServiceTest.rowOf(rows, afid)).performClick();
        // The detail screen is opened with the intent the list started for the tapped row.
        return open(SaleDetailsActivity.class, started(SaleDetailsActivity.class));
    }

    @Test
    public void sellerAcceptsAReturnWithANewReturnAddress() throws Exception {
        SaleDetailsActivity detail = openRequest(801);
        // Request 801 is a return; its panel's first item is the accept action.
        waitFor("the return panel", () -> detail.findViewById(R.id.lin_4_item_1).isShown());
        detail.findViewById(R.id.lin_4_item_1).performClick();
        final SaleTuiHuoActivity agree = open(SaleTuiHuoActivity.class, started(SaleTuiHuoActivity.class));
        // The return-address prompt showing means no address has been chosen yet.
        waitFor("no return address yet", () -> agree.findViewById(R.id.tv_return_address).isShown());

        agree.findViewById(R.id.ly_choose_address).performClick();
        // The address picker is started for a result, then its add button starts the new-address
        // form for another result.
        ShadowActivity.IntentForResult pickAsked = shadowOf(agree).getNextStartedActivityForResult();
        final AddsaleRessActivity addresses = open(AddsaleRessActivity.class, pickAsked.intent);
        addresses.findViewById(R.id.ll_idd_ress).performClick();
        ShadowActivity.IntentForResult addAsked = shadowOf(addresses).getNextStartedActivityForResult();
        final NewSaleAddressActivity add = open(NewSaleAddressActivity.class, addAsked.intent);
        ((EditText) add.findViewById(R.id.ed_titile)).setText("茶舍仓库");
        ((EditText) add.findViewById(R.id.ed_shouhuoren)).setText("周八");
        ((EditText) add.findViewById(R.id.ed_phone)).setText("1388000080");
        ((EditText) add.findViewById(R.id.ed_dizhi)).setText("茶舍路801号");
        add.findViewById(R.id.ll_idd_ress).performClick();
        // A ten-digit phone number is refused, then an eleven-digit one is accepted.
        assertEquals("请输入正确手机号码", toast());
        ((EditText) add.findViewById(R.id.ed_phone)).setText("13880000801");
        add.findViewById(R.id.ll_idd_ress).performClick();
        // With a valid phone the next refusal is for the unchosen region.
        assertEquals("请选择收件地址", toast());
        add.findViewById(R.id.lin_diqu).performClick();
        RecyclerView regions = add.findViewById(R.id.rv_picker);
        // Picks row 0 at each of the three levels, province, city and district, which gives the
        // text checked after confirming.
        for (int level = 0; level < 3; level++) {
            row(regions, 0).performClick();
        }
        add.findViewById(R.id.tv_picker_sure).performClick();
        assertEquals("浙江省 杭州市 上城区", ((TextView) add.findViewById(R.id.mTvAddress)).getText().toString());
        add.findViewById(R.id.ll_idd_ress).performClick();
        waitFor("address saved", add::isFinishing);
        // The address list learns of the new address only through this result.
        answer(addresses, addAsked, add);

        final RecyclerView rows = addresses.findViewById(R.id.mRecyclerView);
        waitFor("the address listed", () -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).findViewById(R.id.lin_item).performClick();
        // Choosing the single listed address answers the agree screen, which then shows its
        // contact.
        answer(agree, pickAsked, addresses);
        assertEquals("周八", ((TextView) agree.findViewById(R.id.tvName)).getText().toString());

        agree.findViewById(R.id.next).performClick();
        // Agreeing finishes the screen once the service call returned.
        waitFor("return agreed", agree::isFinishing);
        // Signed in as the buyer, the request must show status 1 and a step asking for the goods
        // to be sent back.
        StandInCalls.signIn("13880000802", "123456");
        JSONObject seen = (JSONObject) StandInCalls.call("getaforderdetail", "userid", "802", "afid", "801");
        assertEquals(1, seen.getInt("newstatus"));
        assertEquals("请将商品寄回商家", seen.getString("stepcontent"));
        JSONArray log = (JSONArray) StandInCalls.call("getaforderlog", "userid", "802", "afid", "801");
        // The log must carry the street of the new address; the log text doubles as the failure
        // message.
        assertTrue(log.toString(), log.toString().contains("茶舍路801号"));
    }

    @Test
    public void sellerRefusesAnExchangeOnlyWithAReason() throws Exception {
        SaleDetailsActivity detail = openRequest(802);
        // Request 802 is an exchange; its panel offers the refusal.
        waitFor("the exchange panel", () -> detail.findViewById(R.id.rel_jujue_huanhuo).isShown());
        detail.findViewById(R.id.rel_jujue_huanhuo).performClick();
        Intent refuseIntent = started(SaleReturnActivity.class);
        // The refusal screen is started with type 2.
        assertEquals(2, refuseIntent.getIntExtra("type", 0));
        final SaleReturnActivity refuse = open(SaleReturnActivity.class, refuseIntent);

        refuse.findViewById(R.id.tv_next).performClick();
        // Submitting without a reason is refused.
        assertEquals("请选择理由", toast());
        refuse.findViewById(R.id.lin_jujue).performClick();
        // Item 5 of the reason dialog is the one whose text is checked on the next line.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(5);
        assertEquals("恶意申请", ((TextView) refuse.findViewById(R.id.tv_liyou)).getText().toString());
        ((EditText) refuse.findViewById(R.id.tv_context)).setText("商品已使用");
        refuse.findViewById(R.id.tv_next).performClick();
        waitFor("refused", refuse::isFinishing);

        StandInCalls.signIn("13880000802", "123456");
        JSONObject seen = (JSONObject) StandInCalls.call("getaforderdetail", "userid", "802", "afid", "802");
        // The buyer sees status 4 and the refused title once the seller refused.
        assertEquals(4, seen.getInt("newstatus"));
        assertEquals("商家已拒绝", seen.getString("steptitle"));
    }
}
