/*
 * Rolls through the adapter's rows by pairing ViewFlipper's timed flipping with two translate
 * animations built once in the constructor. A DataSetObserver registered in setAdapter calls
 * setupChildren, which removes every child and asks the adapter for fresh views. As a result, the
 * flipper always matches the adapter's current count.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * Flipper that shows one row of its adapter at a time and, while flipping, rolls the next row up
 * every few seconds. The rows are rebuilt whenever the adapter's data changes.
 */
public class VerticalScrollLayout extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    private BaseAdapter adapter;

    /**
     * Both callbacks do the same full rebuild.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupChildren();
        }

        @Override
        public void onInvalidated() {
            setupChildren();
        }
    };

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming row slides from one row height below into place, and the outgoing row
        // slides one height up. Each slide takes 500 ms, and a flip comes every 3 s.
        setInAnimation(rollAnimation(1f, 0f));
        setOutAnimation(rollAnimation(0f, -1f));
    }

    private static Animation rollAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    /** With no rows yet (flipping starts in the callers' onResume, before their data) there is nothing to roll to. */
    @Override
    public void showNext() {
        if (getChildCount() > 0) {
            super.showNext();
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering the old adapter stops its changes from rebuilding this view after it
            // is replaced.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        setupChildren();
    }

    private void setupChildren() {
        removeAllViews();
        // A null adapter leaves the flipper with no rows.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is passed for reuse, so the adapter creates every row anew on each rebuild.
            addView(adapter.getView(i, null, this));
        }
    }
}
