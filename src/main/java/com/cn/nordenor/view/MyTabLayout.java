/*
 * Passes all four offsets of each tab strip scroll change (new left and top, old left and top) to
 * a single optional listener, after the TabLayout itself has handled the change.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * TabLayout that reports the horizontal scrolling of its tab strip to a listener.
 */
public class MyTabLayout extends TabLayout {
    private OnObservableScrollListener onObservableScrollListener;

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollListener(OnObservableScrollListener listener) {
        this.onObservableScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs on every scroll step; with no listener nothing is reported, and setting a new
        // listener replaces the old one.
        if (onObservableScrollListener != null) {
            onObservableScrollListener.onObservableScrollListener(l, t, oldl, oldt);
        }
    }

    public interface OnObservableScrollListener {
        void onObservableScrollListener(int l, int t, int oldl, int oldt);
    }
}
