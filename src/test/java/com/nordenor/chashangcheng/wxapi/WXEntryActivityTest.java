/*
 * Tests the WeChat entry activity with intents produced by the WeChat SDK itself. A request or
 * response is written into a bundle with the SDK's toBundle and sent through MMessageActV2 to this
 * app's package. The intent that results is checked to target WXEntryActivity and then starts that
 * activity. Each test requires the entry activity to finish and then looks at what it started or
 * showed.
 */
package com.nordenor.chashangcheng.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cn.nordenor.activity.InviteActivity;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.utils.UserPrefs;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat calling back into the app: the intent is built and sent by the WeChat SDK's own channel, as WeChat does. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** Sends the bundle to the app's WXEntryActivity the way WeChat does and returns the started activity. */
    private static WXEntryActivity fromWeChat(Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        // Added to the caller's bundle before sending, so the bundle passed in is changed.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        // Taking this intent off the application's queue leaves the next started activity to be
        // whatever WXEntryActivity itself starts, which the callers read.
        Intent callback = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
    }

    /** An app message opened in WeChat comes back with its link, which opens the product. */
    @Test
    public void appMessageFromWeChatOpensItsLink() {
        UserPrefs.setAgreeProtocol(true);
        WXMediaMessage message = new WXMediaMessage(new WXAppExtendObject("YG://Product_101", (String) null));
        message.messageExt = "query=YG://Product_101";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        Bundle bundle = new Bundle();
        req.toBundle(bundle);

        WXEntryActivity entry = fromWeChat(bundle);
        assertTrue(entry.isFinishing());
        // Read after the entry activity has finished, this is the intent it started for the link.
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductdetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(101, product.getIntExtra("id", 0));
    }

    /** WeChat's answer to a share reaches the screen that shared. */
    @Test
    public void shareResultReachesTheSharingScreen() {
        UserPrefs.setShareUrl("https://m.shopfront.example/reg.aspx?uid=2201");
        // The share is started from the invite screen first, so the response that follows has a
        // sharing screen to reach.
        Robolectric.buildActivity(InviteActivity.class, InviteActivity.newIntent(RuntimeEnvironment.getApplication()))
                .setup().visible().get().findViewById(com.nordenor.chashangcheng.R.id.tv_share_wx).performClick();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);

        WXEntryActivity entry = fromWeChat(bundle);
        assertTrue(entry.isFinishing());
        // Runs the work queued on the main looper before the toast is read, so a result handed on
        // by a post shows up in time.
        shadowOf(Looper.getMainLooper()).idle();
        // The success text is expected for a response of ERR_OK.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
