/*
 * Fixes fullScreen to false, so the anchor is located in window coordinates, and installs the
 * given tint over the blurred background.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.view.View;

/**
 * BlurPopupWindow of the given height below the anchor, tinted with the given colour.
 */
public class BlurPopWin extends BlurPopupWindow {

    public BlurPopWin(Context context, View anchorView, int tintColor, int height) {
        super(context, anchorView, height, false);
        setTintColor(tintColor);
    }
}
