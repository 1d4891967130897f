/*
 * Makes a RecyclerView page one item at a time with a PagerSnapHelper and reports page events to
 * an optional listener. Each scroll call stores its delta, so a child that detaches can be
 * reported as moved toward the next or the previous page. Each attached child updates the last
 * attached position. When scrolling goes idle, the snapped view is announced as selected only if
 * it is the sole child and matches that position. The snap helper and child listener are wired in
 * onAttachedToWindow, so no events arrive before attachment.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.View;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    private PagerSnapHelper snapHelper;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    /**
     * Adapter position of the most recently attached child; compared on idle so that selection is
     * reported only for the page that came into view.
     */
    private int lastAttachedPosition;

    private PageChangeListener pageListener;

    public void setPageListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    private RecyclerView recyclerView;

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching the snap helper here makes flings settle on one item per page.
        snapHelper.attachToRecyclerView(view);
        this.recyclerView = view;
        // Removing first keeps the listener registered only once if the view is attached again.
        view.removeOnChildAttachStateChangeListener(childAttachListener);
        view.addOnChildAttachStateChangeListener(childAttachListener);
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {
            lastAttachedPosition = getPosition(view);
            // A child count of 1 means this child is the only page laid out, as when the list
            // first shows.
            if (pageListener != null && getChildCount() == 1) {
                pageListener.onInitialPageAttached();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A zero or positive delta from the last scroll call counts as moving forward, so the
            // detached page is reported with isNext true; a negative delta reports false.
            if (lastScrollDelta >= 0) {
                if (pageListener != null) {
                    pageListener.onPageReleased(true, getPosition(view));
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageReleased(false, getPosition(view));
                }
            }
        }
    };

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    private int lastScrollDelta;

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                // Requiring a single child and the last attached position skips idle states where
                // the snap went back to the old page, since the newer page was the one last
                // attached.
                if (pageListener != null && getChildCount() == 1 && lastAttachedPosition == position) {
                    // isBottom is true only for the last adapter item, for example position 9 of
                    // 10 items.
                    pageListener.onPageSelected(position, position == getItemCount() - 1);
                }
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded for whichever orientation is in use; the detach callback reads only its sign.
        lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public interface PageChangeListener {
        //页面被选中
        void onPageSelected(int position, boolean isBottom);

        //页面被滑走
        void onPageReleased(boolean isNext, int position);

        //某页面初始化时调用（界面内只有一个page）
        void onInitialPageAttached();
    }
}
