// Plain stand-in for Tencent UGCKit's entry (com.tencent.qcloud.ugckit): holds the application
// context the kit's parts use. The application calls UGCKit.init(this) once at start.
package com.tencent.qcloud.ugckit;

import android.content.Context;

public class UGCKit {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
