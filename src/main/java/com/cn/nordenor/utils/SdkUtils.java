/*
 * One static call passes the keys and the app channel to UMConfigure.init as a phone device.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cn.nordenor.application.MyApplication;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the Umeng analytics and push SDK: appId is the app's Umeng key, appKey its push secret.
 * Called only once the user has agreed to the privacy policy, since the SDK collects device data
 * from the moment it starts.
 */
public class SdkUtils {

    public static void init(Context context, String appId, String appKey) {
        // The application context is passed, and a null or empty channel becomes "".
        UMConfigure.init(context.getApplicationContext(), appId,
                TextUtils.isEmpty(MyApplication.channel) ? "" : MyApplication.channel,
                UMConfigure.DEVICE_TYPE_PHONE, appKey);
    }
}
