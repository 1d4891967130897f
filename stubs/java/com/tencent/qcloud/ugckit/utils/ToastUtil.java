// Plain stand-in for Tencent UGCKit's toast helper (com.tencent.qcloud.ugckit.utils).
package com.tencent.qcloud.ugckit.utils;

import android.widget.Toast;

import com.tencent.qcloud.ugckit.UGCKit;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        Toast.makeText(UGCKit.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
