/*
 * Robolectric tests that follow the buyer from a shop page, the channels and the halls into their
 * search, profile and card screens. Before each test the buyer is signed in through ChannelsTest;
 * some tests then sign in another account. A test opens its first screen with BrowsingTest.open
 * and moves on with tap, which clicks a view and builds the next screen from the Intent that
 * AppDriver recorded as started, so the extras the app passed reach that screen. search fires a
 * screen's own search action, and the checks read product or shop names through
 * BrowsingTest.listed and AppDriver.shows.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.activity.thematicActivities.LimitDownActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.nordenor.chashangcheng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The searches and shop pages the buyer reaches from the channels, a shop and the halls: each
 * opened from the screen that starts it in the code, with the extras it passes.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseSearchTest {

    @Before
    public void signedIn() {
        // Runs the same sign-in setup that ChannelsTest runs, so these tests start from the state
        // its tests start from.
        new ChannelsTest().signedIn();
    }

    /** Clicks the view on the screen and opens the screen it starts. */
    static <T extends Activity> T tap(Activity from, int id, Class<T> screen) {
        // The view can appear only after the screen's data loads, and findViewById returns null
        // until it exists, so a click made before this wait would throw.
        AppDriver.waitFor("view to tap", () -> from.findViewById(id) != null);
        from.findViewById(id).performClick();
        // The click only asks for the next screen. waitForStart hands back the Intent that was
        // started, and open builds the screen from that same Intent, so extras such as shopNo or
        // activityId arrive as the app set them.
        return BrowsingTest.open(screen, AppDriver.waitForStart(screen));
    }

    /**
     * Sets the words and sends IME_ACTION_SEARCH to the box, as a keyboard's search key would, so
     * the screen's editor action listener runs the search and no search button is pressed.
     */
    static void search(Activity screen, int box, String words) {
        EditText edit = screen.findViewById(box);
        edit.setText(words);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void shopSearchListsOnlyTheShopsMatchingProducts() {
        // The shop is opened directly with shopNo S0002, the extra ShopHomeActivity reads for the
        // shop to show.
        Activity shop = BrowsingTest.open(ShopHomeActivity.class, BrowsingTest.intent(ShopHomeActivity.class).putExtra("shopNo", "S0002"));
        AppDriver.waitFor("shop head", () -> AppDriver.shows(shop, "器物店"));
        Activity found = tap(shop, R.id.lin_sousuo, ShopSearchResultActivity.class);
        // Both of the shop's products must be listed before any words are typed, so the later
        // absence of 白瓷盖碗 comes from the search and not from an empty list.
        AppDriver.waitFor("shop goods", () -> BrowsingTest.listed(found, "青瓷品茗杯") && BrowsingTest.listed(found, "白瓷盖碗"));
        search(found, R.id.edit_search, "品茗");
        AppDriver.waitFor("matching goods", () -> BrowsingTest.listed(found, "青瓷品茗杯") && !BrowsingTest.listed(found, "白瓷盖碗"));
        // A product of another shop must not turn up in the shop's own search.
        assertFalse(BrowsingTest.listed(found, "明前龙井 250g"));
    }

    @Test
    public void shopHomeMarksOnlyTheCouponsTheBuyerHolds() throws Exception {
        // A freshly made account holds none of the shop's coupons, so on the first visit the 已领取
        // tag must be hidden.
        new AccountTest().clearClickGuard();
        PersonalCentreTest.signedInNewAccount("13922221004");
        // Visit 0 expects the tag hidden and then takes the coupon. Visit 1 opens a new page,
        // which must show the tag from the start, so the held state comes with the page's loaded
        // data and not from the first page's views. On visit 1 the tap on tv_get runs again, and
        // the tag must still end up shown.
        for (int visit = 0; visit < 2; visit++) {
            ShopHomeActivity shop = BrowsingTest.open(ShopHomeActivity.class, BrowsingTest.intent(ShopHomeActivity.class).putExtra("shopNo", "S0002"));
            // couponRecycler is a field of the shop's recommend tab, reached by name through
            // AppDriver.field.
            RecyclerView coupons = (RecyclerView) AppDriver.field(SellerContentTest.recommendTab(shop), "couponRecycler");
            AppDriver.waitFor("the coupon", () -> coupons.getAdapter().getItemCount() > 0);
            // 已领取 shows once the buyer holds it: the first visit takes it
            assertEquals(visit == 1, AppDriver.row(coupons, 0).findViewById(R.id.iv_tag).getVisibility() == View.VISIBLE);
            AppDriver.clickRow(coupons, 0, R.id.tv_get);
            AppDriver.waitFor("taken", () -> AppDriver.row(coupons, 0).findViewById(R.id.iv_tag).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void shopProfileLeadsToItsBusinessCard() {
        Activity shop = BrowsingTest.open(ShopHomeActivity.class, BrowsingTest.intent(ShopHomeActivity.class).putExtra("shopNo", "S0002"));
        AppDriver.waitFor("shop head", () -> AppDriver.shows(shop, "器物店"));
        // Tapping the shop name opens the profile, and the profile's rel_mingpian opens the
        // business card. Each step waits for 器物店 so the screen's data has loaded before the next
        // tap.
        Activity profile = tap(shop, R.id.shopName, StoreImageActivity.class);
        AppDriver.waitFor("profile", () -> AppDriver.shows(profile, "器物店"));
        Activity card = tap(profile, R.id.rel_mingpian, StoreCardActivity.class);
        assertTrue(AppDriver.shows(card, "器物店"));
        assertTrue(AppDriver.shows(card, "已认证")); // as the shop's settings say
    }

    @Test
    public void aShopFollowedOnItsProfileOffersUnfollowOnItsPage() throws Exception {
        // a buyer of this test's own (seed.json, 47xx) follows 器物店 on its profile
        BuyingTest.signInAs("4712", "买家四七一二");
        StandInCalls.answer("del_fav_shop", "userid", "4712", "shopid", "2"); // not followed yet, also on a re-run
        // The shop page opened here stays under the profile, and its followButton keeps being
        // checked after the profile has opened.
        ShopHomeActivity shop = BrowsingTest.open(ShopHomeActivity.class, BrowsingTest.intent(ShopHomeActivity.class).putExtra("shopNo", "S0002"));
        TextView follow = (TextView) AppDriver.field(SellerContentTest.recommendTab(shop), "followButton");
        // The label must read 关注 first, so the later 已关注 can only come from the tap on the
        // profile.
        AppDriver.waitFor("shop head", () -> AppDriver.shows(shop, "器物店") && follow.getText().toString().equals("关注"));
        Activity profile = tap(shop, R.id.shopName, StoreImageActivity.class);
        AppDriver.waitFor("profile", () -> AppDriver.shows(profile, "器物店"));
        // The follow is made on the profile screen, yet the label checked is the shop page's
        // followButton read earlier, so the shop page must pick up a change made on a screen above
        // it.
        profile.findViewById(R.id.lin_guanzu).performClick();
        AppDriver.waitFor("followed", () -> follow.getText().toString().equals("已关注"));
        // back on the shop's page, the button asks before unfollowing
        follow.performClick();
        // After the tap on 已关注, the latest popup the application recorded must be showing and must
        // hold tv_pop_todo, the question asked before unfollowing.
        PopupWindow asked = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no unfollow question", asked != null && asked.isShowing() && asked.getContentView().findViewById(R.id.tv_pop_todo) != null);
    }

    @Test
    public void anotherShopsProfileLeadsBackToThatShop() throws Exception {
        // the seller of 茶香小铺 looks at 器物店's profile and taps its name
        StandInCalls.signIn("13800000002", "123456");
        Activity shop = BrowsingTest.open(ShopHomeActivity.class, BrowsingTest.intent(ShopHomeActivity.class).putExtra("shopNo", "S0002"));
        AppDriver.waitFor("shop head", () -> AppDriver.shows(shop, "器物店"));
        Activity profile = tap(shop, R.id.shopName, StoreImageActivity.class);
        AppDriver.waitFor("profile", () -> AppDriver.shows(profile, "器物店"));
        Activity home = tap(profile, R.id.tvShopName, ShopHomeActivity.class);
        // tvShopName must start ShopHomeActivity for the profile's shop, S0002, and not for the
        // signed-in seller's own shop.
        assertEquals("S0002", home.getIntent().getStringExtra("shopNo"));
        AppDriver.waitFor("器物店's home", () -> AppDriver.shows(home, "器物店"));
    }

    @Test
    public void strictSelectSearchFindsThePlatformsGoods() {
        // ChannelsTest.follow opens the screen the channel link leads to, here the strict-select
        // page, whose search icon opens its own search screen.
        Activity strict = ChannelsTest.follow("YG://YanXuan_", StrictSelectActivity.class);
        Activity found = tap(strict, R.id.iv_img_search, StrictSearchActivity.class);
        search(found, R.id.ed_search, "品茗");
        AppDriver.waitFor("strict goods", () -> BrowsingTest.listed(found, "青瓷品茗杯"));
        // 白瓷盖碗 also contains none of the words, so the strict search must match the words and not
        // list everything.
        assertFalse(BrowsingTest.listed(found, "白瓷盖碗"));
    }

    @Test
    public void dailyShopSearchListsTheMatchingShops() {
        Activity shops = ChannelsTest.follow("YG://StoreList_", DailyGoodShopsActivity.class);
        Activity search = tap(shops, R.id.lin_sousuo, SearchDailyActivity.class);
        search(search, R.id.etSearch, "器物");
        // The daily search screen starts a separate result screen on its search action, so that
        // Intent is awaited and built the same way tap does it.
        Activity found = BrowsingTest.open(SearchDailyResultActivity.class, AppDriver.waitForStart(SearchDailyResultActivity.class));
        AppDriver.waitFor("found shop", () -> BrowsingTest.listed(found, "器物店"));
        assertFalse(BrowsingTest.listed(found, "茶香小铺"));
    }

    @Test
    public void searchScreensOpenTheKeyboardOnTheirOwnThread() {
        InputMethodManager keyboard = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A CopyOnWriteArrayList, because the visibility handler may add from another thread while
        // the test thread reads the list.
        List<Thread> shownOn = new CopyOnWriteArrayList<>();
        // Records the thread each time the soft keyboard is shown. Hide events are ignored, so the
        // hide before each open adds nothing.
        Shadows.shadowOf(keyboard).setSoftInputVisibilityHandler(visible -> {
            if (visible) shownOn.add(Thread.currentThread());
        });
        Activity shops = ChannelsTest.follow("YG://StoreList_", DailyGoodShopsActivity.class);
        Activity shop = BrowsingTest.open(ShopHomeActivity.class, BrowsingTest.intent(ShopHomeActivity.class).putExtra("shopNo", "S0002"));
        AppDriver.waitFor("shop head", () -> AppDriver.shows(shop, "器物店"));
        // User id 1101 is set before OrderActivity opens, as in the order search test below.
        com.cn.nordenor.utils.UserPrefs.setUserId("1101");
        Activity orders = BrowsingTest.open(OrderActivity.class, BrowsingTest.intent(OrderActivity.class));
        // Four ways into a search screen: three tap a search entry on a screen that is already
        // open, and one opens SearchActivity directly.
        Runnable[] opens = {
                () -> tap(shops, R.id.lin_sousuo, SearchDailyActivity.class),
                () -> tap(shop, R.id.lin_sousuo, ShopSearchResultActivity.class),
                () -> BrowsingTest.open(SearchActivity.class, BrowsingTest.intent(SearchActivity.class)),
                () -> tap(orders, R.id.sousuo, OrederSearchActivity.class)};
        for (int i = 0; i < opens.length; i++) {
            // Hiding the keyboard and clearing the record before each open means the check sees
            // only the keyboard shown by the screen opened in this pass.
            keyboard.hideSoftInputFromWindow(shops.getWindow().getDecorView().getWindowToken(), 0);
            shownOn.clear();
            opens[i].run();
            AppDriver.waitFor("the keyboard", () -> !shownOn.isEmpty());
            // The first show must run on the main looper's thread, and a failure names the screen
            // by its index, 0 to 3, in opens.
            assertEquals("search screen " + i, Looper.getMainLooper().getThread(), shownOn.get(0));
        }
    }

    @Test
    public void venuePriceDropsListTheActivitysGoods() {
        // The venue is reached through its channel link, and its picks must have loaded before the
        // price-drop button is tapped.
        Activity venue = ChannelsTest.follow("YG://PlatActivityHome_1", ThematicActivitiesMainActivity.class);
        AppDriver.waitFor("venue picks", () -> BrowsingTest.listed(venue, "青瓷品茗杯"));
        Activity drops = tap(venue, R.id.btn_xs, LimitDownActivity.class);
        // The price-drop screen must get activityId 1 from the venue. The default of 0 would show
        // that the extra was never passed.
        assertEquals(1, drops.getIntent().getIntExtra("activityId", 0));
        AppDriver.waitFor("price drops", () -> BrowsingTest.listed(drops, "青瓷品茗杯"));
    }

    @Test
    public void groupBuyAndBargainSearchesFindTheirProducts() {
        // The group-buy list is built by its own newIntent, given an empty string and 1 as shown.
        Activity groups = BrowsingTest.open(GroupBookingListActivity.class,
                GroupBookingListActivity.newIntent(RuntimeEnvironment.getApplication(), "", 1));
        Activity groupFound = tap(groups, R.id.iv_img_search, GroupBookSearchActivity.class);
        // With no words typed, the group search lists all group goods, so 白瓷盖碗 shows before the
        // search and must be gone after it.
        AppDriver.waitFor("all group goods", () -> BrowsingTest.listed(groupFound, "白瓷盖碗"));
        search(groupFound, R.id.ed_search, "祁门");
        AppDriver.waitFor("matching group goods", () -> BrowsingTest.listed(groupFound, "祁门红茶 特级")
                && !BrowsingTest.listed(groupFound, "白瓷盖碗"));
        // The bargain hall opens from its own newIntent, and its search icon, iv_search, opens the
        // bargain search.
        Activity bargains = BrowsingTest.open(JuHeSuanActivity.class, JuHeSuanActivity.newIntent(RuntimeEnvironment.getApplication()));
        Activity bargainFound = tap(bargains, R.id.iv_search, BargainSearchActivity.class);
        AppDriver.settle(500); // its first load answers before the search
        search(bargainFound, R.id.ed_search, "品茗");
        AppDriver.waitFor("bargain goods", () -> BrowsingTest.listed(bargainFound, "青瓷品茗杯"));
    }

    @Test
    public void orderSearchFromMyOrdersOpensTheResultsForTheWords() {
        // The order list is opened for user 1101, whose orders hold 青瓷品茗杯.
        com.cn.nordenor.utils.UserPrefs.setUserId("1101");
        Activity orders = BrowsingTest.open(OrderActivity.class, BrowsingTest.intent(OrderActivity.class));
        Activity search = tap(orders, R.id.sousuo, OrederSearchActivity.class);
        search(search, R.id.etSearch, "品茗");
        // Searching from the order search screen starts SearchOrderResultActivity. Its Intent,
        // with the words as the app passed them, is used to build the result screen.
        Intent results = AppDriver.waitForStart(SearchOrderResultActivity.class);
        Activity found = BrowsingTest.open(SearchOrderResultActivity.class, results);
        AppDriver.waitFor("orders", () -> BrowsingTest.listed(found, "青瓷品茗杯"));
    }
}
