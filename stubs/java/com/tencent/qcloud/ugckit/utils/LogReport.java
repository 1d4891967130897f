// Plain stand-in for Tencent UGCKit's log reporter (com.tencent.qcloud.ugckit.utils): there is no report
// service here; reports go to android.util.Log.
package com.tencent.qcloud.ugckit.utils;

import android.util.Log;

import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;

public class LogReport {
    private static final LogReport INSTANCE = new LogReport();

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public void uploadLogs(String action, long code, String msg) {
        Log.i("LogReport", action + " " + code + " " + msg);
    }

    public void reportPublishVideo(TXUGCPublishTypeDef.TXPublishResult result) {
        Log.i("LogReport", "publish " + result.retCode + " " + result.descMsg);
    }
}
