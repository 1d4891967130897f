/*
 * The contract that FloatWindow.get and show hand out: whether the window is on screen, closing
 * it, and reaching its root view.
 */
package com.cn.nordenor.view.floatwindow;

import android.view.View;

/**
 * A small window floating over the app (e.g. the live video while browsing a product).
 */
public interface IFloatWindow {
    boolean isShowing();

    void hide();

    View getView();
}
