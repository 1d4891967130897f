// Plain stand-in for Umeng's common SDK set-up (com.umeng.commonsdk.UMConfigure): there is no
// Umeng service here; init is accepted and starts nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
