/*
 * Registers a global layout listener while attached. On each layout pass it compares the window's
 * visible bottom with the root view's height. Only a change of open state, or a change of height
 * while open, reaches the listener, which may be set or replaced at any time.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * FrameLayout that watches the visible part of its window and tells its listener when the soft
 * keyboard opens or closes, with the keyboard height.
 */
public class KeyboardLayout extends FrameLayout {
    private KeyboardLayoutListener keyboardListener;
    private boolean keyboardOpened;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            getWindowVisibleDisplayFrame(visible);
            int screenHeight = getRootView().getHeight();
            // The part of the root hidden below the visible frame; for example, a 2000 px root
            // with a visible bottom of 1200 gives 800 px.
            int height = screenHeight - visible.bottom;
            // A hidden part of a fifth of the root or less, such as a 120 px bar on a 2000 px
            // root, counts as closed.
            boolean opened = height > screenHeight / 5;
            if (opened != keyboardOpened || (opened && height != keyboardHeight)) {
                keyboardOpened = opened;
                keyboardHeight = opened ? height : 0;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardStateChanged(keyboardOpened, keyboardHeight);
                }
            }
        }
    };

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(KeyboardLayoutListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed on detach so the tree observer stops calling into a view that has left the
        // window.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean opened, int keyboardHeight);
    }
}
