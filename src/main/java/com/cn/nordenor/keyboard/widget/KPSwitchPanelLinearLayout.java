/*
 * A LinearLayout whose only addition is resizing itself to a given keyboard height.
 */
package com.cn.nordenor.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The panel that takes the soft keyboard's place below an input (emoji grid, "more" actions).
 * KeyboardUtils gives it the keyboard's height once the keyboard has been seen, so switching
 * between keyboard and panel does not move the input.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout {

    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the panel's height to the measured keyboard height.
     */
    public void refreshHeight(int keyboardHeight) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Skipped when the view has no layout params yet or already has this height, so repeated
        // calls cause no extra layout pass.
        if (params != null && params.height != keyboardHeight) {
            params.height = keyboardHeight;
            requestLayout();
        }
    }
}
