package com.cn.nordenor.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The buyer browsing the seeded shop: searching, opening a product, a category and a shop, the
 * way the screens before them start them.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    @Before
    public void signedOut() {
        UserPrefs.setUserId("");
        while (AppDriver.nextStarted() != null) {
            // drop screens started by earlier tests
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void searchListsTheMatchingProductsOnly() {
        SearchActivity search = open(SearchActivity.class, intent(SearchActivity.class));
        ((EditText) search.findViewById(R.id.etSearch)).setText("龙井");
        search.findViewById(R.id.sousuo).performClick();
        Activity results = open(SearchResultMyActivity.class, AppDriver.waitForStart(SearchResultMyActivity.class));
        AppDriver.waitFor("search results", () -> AppDriver.shows(results, "明前龙井 250g"));
        assertTrue(AppDriver.shows(results, "雨前龙井 500g"));
        assertFalse(AppDriver.shows(results, "青瓷品茗杯"));
    }

    @Test
    public void productShowsItsPriceAndSpecs() {
        Activity product = open(ProductdetailsActivity.class, intent(ProductdetailsActivity.class).putExtra("id", 101));
        AppDriver.waitFor("product", () -> AppDriver.shows(product, "明前龙井 250g"));
        AppDriver.waitFor("price", () -> BuyingTest.text(product, R.id.price).equals("168"));
        assertTrue(BuyingTest.text(product, R.id.tvggnum).contains("2种重量"));
    }

    @Test
    public void categoryListsItsProductsOnly() {
        Intent intent = intent(ClassifyListActivity.class).putExtra("data", "[{\"ColTitle\":\"龙井\",\"ColId\":11}]")
                .putExtra("position", 0).putExtra("cid", 11).putExtra("colTitle", "龙井");
        Activity list = open(ClassifyListActivity.class, intent);
        AppDriver.waitFor("category products", () -> AppDriver.shows(list, "明前龙井 250g") && AppDriver.shows(list, "雨前龙井 500g"));
        assertFalse(AppDriver.shows(list, "祁门红茶 特级"));
    }

    @Test
    public void shopShowsItsHeadAndProducts() {
        Activity shop = open(ShopHomeActivity.class, intent(ShopHomeActivity.class).putExtra("shopNo", "S0002"));
        AppDriver.waitFor("shop head", () -> AppDriver.shows(shop, "器物店"));
        AppDriver.waitFor("shop products", () -> AppDriver.shows(shop, "青瓷品茗杯"));
        assertFalse(AppDriver.shows(shop, "明前龙井 250g"));
    }
}
