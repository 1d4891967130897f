/*
 * Robolectric tests that drive the real account screens against a test back end. They cover
 * registering with an SMS code, setting, resetting and changing passwords, signing out and in,
 * changing the bound phone and the names, switching between stored accounts, and deleting one. The
 * back end is reached directly through StandInCalls and, in smsCode(), through a test-only admin
 * query that reads back the code it sent. Screens are started with start(), and results are
 * awaited with AppDriver.waitFor. UserPrefs and the click guard's last-click time are statics
 * shared across tests, so tests reset what they depend on and wait out the guard with pauseTaps()
 * before a guarded tap.
 */
package com.cn.nordenor.activity;

import static com.cn.nordenor.activity.AppDriver.settle;
import static com.cn.nordenor.activity.AppDriver.waitFor;
import static com.cn.nordenor.activity.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.nordenor.utils.UserPrefs;
import com.luck.picture.lib.tools.DoubleUtils;
import com.nordenor.chashangcheng.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The account: sign up, sign in and out, passwords, the bound phone, names, switching and deleting accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void clearClickGuard() throws Exception {
        // the guard's last-click time is static and outlives the test that set it
        Field f = DoubleUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        // A time far in the past makes the next tap count as a first tap. Halving keeps the
        // current time minus this value within long range, whereas Long.MIN_VALUE itself would
        // wrap around.
        f.setLong(null, Long.MIN_VALUE / 2);
    }

    /** The last SMS code the stand-in sent to the number (its test-only admin call), once there is one. */
    static String smsCode(final String mobile) {
        // A one-element array lets the lambda hand the last code it read back to the caller.
        final String[] code = new String[1];
        waitFor("SMS code to " + mobile, () -> {
            Request request = new Request.Builder()
                    .url("https://api.shop.example/standin/admin?op=smscode&mobile=" + mobile).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                // optString gives "" when data is absent, which fails the length test below and
                // keeps waitFor polling.
                code[0] = new JSONObject(response.body().string()).optString("data", "");
            }
            // The JSON null value comes back from optString as the text "null", so it is excluded
            // explicitly; any 6-character value other than that counts as sent.
            return code[0].length() == 6 && !"null".equals(code[0]);
        });
        return code[0];
    }

    /** A new account made at the back end (code and password); its user id. */
    static String newAccount(String mobile, String password) throws Exception {
        // reg_sms makes the back end send a code, which smsCode() then reads back for the
        // registration call.
        StandInCalls.call("reg_sms", "mobile", mobile);
        JSONObject data = (JSONObject) StandInCalls.call("reg_mobile", "mobile", mobile, "code", smsCode(mobile), "password", password);
        // The id is read from data.user.user_id and turned into text, the same form in which
        // UserPrefs holds it.
        return data.getJSONObject("user").get("user_id").toString();
    }

    /** Lets the click guard's 800 ms pass (a person's second tap on a guarded button). */
    static void pauseTaps() {
        // Advancing the main looper's clock by 900 ms, 100 ms past the window, makes the next
        // guarded tap count as a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    static <T extends android.app.Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, so it can be clicked
        // as soon as it is returned.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        settle(300);
        return c;
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in on the login screen and waits for the answer; true when it took. */
    static boolean tryPasswordSignIn(String account, String password) {
        // Clearing the id first means any id seen after the click came from this attempt.
        UserPrefs.setUserId("");
        pauseTaps();
        // Type 0 with backAfterLogin true: no tab event is posted, and success only closes the
        // login screens.
        LoginActivity login = start(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication(), 0, true)).get();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_procotol)).setChecked(true);
        // Older toasts are dropped so that the wait below ends on this attempt's answer, whether
        // success or refusal.
        ShadowToast.reset();
        login.findViewById(R.id.tv_login).performClick();
        waitFor("sign-in answer", () -> !UserPrefs.getUserId().isEmpty() || ShadowToast.getLatestToast() != null);
        // A refusal leaves the id empty and shows the reason as a toast, which callers can then
        // read.
        return !UserPrefs.getUserId().isEmpty();
    }

    static void setPassword(ChangePasswordActivity screen, String password) {
        type(screen, R.id.ed_1, password);
        type(screen, R.id.ed_2, password);
        screen.findViewById(R.id.tv_next).performClick();
        // The screen closing is taken as the sign that the new password was saved.
        waitFor("password saved", screen::isFinishing);
    }

    @Test
    public void signUpWithSmsCodeSetPasswordSignOutAndSignInAgain() {
        String mobile = "13911110001";
        // Type 3 with backAfterLogin false is the route that asks for the Me tab after sign-in.
        LoginActivity login = start(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication(), 3, false)).get();
        login.findViewById(R.id.tv_register).performClick();
        // waitForStart gives the intent that the click started, which is then launched as a real
        // screen.
        RegisterActivity register = start(RegisterActivity.class, waitForStart(RegisterActivity.class)).get();
        type(register, R.id.mEditText, mobile);
        register.findViewById(R.id.tv_stater).performClick();
        // The code is read back from the back end after tv_stater asked for it.
        type(register, R.id.ed_pas_phone, smsCode(mobile));
        ((CheckBox) register.findViewById(R.id.cb_procotol)).setChecked(true);
        register.findViewById(R.id.tv_login).performClick();
        waitFor("signed up", () -> !UserPrefs.getUserId().isEmpty());
        assertEquals(mobile, UserPrefs.getMobilePhone());
        // the sign-up and sign-in screens close together
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
        String userId = UserPrefs.getUserId();

        UserSafetyActivity safety = start(UserSafetyActivity.class, new Intent()).get();
        // The bound number is shown masked, keeping the first three and last four digits:
        // 13911110001 becomes 139****0001.
        assertTrue(text(safety, R.id.tv_2).contains("139****0001"));
        safety.findViewById(R.id.rel_1).performClick();
        // The password is set while still signed in, so the later password sign-in can use it.
        setPassword(start(ChangePasswordActivity.class, waitForStart(ChangePasswordActivity.class)).get(), "tea2024");

        SettingActivity settings = start(SettingActivity.class, new Intent().putExtra("headurl", "")).get();
        // Signing out goes through a confirm popup; tapping yes clears the stored id and phone.
        settings.findViewById(R.id.tuichudenglu).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tvYes).performClick();
        assertEquals("", UserPrefs.getUserId());
        assertEquals("", UserPrefs.getMobilePhone());

        // A wrong password is refused with the back end's message and leaves no id.
        assertFalse(tryPasswordSignIn(mobile, "wrong"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(tryPasswordSignIn(mobile, "tea2024"));
        // The same account id comes back, not a new account.
        assertEquals(userId, UserPrefs.getUserId());
    }

    @Test
    public void forgottenPasswordIsResetAfterSmsSignIn() throws Exception {
        String mobile = "13911110002";
        // The account starts with old123 so the test can show that the old password stops working.
        newAccount(mobile, "old123");
        UserPrefs.setUserId("");
        ForgetThePasswordActivity forget = start(ForgetThePasswordActivity.class, new Intent()).get();
        type(forget, R.id.ed_user_phone, mobile);
        forget.findViewById(R.id.tv_stater).performClick();
        // tv_stater and tv_next are both guarded, so the guard window is waited out before each
        // tap on next.
        pauseTaps();
        // Three digits fail the screen's own length check, so the toast is there at once without
        // waiting for the back end.
        type(forget, R.id.tv_code, "123");
        forget.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.tv_code, smsCode(mobile));
        pauseTaps();
        forget.findViewById(R.id.tv_next).performClick();
        setPassword(start(ChangePasswordActivity.class, waitForStart(ChangePasswordActivity.class)).get(), "new456");

        assertFalse(tryPasswordSignIn(mobile, "old123"));
        assertTrue(tryPasswordSignIn(mobile, "new456"));
    }

    @Test
    public void changePasswordNeedsTwoEqualEntries() {
        ChangePasswordActivity screen = start(ChangePasswordActivity.class, new Intent()).get();
        type(screen, R.id.ed_1, "abc123");
        type(screen, R.id.ed_2, "abc124");
        // The mismatch is caught on the screen itself, so the toast is checked right after the
        // click, and the screen stays open.
        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void boundPhoneChangesOnlyWithBothCodes() throws Exception {
        String oldMobile = "13911110003", newMobile = "13911110004";
        newAccount(oldMobile, "pw3333");
        assertTrue(tryPasswordSignIn(oldMobile, "pw3333"));
        ChangePhoneActivity screen = start(ChangePhoneActivity.class, new Intent()).get();
        // With a phone bound, the screen shows the old-number block holding that number.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_old).getVisibility());
        assertEquals(oldMobile, text(screen, R.id.tv_old_phone));
        // Each number gets its own code, and both codes are read back before any attempt.
        screen.findViewById(R.id.tv_old_getcode).performClick();
        String oldCode = smsCode(oldMobile);
        type(screen, R.id.edit_phone, newMobile);
        screen.findViewById(R.id.tv_stater).performClick();
        String newCode = smsCode(newMobile);

        // a wrong code for the new number uses up neither code
        type(screen, R.id.edit_old_code, oldCode);
        // Picks a six-digit value certain to differ from the real code: 111111 when the code is
        // 000000, otherwise 000000.
        type(screen, R.id.edit_code, newCode.equals("000000") ? "111111" : "000000");
        pauseTaps();
        screen.findViewById(R.id.tv_next).performClick();
        waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing toasts makes the next wait see a new refusal rather than this one.
        ShadowToast.reset();

        // Now the old code is the wrong one and the new code is right; the refusal leaves the
        // stored phone as the old number.
        type(screen, R.id.edit_old_code, oldCode.equals("000000") ? "111111" : "000000");
        type(screen, R.id.edit_code, newCode);
        pauseTaps();
        screen.findViewById(R.id.tv_next).performClick();
        waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(oldMobile, UserPrefs.getMobilePhone());

        // Only the old code is retyped; edit_code still holds the real new code, so both codes are
        // now right.
        type(screen, R.id.edit_old_code, oldCode);
        pauseTaps();
        screen.findViewById(R.id.tv_next).performClick();
        waitFor("phone changed", screen::isFinishing);
        assertEquals(newMobile, UserPrefs.getMobilePhone());
        // The password from registration now signs in under the new number.
        assertTrue(tryPasswordSignIn(newMobile, "pw3333"));
    }

    @Test
    public void nicknameAndMemberNameChangeShowInTheProfile() throws Exception {
        String mobile = "13911110005";
        newAccount(mobile, "pw5555");
        assertTrue(tryPasswordSignIn(mobile, "pw5555"));
        ActivityController<UserDataActivity> c = start(UserDataActivity.class, new Intent());
        UserDataActivity profile = c.get();
        // The expected default nickname carries the last four digits of 13911110005.
        waitFor("profile", () -> "用户0005".equals(text(profile, R.id.tvNiName)));

        profile.findViewById(R.id.lin_nicheng).performClick();
        UpDateUserNikeNameActivity nick = start(UpDateUserNikeNameActivity.class, waitForStart(UpDateUserNikeNameActivity.class)).get();
        assertEquals("用户0005", text(nick, R.id.tvName));
        // The spaces at both ends are typed deliberately; the profile below is expected to show
        // the name trimmed.
        type(nick, R.id.tvName, "  品茶人 ");
        nick.findViewById(R.id.tvSave).performClick();
        waitFor("nickname saved", nick::isFinishing);
        // The profile is paused and resumed so that its resume path can pick up the change.
        c.pause().resume();
        waitFor("new nickname in the profile", () -> "品茶人".equals(text(profile, R.id.tvNiName)));
        // The settings screen shows the same new nickname.
        assertEquals("品茶人", text(start(SettingActivity.class, new Intent()).get(), R.id.nickName));

        profile.findViewById(R.id.rel_name).performClick();
        UpdataUserNameActivity name = start(UpdataUserNameActivity.class, waitForStart(UpdataUserNameActivity.class)).get();
        type(name, R.id.tvName, "tealover5");
        name.findViewById(R.id.tvSave).performClick();
        waitFor("member name saved", name::isFinishing);
        c.pause().resume();
        waitFor("new member name", () -> "tealover5".equals(text(profile, R.id.tvName)));
        // the member name changes only once
        profile.findViewById(R.id.rel_name).performClick();
        // A second tap is refused with a toast and opens no edit screen.
        assertEquals("用户名只可修改一次", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void switchBetweenSignedInAccounts() throws Exception {
        // Both accounts are made first, so the sign-ins below only need passwords.
        String a = newAccount("13911110006", "pw6666"), b = newAccount("13911110007", "pw7777");
        // UserPrefs keeps its prefs in a static, so the accounts signed in by earlier tests of the run are
        // still listed; start from none
        UserPrefs.setUserInfo("");
        // Signing in to a and then b leaves b as the current account, with both accounts in the
        // stored list.
        assertTrue(tryPasswordSignIn("13911110006", "pw6666"));
        assertTrue(tryPasswordSignIn("13911110007", "pw7777"));
        SwitchAccountActivity screen = start(SwitchAccountActivity.class, SwitchAccountActivity.getStartIntent(RuntimeEnvironment.getApplication())).get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // the current account comes first and cannot be removed
        AppDriver.clickRow(list, 0, R.id.tv_delete);
        assertEquals("当前登录账号不可清空", ShadowToast.getTextOfLatestToast());
        pauseTaps();
        // Row 1 holds a, the earlier account; tapping the row switches to it and closes the
        // screen, after pauseTaps lets the guarded tap through.
        AppDriver.clickRow(list, 1, R.id.rl_item);
        waitFor("switched", screen::isFinishing);
        assertEquals(a, UserPrefs.getUserId());
        assertEquals("13911110006", UserPrefs.getMobilePhone());
        assertFalse(b.equals(UserPrefs.getUserId()));
    }

    @Test
    public void signInKeepsNoPasswordOnThePhone() throws Exception {
        String mobile = "13911110009";
        newAccount(mobile, "pw9999");
        assertTrue(tryPasswordSignIn(mobile, "pw9999"));
        // Reads UserPrefs' private static prefs by reflection and checks that the password text
        // appears in none of its stored keys or values.
        Field prefs = UserPrefs.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        String stored = ((android.content.SharedPreferences) prefs.get(null)).getAll().toString();
        assertFalse(stored.contains("pw9999"));
        assertEquals("修改登录密码", text(start(UserSafetyActivity.class, new Intent()).get(), R.id.tv_password));
    }

    @Test
    public void deletedAccountIsSignedOutAndGone() throws Exception {
        String mobile = "13911110008";
        newAccount(mobile, "pw8888");
        assertTrue(tryPasswordSignIn(mobile, "pw8888"));
        UserSafetyActivity safety = start(UserSafetyActivity.class, new Intent()).get();
        // Cancelling the account needs a confirm dialog before anything is sent.
        safety.findViewById(R.id.ly_account_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_sure).performClick();
        waitFor("signed out", () -> UserPrefs.getUserId().isEmpty());
        // After deletion the app returns to MainActivity.
        assertEquals(MainActivity.class.getName(), waitForStart(MainActivity.class).getComponent().getClassName());
        // Asked directly, the back end refuses the old credentials because the account no longer
        // exists.
        assertEquals("账号不存在", StandInCalls.fail("login_account", "username", mobile, "password", "pw8888"));
    }
}
