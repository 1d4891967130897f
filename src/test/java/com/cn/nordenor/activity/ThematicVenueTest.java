/*
 * Drives the activity venue in Robolectric as a signed-in buyer. Each test opens a screen and uses
 * AppDriver polling to wait until the asynchronous loads show the expected text. It then clicks
 * through to the next activity, which it captures with AppDriver.waitForStart and builds with
 * AppDriver.open. Finally it checks list contents, and in the coupon test the record that
 * StandInCalls.call returns. venuePage is the shared entry for the home and category tests: it
 * follows the venue link, moves the ViewPager to a position and waits for a fragment of the
 * requested class that has a view. The @Before hook sets the user prefs and empties the
 * started-activity queue, so each test's waitForStart sees only screens it started itself.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicAllFragment;
import com.cn.nordenor.activity.thematicActivities.ThematicClassifyActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicCouponListActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicHomeFragment2;
import com.cn.nordenor.activity.thematicActivities.ThematicPlanActivity;
import com.cn.nordenor.activity.thematicActivities.ThematicSmallClassifyActivity;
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

/**
 * The screens the activity venue's pages start: the coupon centre and the new-product plan (home
 * page's segment tabs), a category's topic page and a sub-category page (all-categories page).
 * Buyer 1300 (seed.json) takes the venue coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class ThematicVenueTest {

    @Before
    public void signedIn() {
        // The user id must match the "1300" passed to StandInCalls.call in the coupon and plan
        // tests, so the back-end reads concern the same buyer who acts on screen.
        UserPrefs.setUserId("1300");
        UserPrefs.setUserRank("1");
        UserPrefs.setNickName("会场买家");
        // The loop body is empty because each nextStarted call itself takes one record off the
        // queue; it ends on the first null.
        while (AppDriver.nextStarted() != null) {
            // drop screens started by earlier tests
        }
    }

    /** The venue opened from its link, with the page of the given class shown; returns that page's view. */
    private static View venuePage(Class<? extends Fragment> page, int position) {
        // The started activity is cast to FragmentActivity because the venue's pages are support
        // fragments, found below through getSupportFragmentManager.
        FragmentActivity venue = (FragmentActivity) ChannelsTest.follow("YG://PlatActivityHome_1", ThematicActivitiesMainActivity.class);
        // Both bottom labels must show before the pager is touched, so setCurrentItem runs on a
        // populated pager rather than an empty one.
        AppDriver.waitFor("venue pages", () -> AppDriver.shows(venue, "首页") && AppDriver.shows(venue, "我的"));
        ((ViewPager) venue.findViewById(R.id.viewpage)).setCurrentItem(position);
        // A one-element array lets the polling lambda, which can only capture effectively final
        // locals, hand the match back out.
        Fragment[] found = new Fragment[1];
        AppDriver.waitFor(page.getSimpleName(), () -> {
            for (Fragment f : venue.getSupportFragmentManager().getFragments()) {
                // Requiring getView() != null skips fragments that are added but have not created
                // their view yet. If several instances match, the last one in the manager's list
                // is kept.
                if (page.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    @Test
    public void homeShowsTheRunningCampaignWhichOpensTheVenue() {
        // The flag is set before buildActivity, so it is already in place when setup() runs the
        // activity's lifecycle.
        UserPrefs.setAgreeProtocol(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getStartIntent(RuntimeEnvironment.getApplication()))
                .setup().visible().get();
        // The campaign view is looked up once. The waitFor then polls its visibility and text as
        // the home data arrives.
        View campaign = main.findViewById(R.id.ly_activity_618);
        AppDriver.waitFor("the campaign", () -> campaign.getVisibility() == View.VISIBLE && AppDriver.shows(campaign, "年中茶节"));
        campaign.performClick();
        // With default 0, a start intent that lacks the activityId extra fails the comparison with
        // 1 instead of throwing.
        assertEquals(1, AppDriver.waitForStart(ThematicActivitiesMainActivity.class).getIntExtra("activityId", 0));
    }

    @Test
    public void venueCouponIsTakenFromTheCouponCentre() throws Exception {
        // Position 0 of the venue pager holds ThematicHomeFragment2. The plan test uses the same
        // entry.
        View home = venuePage(ThematicHomeFragment2.class, 0);
        ViewGroup segments = home.findViewById(R.id.segmen_tablayout);
        // The draw below and the segment click only happen once refreshLayout is visible, meaning
        // the home data has been shown.
        AppDriver.waitFor("home loaded", () -> home.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        // the page draws, its tag list playing its entrance animation
        home.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        // Segment child 0 opens the coupon centre. The plan test uses child 2 of the same tab
        // layout.
        segments.getChildAt(0).performClick();
        Activity centre = AppDriver.open(ThematicCouponListActivity.class, AppDriver.waitForStart(ThematicCouponListActivity.class));
        RecyclerView coupons = centre.findViewById(R.id.rv_coupon);
        // Both texts are required: the coupon's condition and the take button's label before the
        // coupon is taken.
        AppDriver.waitFor("venue coupon", () -> BrowsingTest.listed(centre, "满150元可用") && BrowsingTest.listed(centre, "免费领券"));
        AppDriver.clickRow(coupons, 0, R.id.tv_get);
        // The row is fetched again on every poll, because the adapter may rebind row 0 after the
        // take and replace the view that was clicked.
        AppDriver.waitFor("coupon taken", () -> AppDriver.shows(AppDriver.row(coupons, 0), "立即使用"));
        // The back end is checked as well: the first coupon held by buyer 1300 must carry isuse 1,
        // not just show the new button label.
        JSONArray held = (JSONArray) StandInCalls.call("GetActivityCoupon", "userid", "1300");
        assertEquals(1, ((JSONObject) held.get(0)).getInt("isuse"));
    }

    @Test
    public void planTabListsNewProducts() throws Exception {
        View home = venuePage(ThematicHomeFragment2.class, 0);
        AppDriver.waitFor("home loaded", () -> home.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        ((ViewGroup) home.findViewById(R.id.segmen_tablayout)).getChildAt(2).performClick();
        Activity plan = AppDriver.open(ThematicPlanActivity.class, AppDriver.waitForStart(ThematicPlanActivity.class));
        // The expected product name is read from the same feed the plan screen loads, so the test
        // follows the seed data rather than hard-coding a name.
        JSONObject feed = (JSONObject) StandInCalls.call("vteastraightdown", "userid", "1300");
        String first = feed.getJSONArray("productlist").getJSONObject(0).getString("productname");
        AppDriver.waitFor("plan products", () -> BrowsingTest.listed(plan, "好茶上新礼") && BrowsingTest.listed(plan, first));
    }

    @Test
    public void topicTabListsItsOwnColumnsProducts() {
        // The topic page is built directly from its intent factory, not reached through the venue.
        Activity topic = AppDriver.open(ThematicClassifyActivity.class,
                ThematicClassifyActivity.newIntent(RuntimeEnvironment.getApplication(), 1, 1, "绿茶"));
        ViewPager pager = topic.findViewById(R.id.viewPager);
        // The array starts at -1, and the condition tab[0] > 0 also rejects index 0. The 红茶 tab
        // therefore has to be found at a position after the first tab.
        int[] tab = {-1};
        AppDriver.waitFor("the topic's 红茶 tab", () -> {
            // The adapter is null-checked on every pass because the pager gets its adapter only
            // after the topic's columns load.
            for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
                if ("红茶".equals(pager.getAdapter().getPageTitle(i).toString())) tab[0] = i;
            }
            return tab[0] > 0;
        });
        pager.setCurrentItem(tab[0]);
        // the 红茶 tab lists the 红茶 products, not those of the topic's own 绿茶
        RecyclerView goods = ((Fragment) pager.getAdapter().instantiateItem(pager, tab[0])).getView().findViewById(R.id.rv_list);
        // The names list is cleared and rebuilt on each poll, so a partial first load is replaced
        // by the full data.
        java.util.List<String> names = new java.util.ArrayList<>();
        AppDriver.waitFor("the 红茶 tab's products", () -> {
            names.clear();
            // The adapter's backing data is read rather than the bound rows, so products scrolled
            // off screen are counted too.
            for (Object o : ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData()) {
                names.add(((com.cn.nordenor.bean.ThematicGoodsBean.ListBean) o).getProductname());
            }
            return !names.isEmpty();
        });
        // The failure message includes the names that were listed, which shows what the tab held
        // when it held the wrong column.
        assertTrue("the 红茶 tab lists " + names, names.contains("祁门红茶 特级") && !names.contains("明前龙井 250g"));
    }

    @Test
    public void categoryPagesListTheirProducts() {
        // Position 3 of the venue pager holds ThematicAllFragment.
        View all = venuePage(ThematicAllFragment.class, 3);
        RecyclerView subs = all.findViewById(R.id.rv_right);
        // Both conditions are needed: the category text on the page and a non-empty right-hand
        // list, whose first row is clicked next.
        AppDriver.waitFor("categories", () -> AppDriver.shows(all, "绿茶") && subs.getAdapter().getItemCount() > 0);
        AppDriver.row(subs, 0).performClick();
        Activity small = AppDriver.open(ThematicSmallClassifyActivity.class, AppDriver.waitForStart(ThematicSmallClassifyActivity.class));
        AppDriver.waitFor("sub-category products", () -> BrowsingTest.listed(small, "明前龙井 250g"));
        // the grid under the ranking tags only the recommended product, with the tag picture
        RecyclerView grid = small.findViewById(R.id.rv_list);
        // More than one item is awaited, so the grid holds at least the recommended product and
        // one other to compare it with.
        AppDriver.waitFor("the grid", () -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() > 1);
        ImageView[] tags = new ImageView[2];
        // Rows are read at adapter positions 1 through size, one past each data index. This
        // assumes position 0 holds something other than a data item.
        for (int i = 1; i <= ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size(); i++) {
            View card = AppDriver.row(grid, i);
            if (AppDriver.shows(card, "明前龙井 250g")) tags[0] = card.findViewById(R.id.iv_tag_bg);
            if (AppDriver.shows(card, "雨前龙井 500g")) tags[1] = card.findViewById(R.id.iv_tag_bg);
        }
        // Only the recommended 明前龙井 card gets the tag picture, which may arrive after the card is
        // bound. The 雨前龙井 card must stay without one.
        AppDriver.waitFor("the grid's tag", () -> tags[0].getDrawable() != null);
        assertNull(tags[1].getDrawable());

        // tv_title on the all-categories page opens the category's topic page.
        all.findViewById(R.id.tv_title).performClick();
        Activity topic = AppDriver.open(ThematicClassifyActivity.class, AppDriver.waitForStart(ThematicClassifyActivity.class));
        AppDriver.waitFor("topic page", () -> AppDriver.shows(topic, "绿茶榜单") && BrowsingTest.listed(topic, "明前龙井 250g"));
        // the ranking's recommended product carries the venue's tag picture
        View recommended = BuyingTest.rowShowing(topic, "明前龙井 250g");
        // The tag picture is polled because the image loads asynchronously after the row is bound.
        AppDriver.waitFor("the tag picture", () -> ((ImageView) recommended.findViewById(R.id.iv_tag_bg)).getDrawable() != null);
    }
}
