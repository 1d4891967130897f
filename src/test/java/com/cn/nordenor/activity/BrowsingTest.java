/*
 * Robolectric tests of the buyer browsing: search, product pages, categories, the hot list,
 * similar products and a shop page, each opened with the Intent the screen before it starts. The
 * class also holds helpers that other test classes call. open builds a screen through setup and
 * visible, intent makes an explicit Intent, and listed finds a text on a screen or in any of its
 * RecyclerViews after laying each one out tall. row, homeCard and find walk view trees to the view
 * that shows a text. Each test starts signed out with the queue of started screens emptied, and
 * tests that change data check the result through StandInCalls.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer browsing the seeded shop: searching, opening a product, a category and a shop, the
 * way the screens before them start them.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    @Before
    public void signedOut() {
        UserPrefs.setUserId("");
        // nextStarted is called until it returns null. Otherwise a later waitForStart could hand
        // back the Intent of a screen that an earlier test started.
        while (AppDriver.nextStarted() != null) {
            // drop screens started by earlier tests
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, post-create and resume. visible then
        // attaches its window, so views count as shown and can be clicked and laid out.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Whether a list on the screen holds the text, laying each list out with room for all its rows. */
    static boolean listed(Activity activity, String text) {
        // Text already among the shown views answers at once, and only when it is not there are
        // the lists laid out.
        if (AppDriver.shows(activity, text)) {
            return true;
        }
        for (RecyclerView list : lists(activity.getWindow().getDecorView(), new ArrayList<RecyclerView>())) {
            // Lists with no adapter, or not visible, are skipped, so the rows of a hidden tab
            // never count.
            if (list.getAdapter() == null || list.getVisibility() != View.VISIBLE) {
                continue;
            }
            // A list not yet laid out is 0 wide, so at least 720 pixels are used. The height, at
            // most 100000, lets the list bind rows for nearly all its items instead of only those
            // fitting the screen. For example, a list 0 wide with rows 200 tall and 30 items is
            // laid out 720 wide and 6000 tall.
            int width = Math.max(list.getWidth(), 720);
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
            // Keeps the list's left and top and applies the measured size, so the rows bound by
            // this layout are in the tree that shows() then searches.
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
            if (AppDriver.shows(list, text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity activity, String text) {
        row(activity, text).performClick();
    }

    /** The list row that shows the text. */
    static View row(Activity activity, String text) {
        // listed first lays the lists out, so the row's views exist before find walks the window.
        // A text not listed fails with the text in the message.
        if (!listed(activity, text)) {
            throw new AssertionError("no row shows " + text);
        }
        // find returns the first TextView, depth-first, whose whole text equals the given one, so
        // an identical text earlier in the tree is the one used.
        View v = find(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to the view whose parent is a RecyclerView, which is the whole
        // row, so a click or a child lookup acts on the row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The home feed's card (not another home list's) that shows the text, once the feed has it. */
    static View homeCard(Activity main, String text) {
        // A one-element array, so the lambda passed to waitFor can store the card it finds.
        View[] card = new View[1];
        AppDriver.waitFor("a home card showing " + text, () -> {
            for (RecyclerView list : lists(main.getWindow().getDecorView(), new ArrayList<RecyclerView>())) {
                // Only lists whose adapter is HomeMultiItemAdapter count, so the same name in
                // another home list is ignored. listed runs first so the lists are laid out before
                // find searches them.
                if (list.getAdapter() instanceof com.cn.nordenor.adapter.HomeMultiItemAdapter && listed(main, text) && find(list, text) != null) {
                    View v = find(list, text);
                    // Climbs to the feed list's direct child, the card itself.
                    while (v.getParent() != list) {
                        v = (View) v.getParent();
                    }
                    card[0] = v;
                }
            }
            // The wait ends once a card is stored. If several feed lists hold the text, the last
            // one checked in the pass supplies the card.
            return card[0] != null;
        });
        return card[0];
    }

    /**
     * Depth-first search for a TextView whose text equals the given one exactly. A partial match
     * does not count, and null comes back when no view matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the RecyclerViews of the tree into out, an outer list before any nested inside it,
     * and returns out itself so the caller can loop over the call.
     */
    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    static Intent intent(Class<?> screen) {
        // An explicit Intent for the screen in the test application; tests add the extras the
        // screen reads.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void searchListsTheMatchingProductsOnly() {
        SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
        ((EditText) search.findViewById(R.id.etSearch)).setText("龙井");
        // Typing 龙井 and clicking sousuo must start the result screen, which lists both 龙井 products
        // and not the cup.
        search.findViewById(R.id.sousuo).performClick();
        Activity results = open(SearchResultMyActivity.class, AppDriver.waitForStart(SearchResultMyActivity.class));
        AppDriver.waitFor("search results", () -> AppDriver.shows(results, "明前龙井 250g"));
        assertTrue(listed(results, "雨前龙井 500g"));
        assertFalse(listed(results, "青瓷品茗杯"));
        row(results, "明前龙井 250g").findViewById(R.id.ll).performClick();
        // The first result row's ll view must start the product page with id 101. The default of 0
        // would mean the id extra was missing.
        assertEquals(101, AppDriver.waitForStart(ProductdetailsActivity.class).getIntExtra("id", 0));
    }

    /** The text shown right after the given one (a product's price follows its name). */
    static String after(Activity activity, String text) {
        // AppDriver.texts yields the screen's texts in order. indexOf takes the first occurrence,
        // so the text after the first copy of a repeated name is the one read.
        List<String> texts = AppDriver.texts(activity.getWindow().getDecorView());
        int i = texts.indexOf(text);
        // Gives an empty string when the text is missing or is the last one, so a wait that
        // compares the result with a price keeps polling instead of failing.
        return i < 0 || i + 1 >= texts.size() ? "" : texts.get(i + 1);
    }

    @Test
    public void productShowsItsPriceAfterTheShopCouponAndItsSpecs() {
        Activity product = open(ProductdetailsActivity.class, intent(ProductdetailsActivity.class).putExtra("id", 101));
        // The text right after the product name must be its price, 168.
        AppDriver.waitFor("product", () -> after(product, "明前龙井 250g").equals("168"));
        // with the shop's coupon of 10 off from 100 (seed.json)
        AppDriver.waitFor("coupon price", () -> AppDriver.shows(product, "券后 ¥158起"));
        assertTrue(BuyingTest.text(product, R.id.tvggnum).contains("2种重量"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "de-rDE")
    public void aPhoneWritingDecimalsWithACommaShowsTheProductsPrice() {
        Activity product = open(ProductdetailsActivity.class, intent(ProductdetailsActivity.class).putExtra("id", 101));
        // Under a German locale, only the start 168 is required, because the decimals may be
        // written with a comma after it.
        AppDriver.waitFor("product and its price", () -> after(product, "明前龙井 250g").startsWith("168"));
    }

    @Test
    public void aBuyerFollowsTheShopFromTheProductPage() throws Exception {
        new AccountTest().clearClickGuard();
        // A new account follows no shop, so exactly one favorite_shop entry for this uid after the
        // tap shows the follow was recorded.
        String uid = PersonalCentreTest.signedInNewAccount("13922221001");
        Activity product = open(ProductdetailsActivity.class, intent(ProductdetailsActivity.class).putExtra("id", 101));
        AppDriver.waitFor("shop", () -> AppDriver.shows(product, "茶香小铺"));
        product.findViewById(R.id.lin_shop_shouchang).performClick();
        AppDriver.waitFor("followed", () -> ((JSONArray) StandInCalls.call("favorite_shop", "userid", uid)).length() == 1);
    }

    @Test
    public void aGroupBuyProductIsCollectedFromItsPage() throws Exception {
        new AccountTest().clearClickGuard();
        String uid = PersonalCentreTest.signedInNewAccount("13922221003");
        Activity product = open(ProductdetailsActivity.class, intent(ProductdetailsActivity.class).putExtra("id", 202));
        // Product 202 is opened, and its page must offer 发起拼团 before 收藏 is checked.
        AppDriver.waitFor("group buy", () -> AppDriver.shows(product, "发起拼团"));
        // the group-buy page hides the price row and the buy bar; its 收藏 is shown all the same
        assertTrue(product.findViewById(R.id.ly_collection).isShown());
        product.findViewById(R.id.ly_collection).performClick();
        // favorite_list answers an object whose list array must hold one entry, the product just
        // collected by this new account.
        AppDriver.waitFor("collected", () -> ((JSONObject) StandInCalls.call("favorite_list", "userid", uid)).getJSONArray("list").length() == 1);
    }

    @Test
    public void aBuyerTakesTheShopCouponFromTheProductPage() throws Exception {
        new AccountTest().clearClickGuard();
        String uid = PersonalCentreTest.signedInNewAccount("13922221002");
        Activity product = open(ProductdetailsActivity.class, intent(ProductdetailsActivity.class).putExtra("id", 101));
        AppDriver.waitFor("coupon", () -> AppDriver.shows(product, "满100减10"));
        // The coupon entry opens a popup listing the shop's coupons, and lin_linqu on its first
        // row takes that coupon.
        product.findViewById(R.id.lin_youhuiquan).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.clickRow(popup.findViewById(R.id.mRecyclerView), 0, R.id.lin_linqu);
        // The first coupon that getcouponsfromshop returns for this user and shop 1 must reach a
        // use_count of 1.
        AppDriver.waitFor("coupon taken", () -> ((JSONArray) StandInCalls.call("getcouponsfromshop", "userid", uid, "shopid", "1"))
                .getJSONObject(0).getInt("use_count") == 1);
    }

    @Test
    public void aProductIsSharedToWeChat() {
        Activity product = open(ProductdetailsActivity.class, intent(ProductdetailsActivity.class).putExtra("id", 101));
        AppDriver.waitFor("product", () -> after(product, "明前龙井 250g").equals("168"));
        product.findViewById(R.id.iv_share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Gives the share data request time to answer before the sheet is used.
        AppDriver.settle(500);
        // the share data came for the product: 微信好友 sends its link and the sheet closes
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.lin_wx).performClick();
        // The sheet must close on the tap, and the latest toast must not be the failure text 分享失败.
        assertFalse(share.isShowing());
        assertFalse("分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The product's views as the stand-in counts them. */
    static long hits(String id) throws Exception {
        // GetProduct answers an object whose info holds the hits count, read as a long.
        return ((org.json.JSONObject) StandInCalls.call("GetProduct", "id", id)).getJSONObject("info").getLong("hits");
    }

    @Test
    public void aProductPageViewCountsOnce() throws Exception {
        // a product of the test's own
        String id = SellerEditScreensTest.shopProduct("浏览计数的红茶");
        // The count is read before the page opens, so the test does not depend on how many views
        // the product already has.
        long before = hits(id);
        Activity product = open(ProductdetailsActivity.class, intent(ProductdetailsActivity.class).putExtra("id", Integer.parseInt(id)));
        AppDriver.waitFor("product", () -> AppDriver.shows(product, "浏览计数的红茶"));
        // Once the count rises by one, the test settles 300 ms and checks again, so a second view
        // counted late also fails. For example, a count of 4 before must read 5 and stay at 5, not
        // reach 6.
        AppDriver.waitFor("one view more", () -> hits(id) == before + 1);
        AppDriver.settle(300);
        assertTrue(hits(id) == before + 1);
    }

    @Test
    public void aProductBelowTheCouponThresholdKeepsItsPrice() {
        Activity product = open(ProductdetailsActivity.class, intent(ProductdetailsActivity.class).putExtra("id", 102));
        // Product 102 costs 98, below the coupon's threshold of 100, so no 券后 price may appear.
        // The settle gives the coupon data time to arrive before its absence is checked.
        AppDriver.waitFor("product", () -> after(product, "雨前龙井 500g").equals("98"));
        AppDriver.settle(500);
        assertFalse(AppDriver.shows(product, "券后"));
    }

    @Test
    public void categoryListsItsProductsOnly() {
        // ClassifyListActivity reads a JSON array of categories, the position in it, the category
        // id and its title. Here the array holds one category, 龙井, with id 11.
        Intent intent = intent(ClassifyListActivity.class).putExtra("data", "[{\"ColTitle\":\"龙井\",\"ColId\":11}]")
                .putExtra("position", 0).putExtra("cid", 11).putExtra("colTitle", "龙井");
        Activity list = open(ClassifyListActivity.class, intent);
        AppDriver.waitFor("category products", () -> listed(list, "明前龙井 250g") && listed(list, "雨前龙井 500g"));
        // A product outside category 11 must not be listed.
        assertFalse(listed(list, "祁门红茶 特级"));
    }

    @Test
    public void theCategoryListsFirstToggleTurnsItsGridIntoAList() {
        Intent intent = intent(ClassifyListActivity.class).putExtra("data", "[{\"ColTitle\":\"龙井\",\"ColId\":11}]")
                .putExtra("position", 0).putExtra("cid", 11).putExtra("colTitle", "龙井");
        Activity list = open(ClassifyListActivity.class, intent);
        AppDriver.waitFor("category products", () -> listed(list, "明前龙井 250g"));
        View toggle = list.findViewById(R.id.iv_header_img);
        (toggle.isShown() ? toggle : list.findViewById(R.id.iv_header_img_2)).performClick();
        AppDriver.waitFor("a list", () -> ((RecyclerView) list.findViewById(R.id.id_recyclerview)).getLayoutManager()
                instanceof android.support.v7.widget.LinearLayoutManager);
        // After the tap, the first toggle must be the one shown.
        assertTrue(toggle.isShown());
    }

    @Test
    public void theFilterNarrowsACategoryToProductsOfferingTheSpec() {
        Intent intent = intent(ClassifyListActivity.class).putExtra("data", "[{\"ColTitle\":\"龙井\",\"ColId\":11}]")
                .putExtra("position", 0).putExtra("cid", 11).putExtra("colTitle", "龙井");
        Activity list = open(ClassifyListActivity.class, intent);
        AppDriver.waitFor("category products", () -> listed(list, "雨前龙井 500g"));
        list.findViewById(R.id.lin_saixuan).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The filter's options load after the popup opens, so the test waits for 500g before
        // choosing it.
        AppDriver.waitFor("filter options", () -> AppDriver.shows(filter, "500g"));
        find(filter, "500g").performClick();
        filter.findViewById(R.id.pop_tv_2).performClick();
        // After 500g is chosen and pop_tv_2 is tapped, 雨前龙井 500g must leave the list while 明前龙井
        // 250g stays.
        AppDriver.waitFor("filtered", () -> !listed(list, "雨前龙井 500g"));
        assertTrue(listed(list, "明前龙井 250g"));
    }

    @Test
    public void theCategoryMenuLeadsToACategorysProducts() {
        Activity classify = ChannelsTest.follow("YG://FenLei", MainClassifyActivity.class);
        // Both 绿茶 and 龙井 must be listed before tapRow picks the row that shows 龙井.
        AppDriver.waitFor("categories", () -> listed(classify, "绿茶") && listed(classify, "龙井"));
        tapRow(classify, "龙井");
        Activity list = open(ClassifyListActivity.class, AppDriver.waitForStart(ClassifyListActivity.class));
        AppDriver.waitFor("category products", () -> listed(list, "明前龙井 250g"));
    }

    @Test
    public void categoryMenuDividesItsTabsButNotBelowTheLast() {
        Activity classify = ChannelsTest.follow("YG://FenLei", MainClassifyActivity.class);
        AppDriver.waitFor("categories", () -> listed(classify, "绿茶") && listed(classify, "茶具"));
        // The view with id view in each tab row is its divider: shown under 绿茶 and gone under 茶具,
        // the last tab.
        assertEquals(View.VISIBLE, row(classify, "绿茶").findViewById(R.id.view).getVisibility());
        assertEquals(View.GONE, row(classify, "茶具").findViewById(R.id.view).getVisibility());
    }

    @Test
    public void hotListRanksTheProductsByViews() {
        SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
        search.findViewById(R.id.ly_hot).performClick();
        Activity hot = open(HotListActivity.class, AppDriver.waitForStart(HotListActivity.class));
        AppDriver.waitFor("hot list", () -> listed(hot, "青瓷品茗杯") && listed(hot, "白瓷盖碗"));
        List<String> texts = AppDriver.texts(hot.getWindow().getDecorView());
        // each row: rank, name, views
        assertTrue(Integer.parseInt(texts.get(texts.indexOf("青瓷品茗杯") + 1)) > Integer.parseInt(texts.get(texts.indexOf("白瓷盖碗") + 1)));
    }

    @Test
    public void similarProductsAreOfTheProductsCategoryWithoutItself() {
        // from the home list's long-press menu
        UserPrefs.setAgreeProtocol(true);
        // The agree-protocol preference is set before the main screen is built.
        Activity main = open(MainActivity.class, MainActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        AppDriver.waitFor("home feed", () -> listed(main, "明前龙井 250g"));
        // homeCard picks the feed's own card, so the long press is not sent to another home list
        // showing the same name. The long press brings up tv_mask_find_same, which starts
        // FindSimilarActivity.
        homeCard(main, "明前龙井 250g").performLongClick();
        main.findViewById(R.id.tv_mask_find_same).performClick();
        Activity similar = open(FindSimilarActivity.class, AppDriver.waitForStart(FindSimilarActivity.class));
        AppDriver.waitFor("similar products", () -> listed(similar, "雨前龙井 500g") && listed(similar, "安吉白茶 100g"));
        // The product the search started from must not appear among its similar products.
        assertFalse(listed(similar, "明前龙井 250g"));
        // its own category (龙井) first, then the rest of 绿茶
        List<String> texts = AppDriver.texts(similar.getWindow().getDecorView());
        // indexOf returns −1 for a missing text, so the >= 0 check stops a missing 七五一白牡丹 from
        // passing the order check.
        assertTrue(texts.indexOf("七五一白牡丹") >= 0 && texts.indexOf("七五一白牡丹") < texts.indexOf("安吉白茶 100g"));
        // a cup: no tea
        Activity cups = open(FindSimilarActivity.class, FindSimilarActivity.newIntent(RuntimeEnvironment.getApplication(), 0, "找相似", "201", "1"));
        AppDriver.waitFor("similar cups", () -> listed(cups, "白瓷盖碗"));
        assertFalse(listed(cups, "明前龙井 250g"));
    }

    @Test
    public void tappingAProductPictureOpensThePreview() {
        Activity product = open(ProductdetailsActivity.class, intent(ProductdetailsActivity.class).putExtra("id", 101));
        AppDriver.waitFor("pictures", () -> !BuyingTest.views(product.getWindow().getDecorView(), R.id.banner_image).isEmpty());
        // The click guard is cleared just before the picture tap, so the tap is not dropped.
        AppDriver.clearClickGuard();
        // BuyingTest.views gathers every view with the banner_image id, and the first one found is
        // clicked.
        BuyingTest.views(product.getWindow().getDecorView(), R.id.banner_image).get(0).performClick();
        Activity preview = open(PicturePreviewActivity.class, AppDriver.waitForStart(PicturePreviewActivity.class));
        // product 101 has two pictures
        AppDriver.waitFor("preview", () -> AppDriver.shows(preview, "1/2"));
    }

    @Test
    public void shopShowsItsHeadAndProducts() {
        // Shop S0002 must show only its own products, and a product of another shop must not
        // appear.
        Activity shop = open(ShopHomeActivity.class, intent(ShopHomeActivity.class).putExtra("shopNo", "S0002"));
        AppDriver.waitFor("shop head", () -> AppDriver.shows(shop, "器物店"));
        AppDriver.waitFor("shop products", () -> listed(shop, "青瓷品茗杯") && listed(shop, "白瓷盖碗"));
        assertFalse(listed(shop, "明前龙井 250g"));
        // the shop's coupon with its dates
        AppDriver.waitFor("coupon dates", () -> listed(shop, "2024-01-01-2099-12-31"));
        // its articles tab (the seeded one is a video)
        shop.findViewById(R.id.ly_article).performClick();
        AppDriver.waitFor("shop articles", () -> listed(shop, "青瓷拉坯"));
    }

    @Test
    public void shopSortTabsMarkOnlyTheTappedTab() {
        ShopHomeActivity shop = open(ShopHomeActivity.class, intent(ShopHomeActivity.class).putExtra("shopNo", "S0002"));
        // type_1 brings up the all-products list before the sort tabs are read.
        shop.findViewById(R.id.type_1).performClick();
        AppDriver.waitFor("all products", () -> listed(shop, "青瓷品茗杯"));
        // The sort tabs are looked up in the view of the fragment tagged home.
        View tab = shop.getSupportFragmentManager().findFragmentByTag("home").getView();
        TextView first = tab.findViewById(R.id.tv_1), latest = tab.findViewById(R.id.tv_2), price = tab.findViewById(R.id.tv_3);
        latest.performClick();
        // at once, before the new page or any scroll redraws the header
        assertEquals(price.getCurrentTextColor(), first.getCurrentTextColor());
        // The tapped tab must be the only one marked: the first and price tabs share a colour, and
        // latest has a different one.
        assertTrue(latest.getCurrentTextColor() != price.getCurrentTextColor());
    }
}
