/*
 * Keeps the empty view and this list in opposite visibility. checkIfEmpty runs when the empty view
 * is set, when an adapter is set, and whenever the adapter reports a change, insert or remove
 * through the registered observer.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView that shows a separate empty view instead of itself while its adapter holds no
 * more rows than the given count of fixed rows (headers, footers).
 */
public class RecyclerViewForEmpty extends RecyclerView {
    private View emptyView;
    private int fixedCount;

    /**
     * Move and item-change events are not overridden, since they cannot change the item count.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerViewForEmpty(Context context) {
        super(context);
    }

    public RecyclerViewForEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param fixedCount rows the adapter always reports that are not data
     */
    public void setEmptyView(View emptyView, int fixedCount) {
        this.emptyView = emptyView;
        this.fixedCount = fixedCount;
        checkIfEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is taken off the previous adapter first, so a replaced adapter no longer
        // toggles visibility.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        // The count is compared with fixedCount. For example, with one header and one footer
        // (fixedCount 2), a count of 2 shows the empty view and a count of 3 shows the list.
        boolean empty = getAdapter().getItemCount() <= fixedCount;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
