/*
 * Signs in, opens MainActivity on the Me tab so that the user centre loads, then opens
 * InviteActivity and reads back its QR code. The bitmap's pixels are decoded with ZXing's
 * QRCodeReader, and the text must be the registration link for the signed-in user's id. The order
 * matters: the invite screen is opened only after the Me tab has shown the user's name.
 */
package com.cn.nordenor.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.view.BottomNavigationViewEx;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nordenor.chashangcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Inviting friends: the screen shows the QR code of the user's own share link, which the Me tab fetched. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void qrCodeCarriesTheShareLinkTheMeTabLoaded() throws Exception {
        UserPrefs.setAgreeProtocol(true);
        AppDriver.signIn("13800002201", "123456");
        // Clearing the stored share URL means the link in the code can only come from what the Me
        // tab loads in this test, not from an earlier run.
        UserPrefs.setShareUrl("");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottombar)).setSelectedItemId(R.id.me);
        // The user's display name on the Me tab marks that the user centre, and with it the share
        // link, has arrived.
        AppDriver.waitFor("the user centre", () -> AppDriver.shows(main, "茶客二二零一"));

        Activity invite = Robolectric.buildActivity(InviteActivity.class,
                InviteActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        ImageView qr = invite.findViewById(R.id.iv_qr_code);
        // The code image is set later than the screen's start, so this waits for a BitmapDrawable
        // that holds a bitmap.
        AppDriver.waitFor("QR code", () -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap() != null);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the pixels row by row into one int array, using the width as the stride, which is
        // the layout RGBLuminanceSource expects.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // PURE_BARCODE tells the reader the image holds only an unrotated code, so it decodes
        // without searching for the code in a larger picture.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The uid in the link is the id of the account signed in above.
        assertEquals("https://m.shopfront.example/reg.aspx?uid=2201", link);
    }
}
