/*
 * Inserts a gap of groupHeight above every row that starts a group and paints that group's header
 * into the gap. The header of the group at the top of the list stays pinned until the next group
 * pushes it out. getItemOffsets decides where the gaps go, and onDrawOver walks the visible rows
 * to pick which headers to draw and where. drawGroup paints each header and, when caching is on,
 * reuses header views kept in viewCache by data position. Both passes depend on isFirstInGroup,
 * which compares the listener's group names of neighbouring rows.
 */
package com.cn.nordenor.view.stickyDecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.cn.nordenor.view.stickyDecoration.listener.PowerGroupListener;

/**
 * Group headers for a vertical list: space of groupHeight is left above the first row of each
 * group and the group's view is drawn there; the header of the group at the top stays pinned to
 * the top of the list until the next group's header pushes it out. Header views can be cached
 * per position; clearCache drops them (for example before the data is reloaded).
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener groupListener;
    private final int groupHeight;
    /**
     * Count of adapter rows ahead of the data. It is subtracted from every adapter position so the
     * listener sees data positions, and rows that come out negative never get a header.
     */
    private final int headerCount;
    private final boolean cacheEnable;
    private final Paint backgroundPaint = new Paint();
    /**
     * Holds header views by data position and is filled only when cacheEnable is set. A cached
     * view keeps the width it was measured to when it was made, so clearCache is needed before a
     * changed width or changed data can show.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    private StickyDecoration(Builder builder) {
        groupListener = builder.groupListener;
        groupHeight = builder.groupHeight;
        headerCount = builder.headerCount;
        cacheEnable = builder.cacheEnable;
        backgroundPaint.setColor(builder.groupBackground);
    }

    public void clearCache() {
        viewCache.clear();
    }

    /**
     * A negative position counts as no group, without asking the listener.
     */
    private String groupName(int position) {
        return position < 0 ? null : groupListener.getGroupName(position);
    }

    /**
     * A row starts a group when it has a name and is either row 0 or named differently from the
     * row before it. For names A, A, B the results are true, false, true. A row that follows a row
     * with a null name also counts as first, because equals(null) is false.
     */
    private boolean isFirstInGroup(int position) {
        String name = groupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !name.equals(groupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only rows that start a group get the gap; header rows and rows without a group get none.
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position >= 0 && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String drawnName = null;
        // Visible children are taken in order. The first child that has a group draws its header
        // even in the middle of the group, and this is the pinned header. After that only children
        // that start a new group draw, and a name already drawn is skipped.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child) - headerCount;
            if (position < 0) {
                continue;
            }
            String name = groupName(position);
            if (name == null || name.equals(drawnName)) {
                continue;
            }
            boolean first = isFirstInGroup(position);
            if (drawnName != null && !first) {
                continue;
            }
            drawnName = name;
            // The header's bottom is never higher than groupHeight below the top padding, so it
            // pins there; otherwise it sits on the child's top, inside the gap. With groupHeight
            // 40, padding 0 and a child top of 200, the header is drawn from 160 to 200.
            int bottom = Math.max(groupHeight + parent.getPaddingTop(), child.getTop());
            String nextName = groupName(position + 1);
            // When this row is the last one of its group and its bottom has gone above the pinned
            // bottom, the header rides up with that bottom. For example a bottom of 25 gives a
            // header from -15 to 25, pushed out by the next group.
            if (nextName != null && !name.equals(nextName) && child.getBottom() < bottom) {
                bottom = child.getBottom();
            }
            drawGroup(canvas, parent, position, left, right, bottom - groupHeight);
        }
    }

    private void drawGroup(Canvas canvas, RecyclerView parent, int position, int left, int right, int top) {
        // The background is painted first, so the band is filled even when the listener returns no
        // view.
        canvas.drawRect(left, top, right, top + groupHeight, backgroundPaint);
        View groupView = cacheEnable ? viewCache.get(position) : null;
        if (groupView == null) {
            groupView = groupListener.getGroupView(position);
            if (groupView == null) {
                return;
            }
            // The view is measured exactly to the band's size and laid out at the origin; the
            // canvas translate then puts it in place.
            groupView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            groupView.layout(0, 0, right - left, groupHeight);
            if (cacheEnable) {
                viewCache.put(position, groupView);
            }
        }
        // save and restore keep the translate from shifting anything drawn after the header.
        canvas.save();
        canvas.translate(left, top);
        groupView.draw(canvas);
        canvas.restore();
    }

    public static class Builder {
        private final PowerGroupListener groupListener;
        private int groupHeight;
        private int groupBackground = Color.WHITE;
        private boolean cacheEnable;
        private int headerCount;

        private Builder(PowerGroupListener groupListener) {
            this.groupListener = groupListener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            this.groupBackground = color;
            return this;
        }

        public Builder setCacheEnable(boolean cacheEnable) {
            this.cacheEnable = cacheEnable;
            return this;
        }

        public Builder setHeaderCount(int headerCount) {
            this.headerCount = headerCount;
            return this;
        }

        public StickyDecoration build() {
            return new StickyDecoration(this);
        }
    }
}
