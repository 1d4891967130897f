/*
 * Watches the height of the activity window's visible display frame through a global layout
 * listener on the decor view, and reports jumps of more than 200 px to a listener as keyboard
 * events. The first layout only records a baseline, and each later layout is compared with the
 * last recorded height. The static attach helper creates a watcher and then sets its listener.
 */
package com.cn.nordenor.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    private KeyboardListener listener;
    private View decorView;
    /**
     * Last visible frame height in pixels; 0 means no baseline has been taken yet.
     */
    int lastHeight;

    public static void attach(Activity activity, KeyboardListener listener) {
        new KeyboardHeightWatcher(activity).setListener(listener);
    }

    public KeyboardHeightWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.height();
                System.out.println("" + displayHeight);
                if (lastHeight == 0) {
                    lastHeight = displayHeight;
                    return;
                }
                if (lastHeight == displayHeight) {
                    return;
                }
                // A drop of more than 200 px goes to onKeyboardHidden with the size of the drop,
                // so a change from 1800 to 1000 reports 800.
                if (lastHeight - displayHeight > 200) {
                    // The listener is set only after the constructor registers the layout
                    // callback, so layouts before setListener are measured but not reported.
                    if (listener != null) {
                        listener.onKeyboardHidden(lastHeight - displayHeight);
                    }
                    lastHeight = displayHeight;
                    return;
                }
                // A rise of more than 200 px goes to onKeyboardShown. Changes of 200 px or less
                // leave lastHeight as it was, so small steps add up: 1800 then 1700 reports
                // nothing, but a later 1550 is compared with 1800 and reports 250.
                if (displayHeight - lastHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(displayHeight - lastHeight);
                    }
                    lastHeight = displayHeight;
                }
            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
