/*
 * Keeps the running Application and its context in statics, starts UGCKit on every launch, and
 * makes the WeChat api and the OSS client only in initAfterPrivacyAgreed. Other code reads these
 * statics directly, so wxApi and ossClient are null until that method has run.
 */
package com.cn.nordenor.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.cn.nordenor.utils.UserPrefs;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLivePlayer;

/**
 * Holds the app-wide objects. The WeChat api and the OSS client are made only after the user has
 * agreed to the privacy policy: here at start when it was agreed before, otherwise when
 * SplashActivity calls initAfterPrivacyAgreed.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, which runs before any activity starts.
     */
    public static MyApplication instance;
    public static Context context;

    public static IWXAPI wxApi;
    public static OSSClient ossClient;
    // The player a live room leaves running, so a shop page can show the stream again
    public static TXLivePlayer livePlayer;

    // Search results: 1 list, 2 grid
    public static int layoutMode = 2;
    public static int listType = 2;
    // Install channel sent with every request; empty when not set
    public static String channel;

    public static String sdkAppId = "YOUR_SDK_APP_ID";
    public static String sdkAppKey = "YOUR_SDK_APP_KEY";

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String OSS_ENDPOINT = "https://oss-cn-shanghai.aliyuncs.com";
    private static final String OSS_STS_URL = "https://api.shop.example/common/Handler.ashx?action=getosssts";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The application context is kept, so the statics hold no activity.
        context = getApplicationContext();
        UGCKit.init(this);
        if (UserPrefs.isAgreeProtocol()) {
            initAfterPrivacyAgreed();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the same object as getContext; both read the static field.
     */
    public static Context getAppContext() {
        return context;
    }

    public void initAfterPrivacyAgreed() {
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        // The provider fetches temporary credentials from the STS url when the client needs them.
        // A second call to this method replaces both objects.
        ossClient = new OSSClient(this, OSS_ENDPOINT, new OSSAuthCredentialsProvider(OSS_STS_URL));
    }
}
