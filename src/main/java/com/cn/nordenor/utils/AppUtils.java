/*
 * Static helpers that read the app's label, version name and icon from the given context's package
 * manager and application info.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * App name, version and the app's own icon, read from the package manager.
 */
public class AppUtils {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // String.valueOf turns the CharSequence label into a String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * Empty when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Shown where an item has no shop name: the items then belong to the platform itself.
     */
    public static String getDefaultShopName(Context context) {
        // Same as getAppName: an app labelled "Shop" shows "Shop" as the shop name.
        return getAppName(context);
    }

    /**
     * The app icon as an android.resource uri, for image loaders that take a string.
     */
    public static String getHeadImage(Context context) {
        return "android.resource://" + context.getPackageName() + "/" + context.getApplicationInfo().icon;
    }
}
