/*
 * Static helpers that convert dp to px with the context's display metrics and read the physical
 * display height.
 */
package com.cn.nordenor.view.BadgeView;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Screen size and dp/px conversions.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // The cast truncates: 1.5 dp at density 3 is 4.5 px, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Full screen height in px, including the status and navigation bars. */
    public static int getRealScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the whole display, without subtracting system decorations.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
