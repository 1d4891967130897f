/*
 * A LinearSnapHelper variant that snaps the chosen item to the list's start edge instead of its
 * center. findSnapView picks the first visible item if at least half of it is still shown,
 * otherwise the next one, and it returns null, meaning no snap, once the last item is fully
 * visible. calculateDistanceToFinalSnap then returns the scroll needed to bring that item's start
 * to the padded start. Layout managers other than LinearLayoutManager fall back to the parent's
 * center snapping.
 */
package com.cn.nordenor.video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSnapHelper;
import android.view.View;

public class PagingSnapHelper extends LinearSnapHelper {
    /**
     * Both helpers are built from the first layout manager passed in and reused after that.
     */
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Despite its name, this builds a vertical OrientationHelper. It is the helper used for the
     * vertical axis.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    /**
     * Despite its name, this builds a horizontal OrientationHelper. It is used for the horizontal
     * axis.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * out[0] is the x scroll and out[1] the y scroll. Each is zero on an axis the layout manager
     * can't scroll.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Example: an item whose decorated start is at -300 px in a list with 20 px top padding gives
     * -320, a scroll back of 320 px that aligns the item under the padding.
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return findStartView(layoutManager, getVerticalHelper(layoutManager));
            } else {
                return findStartView(layoutManager, getHorizontalHelper(layoutManager));
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstChild = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Once the last item is fully visible no snap happens, so the list can rest at its end
            // instead of being pulled back.
            boolean isLastItem=((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition()==layoutManager.getItemCount()-1;
            // NO_POSITION occurs when no item is laid out, for example in an empty list.
            if (firstChild == RecyclerView.NO_POSITION||isLastItem) {
                return null;
            }
            View child = layoutManager.findViewByPosition(firstChild);
            // Example: for a 1000 px item, a decorated end at 600 (600 >= 500) snaps back to this
            // item. An end at 400 moves on to the next item.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                if(((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition()==layoutManager.getItemCount()-1){
                    return null;
                }
                return layoutManager.findViewByPosition(firstChild + 1);
            }
        }
        return super.findSnapView(layoutManager);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);

    }
}
