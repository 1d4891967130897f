/*
 * Sets each page's alpha, translation and scale from its position, where 0 is centred and ±1 is
 * one page away.
 */
package com.cn.nordenor.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer: the page leaving to the left slides out; the page coming in from the right
 * stays in place, fading in and growing from 75% to full size as if rising from below.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        // Pages more than one page width away are hidden.
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 0) {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else if (position <= 1) {
            view.setAlpha(1 - position);
            // Shifting left by the page's own offset cancels the pager's scroll and holds the page
            // in place; at position 0.5 it has alpha 0.5 and scale 0.875.
            view.setTranslationX(pageWidth * -position);
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        } else {
            view.setAlpha(0);
        }
    }
}
