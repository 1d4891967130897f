/*
 * Keeps at most one floating window for the whole process in a static field. show creates an
 * OverlayWindow the first time, once the overlay permission is granted, and adds its view to the
 * WindowManager. get hands the window out to other screens. destroy removes the view and clears
 * the field so the next show inflates a new one. The application context is used, so the window is
 * not bound to the activity that opened it.
 */
package com.cn.nordenor.view.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * Holds the app's floating window while there is one: a small view over the app's screens (the
 * live video while the viewer browses a product or the shop). get() answers null when no floating
 * window has been opened.
 */
public class FloatWindow {
    private static IFloatWindow floatWindow;

    private FloatWindow() {
    }

    public static IFloatWindow get() {
        return floatWindow;
    }

    /**
     * Shows the floating window, opening it with the layout if there is none. Answers null, and
     * opens nothing, while the user has not let the app draw over other apps.
     */
    public static IFloatWindow show(Context context, int layoutId) {
        if (floatWindow == null) {
            // Drawing over other apps needs user permission from API 23 on. Below 23 no check is
            // made.
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
                return null;
            }
            // show is only ever given an OverlayWindow here, which makes the cast below hold.
            floatWindow = new OverlayWindow(context.getApplicationContext(), layoutId);
        }
        ((OverlayWindow) floatWindow).show();
        return floatWindow;
    }

    /**
     * Closes the floating window; get() answers null until show opens another.
     */
    public static void destroy() {
        if (floatWindow != null) {
            floatWindow.hide();
            floatWindow = null;
        }
    }

    /**
     * The layout in a window of its own at the bottom right, over the app's screens.
     */
    private static class OverlayWindow implements IFloatWindow {
        private final WindowManager windowManager;
        private final View view;
        private final float density;
        /**
         * Guards addView and removeView. Adding an already attached view again, or removing one
         * that is not attached, would make WindowManager throw.
         */
        private boolean showing;

        OverlayWindow(Context context, int layoutId) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            view = LayoutInflater.from(context).inflate(layoutId, null);
            density = context.getResources().getDisplayMetrics().density;
        }

        void show() {
            if (showing) {
                return;
            }
            // From API 26 on, TYPE_APPLICATION_OVERLAY is the overlay type apps may use in place
            // of TYPE_PHONE.
            int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            // The size is 110 by 196 dp, converted to px by density. FLAG_NOT_FOCUSABLE keeps key
            // input, such as Back, going to the app's window underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams((int) (110 * density), (int) (196 * density),
                    type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.END | Gravity.BOTTOM;
            // With BOTTOM gravity, y lifts the window 80 dp above the bottom of the screen.
            params.y = (int) (80 * density);
            windowManager.addView(view, params);
            showing = true;
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        public void hide() {
            if (showing) {
                windowManager.removeView(view);
                showing = false;
            }
        }

        @Override
        public View getView() {
            return view;
        }
    }
}
