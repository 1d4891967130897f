/*
 * Wraps the layout pass of a plain LinearLayoutManager in a try block; all other behaviour is
 * inherited unchanged.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager for lists whose data is replaced while a layout pass is pending.
 * A layout pass that meets the adapter's "inconsistency detected" index error is skipped; the
 * next pass lays out the new data.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        // LinearLayoutManager's single-context constructor gives a vertical, non-reversed layout.
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught; any other exception still propagates.
            e.printStackTrace();
        }
    }
}
