/*
 * Walks through the app as a first-time user meets it: launcher screen and privacy dialog, main
 * tabs, a login when a tab asks, then the remaining tabs. A PNG is saved at each step through
 * AppDriver.shot. The main screen is paused and stopped while the login screen is in front, then
 * restarted so the tabs load as the signed-in user. Each tab gets a fixed real-time settle rather
 * than a condition, so the shots show whatever loaded in that span.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.BottomNavigationViewEx;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Start command (see README): starts the app from the manifest's launcher activity, agrees to the
 * privacy dialog, waits through the splash, signs in when a tab asks for it (stand-in account
 * 13800000002 / 123456) and saves a PNG of each screen it reaches under target/screenshots,
 * printing where. Run with: bash tools/test.sh -Dtest=AppTour
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour {

    /**
     * Prints the path and fails the tour if the PNG came out empty.
     */
    private static void saved(File file) {
        System.out.println("screenshot: " + file);
        assertTrue(file.length() > 0);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void tour() throws Exception {
        // Resetting both makes the run start as a first launch: the privacy dialog shows and the
        // message tab asks for an account. Without the dialog, privacy would be null on the click
        // below.
        UserPrefs.setAgreeProtocol(false);
        UserPrefs.setUserId("");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is resolved from the manifest's launch intent, so the tour starts
        // whatever screen the manifest names.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        Dialog privacy = AppDriver.latestDialog();
        saved(AppDriver.shot(splash, privacy, "1-splash-privacy"));
        privacy.findViewById(R.id.btn_sure).performClick();
        saved(AppDriver.shot(splash, null, "2-splash"));

        // Agreeing lets the launcher screen go on to MainActivity; its started intent is taken
        // from the queue and used to build the real screen.
        Intent mainIntent = AppDriver.waitForStart(MainActivity.class);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().visible();
        final MainActivity main = mainController.get();
        BottomNavigationViewEx tabs = main.findViewById(R.id.bottombar);
        // The home tab gets 4000 ms, longer than the other tabs, before its shot.
        AppDriver.settle(4000);
        saved(AppDriver.shot(main, null, "3-tab-home"));

        tabs.setSelectedItemId(R.id.lottery);
        AppDriver.settle(3000);
        saved(AppDriver.shot(main, null, "4-tab-video"));

        // the message tab asks for an account first
        tabs.setSelectedItemId(R.id.Information);
        Intent loginIntent = AppDriver.waitForStart(LoginActivity.class);
        // Main is paused and stopped while the login screen is in front, as on a device.
        mainController.pause().stop();
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().visible();
        LoginActivity login = loginController.get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.findViewById(R.id.cb_procotol)).setChecked(true);
        saved(AppDriver.shot(login, null, "5-login"));
        // Clears the double-click guard so the login click below is not ignored.
        AppDriver.clearClickGuard();
        login.findViewById(R.id.tv_login).performClick();
        AppDriver.waitFor("sign-in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !UserPrefs.getUserId().isEmpty();
            }
        });
        loginController.pause().stop().destroy();
        // Restarting main brings it back to the front now that a user id is stored.
        mainController.restart().start().resume();

        // Selected again after sign-in, the message tab shows its content instead of starting the
        // login.
        tabs.setSelectedItemId(R.id.Information);
        AppDriver.settle(3000);
        saved(AppDriver.shot(main, null, "6-tab-messages"));

        tabs.setSelectedItemId(R.id.shop);
        AppDriver.settle(3000);
        saved(AppDriver.shot(main, null, "7-tab-cart"));

        tabs.setSelectedItemId(R.id.me);
        AppDriver.settle(3000);
        saved(AppDriver.shot(main, null, "8-tab-me"));
    }
}
