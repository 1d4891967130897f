/*
 * Robolectric tests that open the shop's channel screens from link strings passed to
 * CommonUtils2.handleSchemeUrl, then check that seeded product, shop or notice names appear on
 * them. Every test starts signed in as user "1", and the same setup step empties the queue of
 * started screens, so a later AppDriver.waitForStart sees only this test's starts. Most tests get
 * their screen from follow: it builds a bare host activity, routes the link from it, takes the
 * intent the router started and builds the target activity from that intent. Conditions that
 * depend on loaded data go through AppDriver.waitFor; plain assertions come after a wait has
 * succeeded.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.cn.nordenor.activity.newproduct.NewProductActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.activity.webview.AboutUsWebViewActivity;
import com.cn.nordenor.fragment.SpecialSaleFragment;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The themed channels, recommended shops, headlines and the activity venue, opened the way the
 * home page's links open them (the app's link router).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    /**
     * Runs before each test and writes the user's id, rank and nickname to UserPrefs, so screens
     * that check sign-in open for user "1".
     */
    @Before
    public void signedIn() {
        UserPrefs.setUserId("1");
        UserPrefs.setUserRank("1");
        UserPrefs.setNickName("买家一");
        // Calls nextStarted until it returns null; otherwise a waitForStart in this test could
        // match an intent left over from an earlier one.
        while (AppDriver.nextStarted() != null) {
            // drop screens started by earlier tests
        }
    }

    /** Follows a link the way a home banner or menu does and opens the screen it starts. */
    static Activity follow(String link, Class<? extends Activity> screen) {
        // The host is a plain Activity, set up only to give handleSchemeUrl a context to start
        // screens from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils2.handleSchemeUrl(host, link);
        // Fails the test if the link does not start screen; the returned intent carries whatever
        // extras the router put on it.
        Intent next = AppDriver.waitForStart(screen);
        // Building from next, rather than a fresh intent, lets the screen read the router's
        // extras; visible() puts its views in a window before the test looks them up or clicks
        // them.
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    @Test
    public void homeMenuOpensEachChannelAndTheLiveTabListsTheRooms() {
        // Set before MainActivity is built, so the run starts with the protocol already agreed.
        UserPrefs.setAgreeProtocol(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getStartIntent(RuntimeEnvironment.getApplication()))
                .setup().visible().get();
        // The home menu is the first child of ly_trans; waiting for 10 items means the menu data
        // has arrived.
        RecyclerView menu = (RecyclerView) ((ViewGroup) main.findViewById(R.id.ly_trans)).getChildAt(0);
        AppDriver.waitFor("the home menu", () -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 10);
        // seed.json's home menu: 分类, 优惠券, 商家, then one entry a channel
        Class<?>[] channels = {DiscoverGoodsActivity.class, GiftZoneActivity.class, OnSaleActivity.class, SpecialSaleActivity.class,
                VideoProductListActivity.class, NewProductActivity.class, SeckillActivity.class};
        // Channel i sits at row 3 + i, after the three fixed entries: i = 0 clicks row 3 and
        // expects DiscoverGoodsActivity, and i = 6 clicks row 9, the last of 10, and expects
        // SeckillActivity.
        for (int i = 0; i < channels.length; i++) {
            AppDriver.row(menu, 3 + i).performClick();
            AppDriver.waitForStart(channels[i]);
        }
        // the live channel is open: home's tab after the running campaign's (seed.json) lists the rooms on air
        TabLayout tabs = main.findViewById(R.id.snap_tab);
        // Index 2 is checked by its custom view's tv_title text before it is selected, so a
        // reordered tab list fails here and not later.
        AppDriver.waitFor("the live tab", () -> tabs.getTabCount() == 6
                && "直播".contentEquals(((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_title)).getText()));
        tabs.getTabAt(2).select();
        // The room name is searched across the whole main screen once the live tab is selected.
        AppDriver.waitFor("the rooms on air", () -> AppDriver.shows(main, "龙井现炒直播"));
    }

    @Test
    public void giftZoneListsProducts() {
        // Either seeded name is enough, since only loading of some gift product is checked.
        Activity gifts = follow("YG://HaoLi_101", GiftZoneActivity.class);
        AppDriver.waitFor("gift products", () -> BrowsingTest.listed(gifts, "白瓷盖碗") || BrowsingTest.listed(gifts, "明前龙井 250g"));
    }

    @Test
    public void flashSaleListsTheSessionsProducts() {
        Activity sale = follow("YG://XianShi_101", SeckillActivity.class);
        // the session shown depends on the hour; each of these seeded products is in one of the three sessions
        AppDriver.waitFor("flash sale", () -> BrowsingTest.listed(sale, "雨前龙井 500g") || BrowsingTest.listed(sale, "祁门红茶 特级")
                || BrowsingTest.listed(sale, "明前龙井 250g"));
    }

    @Test
    public void strictSelectListsTheRecommendedProductsOnly() {
        // The link carries no id after the underscore.
        Activity strict = follow("YG://YanXuan_", StrictSelectActivity.class);
        AppDriver.waitFor("strict select", () -> BrowsingTest.listed(strict, "青瓷品茗杯"));
        // This negative check only means something because the wait above already saw the list
        // loaded.
        assertFalse(BrowsingTest.listed(strict, "白瓷盖碗"));
    }

    @Test
    public void dailyGoodShopsListTheShops() {
        Activity shops = follow("YG://StoreList_", DailyGoodShopsActivity.class);
        AppDriver.waitFor("shops", () -> BrowsingTest.listed(shops, "茶香小铺") && BrowsingTest.listed(shops, "器物店"));
    }

    @Test
    public void dailyGoodShopsMoreButtonOpensTheMenu() {
        Activity shops = follow("YG://StoreList_", DailyGoodShopsActivity.class);
        // The click must open a popup; the application shadow reports the latest popup window
        // created.
        shops.findViewById(R.id.more).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void headlinesListThePlatformNotices() {
        // Lowercase scheme here, unlike the other links.
        Activity news = follow("yg://toutiao", HeadLineActivity.class);
        AppDriver.waitFor("headlines", () -> BrowsingTest.listed(news, "平台公告：春茶季开启"));
        assertTrue(BrowsingTest.listed(news, "商家须知：发货时效"));
        // the day's header with its date (the notices are of today)
        assertTrue(BrowsingTest.listed(news, new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date())));
        BrowsingTest.tapRow(news, "平台公告：春茶季开启");
        // Tapping a notice starts AboutUsWebViewActivity, built from the captured intent without
        // visible().
        Activity page = Robolectric.buildActivity(AboutUsWebViewActivity.class, AppDriver.waitForStart(AboutUsWebViewActivity.class)).setup().get();
        WebView web = page.findViewById(R.id.mWebView);
        // startsWith lets the loaded URL carry further parameters after id=1.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://m.shopfront.example/news.aspx?id=1"));
    }

    @Test
    public void pageNeedingSignInSendsASignedOutUserToSignInAndCloses() {
        // An empty user id is how a signed-out user is set here.
        UserPrefs.setUserId("");
        Activity page = Robolectric.buildActivity(AboutUsWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AboutUsWebViewActivity.class).putExtra("url", "https://m.shopfront.example/my.aspx?action=author")).setup().get();
        AppDriver.waitForStart(LoginActivity.class);
        // after signing in the user comes back to the screen before, not to a blank page
        assertTrue(page.isFinishing());
    }

    @Test
    public void discoverGoodsListsTheRecommendedProducts() {
        Activity discover = follow("YG://DiscoverGoods", DiscoverGoodsActivity.class);
        AppDriver.waitFor("discover", () -> BrowsingTest.listed(discover, "明前龙井 250g") && BrowsingTest.listed(discover, "青瓷品茗杯"));
        assertFalse(BrowsingTest.listed(discover, "白瓷盖碗"));
    }

    @Test
    public void discoverGoodsMoreOpensTheMenu() {
        Activity discover = follow("YG://DiscoverGoods", DiscoverGoodsActivity.class);
        discover.findViewById(R.id.img_more).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void dailySpecialsShowEachProductsDiscount() {
        Activity specials = follow("YG://HotSale", OnSaleActivity.class);
        // 168 of 218: 7.7 (tenths of the market price)
        AppDriver.waitFor("specials", () -> BrowsingTest.listed(specials, "明前龙井 250g")
                && AppDriver.texts(specials.getWindow().getDecorView()).contains("7.7"));
    }

    /** The 9.9购 page of a price band (cType 1, 2, 3), or null before it is made. */
    private static View bandPage(FragmentActivity deals, int cType) {
        // Scans every fragment the support manager holds; returns null when no SpecialSaleFragment
        // for that cType exists yet.
        for (Fragment f : deals.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpecialSaleFragment && f.getArguments().getInt("cType") == cType) return f.getView();
        }
        return null;
    }

    @Test
    public void priceBandDealsListEachBandsProducts() {
        // Cast to FragmentActivity because bandPage reads its support fragment manager.
        FragmentActivity deals = (FragmentActivity) follow("YG://9.9Buy", SpecialSaleActivity.class);
        // Waits for the tab label and the first page's list before any tab is clicked.
        AppDriver.waitFor("deals", () -> AppDriver.shows(deals, "9.9疯抢") && BrowsingTest.listed(deals, "青瓷品茗杯"));
        // seed.json: 红茶茶包 9.9, 竹制茶则 19.9, 绿茶小样 29.9 and 祁红试饮装 38 yuan
        BrowsingTest.find(deals.findViewById(R.id.tabs), "9.9疯抢").performClick();
        // Band 1 (9.9疯抢) must show the 9.9 tea bags.
        AppDriver.waitFor("up to 9.9", () -> AppDriver.shows(bandPage(deals, 1), "红茶茶包 5袋"));
        // The 19.9 tea scoop lies above 9.9, so band 1 must not list it.
        assertFalse(AppDriver.shows(bandPage(deals, 1), "竹制茶则"));
        BrowsingTest.find(deals.findViewById(R.id.tabs), "39.9封顶").performClick();
        // Both 29.9 and 38 are at most 39.9, so band 3 must list both.
        AppDriver.waitFor("up to 39.9", () -> AppDriver.shows(bandPage(deals, 3), "绿茶小样 50g") && AppDriver.shows(bandPage(deals, 3), "祁红试饮装"));
        // Although 19.9 is below 39.9, band 3 must not show the tea scoop, nor 青瓷品茗杯.
        assertFalse(AppDriver.shows(bandPage(deals, 3), "竹制茶则") || AppDriver.shows(bandPage(deals, 3), "青瓷品茗杯"));
    }

    @Test
    public void videoProductsAreTheOnesWithAVideo() {
        Activity videos = follow("YG://VideoProducts", VideoProductListActivity.class);
        AppDriver.waitFor("video products", () -> BrowsingTest.listed(videos, "明前龙井 250g") && BrowsingTest.listed(videos, "青瓷品茗杯"));
        // 雨前龙井 500g must be left out of the video list.
        assertFalse(BrowsingTest.listed(videos, "雨前龙井 500g"));
    }

    @Test
    public void newProductsListTheShopsProducts() {
        // The shortvideo link opens the new-products screen, whose header text 新品直降 is checked
        // with a listed product.
        Activity news = follow("YG://shortvideo", NewProductActivity.class);
        AppDriver.waitFor("new products", () -> AppDriver.shows(news, "新品直降") && BrowsingTest.listed(news, "白瓷盖碗"));
    }

    @Test
    public void venueShowsItsPagesAndPicks() {
        // The venue link ends with the id 1 after the underscore.
        Activity venue = follow("YG://PlatActivityHome_1", ThematicActivitiesMainActivity.class);
        // Both page names must show before the picks are checked.
        AppDriver.waitFor("venue pages", () -> AppDriver.shows(venue, "首页") && AppDriver.shows(venue, "我的"));
        AppDriver.waitFor("venue picks", () -> BrowsingTest.listed(venue, "青瓷品茗杯"));
    }
}
