package com.cn.nordenor.view.floatwindow;

/**
 * Holds the app's floating window while there is one. get() answers null when no floating window
 * has been opened.
 */
public class FloatWindow {
    private static IFloatWindow floatWindow;

    private FloatWindow() {
    }

    public static IFloatWindow get() {
        return floatWindow;
    }
}
