/*
 * Passes tag and message straight to Log.d or Log.e. The flag is read at every call, so a change
 * to it at run time applies from the next line logged.
 */
package com.cn.nordenor.websocket.logging;

import android.util.Log;

import com.cn.nordenor.image.AppConstants;

/**
 * Debug log lines, written only when AppConstants.debugFlag is set.
 */
public class DebugLog {

    public static void logDebug(String tag, String msg) {
        if (AppConstants.debugFlag) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (AppConstants.debugFlag) {
            Log.e(tag, msg);
        }
    }
}
