package com.cn.nordenor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cn.nordenor.application.MyApplication;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the Umeng analytics and push SDK. Called only once the user has agreed to the privacy
 * policy, since the SDK collects device data from the moment it starts.
 */
public class SdkUtils {

    public static void init(Context context, String appKey, String pushSecret) {
        UMConfigure.init(context.getApplicationContext(), appKey,
                TextUtils.isEmpty(MyApplication.channel) ? "" : MyApplication.channel,
                UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
    }
}
