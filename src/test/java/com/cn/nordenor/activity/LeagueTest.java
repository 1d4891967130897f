/*
 * Covers the league (同盟) screens against seed.json: the league home lists league goods, and a
 * league product page shows its share commission and member price. Sharing from that page is also
 * covered. The @Before step sets user id 1 and drains the queue of started intents, so that each
 * AppDriver.waitForStart call sees only what its own test started. BrowsingTest's open and intent
 * helpers build the product screens with id and isunion extras.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The league (同盟): its goods, and sharing a league product's material from its page. */
@RunWith(RobolectricTestRunner.class)
public class LeagueTest {

    @Before
    public void signedIn() {
        UserPrefs.setUserId("1");
        // nextStarted returns null once no started intent is left, so the empty loop drains the
        // queue.
        while (AppDriver.nextStarted() != null) {
            // drop screens started by earlier tests
        }
    }

    @Test
    public void leagueHomeListsTheLeaguesGoods() {
        Activity league = Robolectric.buildActivity(LeagueHomeActivity.class,
                LeagueHomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        // Passes once the league home's list shows the seeded product name.
        AppDriver.waitFor("league goods", () -> BrowsingTest.listed(league, "明前龙井 250g"));
    }

    @Test
    public void leagueProductOfAShopWithoutCouponsShowsItsMemberPrice() {
        // shop 751 (seed.json) pays commission but offers no coupons
        Activity product = BrowsingTest.open(ProductdetailsActivity.class,
                BrowsingTest.intent(ProductdetailsActivity.class).putExtra("id", 751).putExtra("isunion", 1));
        // The commission line appears only after the product loads, so it is waited for before the
        // price is read.
        AppDriver.waitFor("commission", () -> AppDriver.shows(product, "分享赚 ¥4.4"));
        // With no coupons the league price field shows the plain member price, 88.
        assertEquals("88", ((android.widget.TextView) product.findViewById(R.id.tv_league_price)).getText().toString());
    }

    @Test
    public void sharingALeagueProductShowsItsCaption() {
        Activity product = BrowsingTest.open(ProductdetailsActivity.class,
                BrowsingTest.intent(ProductdetailsActivity.class).putExtra("id", 101).putExtra("isunion", 1));
        // Waits for the name first, so the commission check below runs against a loaded product.
        AppDriver.waitFor("product", () -> AppDriver.shows(product, "明前龙井 250g"));
        // as the league list says: 5% of 168 (seed.json)
        AppDriver.waitFor("commission", () -> AppDriver.shows(product, "分享赚 ¥8.4"));
        product.findViewById(R.id.tv_league_buy_share).performClick();
        // The share tap starts LeagueShareActivity, and the test builds that screen from the
        // intent the tap started.
        Activity share = BrowsingTest.open(LeagueShareActivity.class, AppDriver.waitForStart(LeagueShareActivity.class));
        // The caption joins the product name, its subtitle and its price.
        AppDriver.waitFor("caption", () -> AppDriver.shows(share, "明前龙井 250g 头采嫩芽 ¥168"));
    }
}
