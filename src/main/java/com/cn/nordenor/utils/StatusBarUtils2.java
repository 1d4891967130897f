/*
 * Window setup for edge-to-edge screens. setTransparent lays the content under a clear status bar,
 * and setLightMode switches to dark icons. getStatusBarHeight gives the bar's height in pixels, so
 * a spacer view can keep the content clear of it.
 */
package com.cn.nordenor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers for screens whose content runs under a transparent status bar and sizes a
 * spacer view with getStatusBarHeight.
 */
public class StatusBarUtils2 {

    /**
     * Lets the content draw under a fully transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would paint a scrim over the bar and override the colour set below,
        // so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps flags already set elsewhere. LAYOUT_STABLE keeps the content insets the
        // same when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons and text, for light backgrounds (API 23 and up).
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the framework's own dimension by name; the result is 0 when the resource is not
        // found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
