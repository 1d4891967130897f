/*
 * Drives ConfirmLoginActivity the way the home page's scan would: confirmScreen builds the confirm
 * URL from ApiEndpoints.appLoginScanByIdUrl, a guid and the stored user id, and starts the screen
 * with it as the "url" extra. One test registers the scan with StandInCalls before confirming and
 * expects the screen to finish. The other confirms a guid that was never scanned and expects the
 * screen to stay open.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.cn.nordenor.application.ApiEndpoints;
import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Confirming a web login whose code the home page scanned (it opens this screen with the confirm URL). */
@RunWith(RobolectricTestRunner.class)
public class ConfirmLoginActivityTest {

    static Activity confirmScreen(String guid) {
        // The uid is read from UserPrefs when the URL is built, so each test must set the user id
        // before calling this.
        String loginUrl = "https://api.shop.example/" + ApiEndpoints.appLoginScanByIdUrl + "&guid=" + guid + "&uid=" + UserPrefs.getUserId();
        return Robolectric.buildActivity(ConfirmLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmLoginActivity.class).putExtra("url", loginUrl)).setup().visible().get();
    }

    @Test
    public void confirmingLogsTheWebPageIn() throws Exception {
        UserPrefs.setUserId("1");
        // Registers guid web-1 as scanned at the back end; without this the confirm is refused, as
        // the second test shows.
        StandInCalls.call("apploginscan", "guid", "web-1");
        Activity confirm = confirmScreen("web-1");
        confirm.findViewById(R.id.tvQueRen).performClick();
        AppDriver.waitFor("confirmed", confirm::isFinishing);
        // A second confirm of the same guid and uid now fails with the expired-code message, which
        // shows the first confirm used the code up.
        assertEquals("二维码已失效", StandInCalls.fail("apploginscanbyid", "guid", "web-1", "uid", "1"));
    }

    @Test
    public void anUnscannedCodeIsRefusedAndTheScreenStays() throws Exception {
        UserPrefs.setUserId("1");
        Activity confirm = confirmScreen("never-scanned");
        confirm.findViewById(R.id.tvQueRen).performClick();
        // Nothing changes on screen when the confirm is refused, so the test lets the call run for
        // a fixed time instead of waiting for a condition.
        AppDriver.settle(1500);
        assertEquals(false, confirm.isFinishing());
    }
}
