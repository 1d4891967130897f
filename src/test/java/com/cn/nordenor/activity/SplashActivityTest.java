/*
 * Follows a first run from the launcher intent: SplashActivity shows the privacy dialog, agreeing
 * stores the choice and starts MainActivity, and MainActivity comes up with its bottom bar and
 * five pages. Prefs are reset first so the first-run path is taken.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** First run: the launcher screen asks for the privacy terms; agreeing leads to the five-tab shell. */
    @Test
    public void launcherAgreesPrivacyThenOpensMain() {
        // Clearing the agreement and the user id makes the splash screen take its first-run path.
        UserPrefs.setAgreeProtocol(false);
        UserPrefs.setUserId("");
        // Resolved from the manifest, so the assertion below checks which activity the launcher
        // opens.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The privacy dialog is shown during setup, so it is already the latest dialog.
        Dialog privacy = AppDriver.latestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.btn_sure).performClick();

        assertTrue(UserPrefs.isAgreeProtocol());
        Intent main = AppDriver.waitForStart(MainActivity.class);
        // Waits until the splash screen has closed itself after starting MainActivity.
        AppDriver.waitFor("the splash to close", new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.isFinishing();
            }
        });

        // MainActivity is built from the intent the splash screen started, as the launcher flow
        // would open it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(activity.findViewById(R.id.bottombar));
        // The five tabs are the five pages of the ViewPager's adapter.
        assertEquals(5, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp)).getAdapter().getCount());
    }
}
