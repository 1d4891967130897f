package com.cn.nordenor.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cn.nordenor.utils.UserPrefs;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inviting friends: the screen shows the QR code of the user's own share link. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void showsTheQrCodeOfTheShareLink() {
        UserPrefs.setUserId("1");
        UserPrefs.setNickName("买家一");
        UserPrefs.setShareUrl("https://m.shopfront.example/reg.aspx?uid=1");
        Activity invite = Robolectric.buildActivity(InviteActivity.class,
                InviteActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        ImageView qr = invite.findViewById(R.id.iv_qr_code);
        AppDriver.waitFor("QR code", () -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap() != null);
    }
}
