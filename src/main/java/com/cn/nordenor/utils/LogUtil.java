/*
 * Static logging helpers whose bodies act only when AppConstants.debugFlag is set; printLongLog
 * steps through a message in slices sized to leave room for the prefix.
 */
package com.cn.nordenor.utils;

import com.cn.nordenor.image.AppConstants;

public class LogUtil {

    public static void printLongLog(String prefix, String msg) {
        if (AppConstants.debugFlag) {
            // For example, a 10-character prefix gives 1991-character slices, so a 4000-character
            // message is stepped twice and 18 characters remain.
            int maxLength = 2001 - prefix.length();
            while (msg.length() > maxLength) {
                msg.substring(0, maxLength);
                msg = msg.substring(maxLength);
            }
        }
    }

    public static void logDebug(String prefix, String msg) {
        if (AppConstants.debugFlag) {
        }
    }

    public static void logInfo(String prefix, String msg) {
        if (AppConstants.debugFlag) {
        }
    }
}
