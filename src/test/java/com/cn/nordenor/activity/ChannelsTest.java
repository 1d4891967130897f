package com.cn.nordenor.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cn.nordenor.activity.thematicActivities.ThematicActivitiesMainActivity;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The themed channels, recommended shops, headlines and the activity venue, opened the way the
 * home page's links open them (the app's link router).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    @Before
    public void signedIn() {
        UserPrefs.setUserId("1");
        UserPrefs.setUserRank("1");
        UserPrefs.setNickName("买家一");
        while (AppDriver.nextStarted() != null) {
            // drop screens started by earlier tests
        }
    }

    /** Follows a link the way a home banner or menu does and opens the screen it starts. */
    static Activity follow(String link, Class<? extends Activity> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtils2.handleSchemeUrl(host, link);
        Intent next = AppDriver.waitForStart(screen);
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    @Test
    public void giftZoneListsProducts() {
        Activity gifts = follow("YG://HaoLi_101", GiftZoneActivity.class);
        AppDriver.waitFor("gift products", () -> AppDriver.shows(gifts, "白瓷盖碗") || AppDriver.shows(gifts, "明前龙井 250g"));
    }

    @Test
    public void dailyGoodShopsListTheShops() {
        Activity shops = follow("YG://StoreList_", DailyGoodShopsActivity.class);
        AppDriver.waitFor("shops", () -> AppDriver.shows(shops, "茶香小铺") && AppDriver.shows(shops, "器物店"));
    }

    @Test
    public void headlinesListThePlatformNotices() {
        Activity news = follow("yg://toutiao", HeadLineActivity.class);
        AppDriver.waitFor("headlines", () -> AppDriver.shows(news, "平台公告：春茶季开启"));
        assertTrue(AppDriver.shows(news, "商家须知：发货时效"));
    }

    @Test
    public void venueShowsItsPagesAndPicks() {
        Activity venue = follow("YG://PlatActivityHome_1", ThematicActivitiesMainActivity.class);
        AppDriver.waitFor("venue pages", () -> AppDriver.shows(venue, "首页") && AppDriver.shows(venue, "我的"));
        AppDriver.waitFor("venue picks", () -> AppDriver.shows(venue, "青瓷品茗杯"));
    }
}
