/*
 * Forwards each scroll change to one optional listener, passing only the new vertical offset; the
 * horizontal and old offsets are dropped.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position whenever it changes.
 */
public class MeScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public MeScrollView(Context context) {
        super(context);
    }

    public MeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set the view behaves as a plain ScrollView; a later setOnScrollListener
        // call replaces the earlier listener rather than adding one.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
