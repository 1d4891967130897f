/*
 * attach registers a global layout listener on the activity's content view. The listener works out
 * whether the keyboard is showing from how far the visible window frame falls short of the root
 * height. It passes the keyboard height to the panel, so the KeyboardPanelUtils panel later opens
 * at that same height, and hides the panel while the keyboard is up. Showing and hiding the
 * keyboard go through InputMethodManager.
 */
package com.cn.nordenor.panel.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.cn.nordenor.keyboard.widget.KPSwitchPanelLinearLayout;

/**
 * Soft keyboard helpers: show and hide it for a view, and watch an activity for it opening and
 * closing.
 */
public class KeyboardUtils {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    /**
     * Watches the activity's visible area. When the keyboard opens the panel takes its height and
     * is hidden (the keyboard replaces it); each open or close is reported to the listener.
     */
    public static void attach(Activity activity, final KPSwitchPanelLinearLayout panel, final OnKeyboardShowingListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The last reported state, starting false, so only changes reach the listener.
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                int rootHeight = content.getRootView().getHeight();
                int keyboardHeight = rootHeight - visible.bottom;
                // Anything taller than a fifth of the root counts as a keyboard. A root of 2000
                // with a visible bottom of 1200 gives 800 > 400, so showing; a 120-pixel
                // navigation bar stays under 400. A root height of 0 occurs before the first
                // layout.
                boolean nowShowing = rootHeight > 0 && keyboardHeight > rootHeight / 5;
                if (nowShowing == showing) {
                    return;
                }
                showing = nowShowing;
                if (nowShowing) {
                    if (!KeyboardPanelUtils.isInMultiWindowMode()) {
                        // Skipped in multi-window mode, so the panel keeps its earlier height.
                        panel.refreshHeight(keyboardHeight);
                    }
                    panel.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onKeyboardShowing(nowShowing);
                }
            }
        });
    }

    public static void showKeyboard(View view) {
        // Focus comes first, so the input method has a focused view to serve.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
