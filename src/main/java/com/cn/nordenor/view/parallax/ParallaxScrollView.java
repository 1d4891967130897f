/*
 * Hooks into every scroll change. onScrollChanged moves the first child of the content by half the
 * scroll distance, then passes the same scroll values to the listener, if one is set. The offset
 * is recomputed from the absolute scroll position each time, so it never drifts.
 */
package com.cn.nordenor.view.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose top block (the first view inside its content) scrolls at half speed, so the
 * content below slides over it; every scroll change is also reported to the ScrollViewListener.
 */
public class ParallaxScrollView extends ScrollView {
    private static final float PARALLAX_FACTOR = 0.5f;

    private ScrollViewListener scrollViewListener;

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // This has no effect unless the content is a ViewGroup with at least one child.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                View header = content.getChildAt(0);
                // Moving the header down by half the scroll keeps it on screen at half speed. For
                // example, at y = 200 it is translated by 100, so it appears to have moved up only
                // 100 px. Negative y, as in overscroll, is clamped to 0.
                header.setTranslationY(Math.max(0, y) * PARALLAX_FACTOR);
            }
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ParallaxScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
