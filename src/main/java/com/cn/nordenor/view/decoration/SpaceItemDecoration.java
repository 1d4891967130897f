/*
 * Gives each item of a RecyclerView list or grid offsets so that items are evenly spaced.
 * getItemOffsets first skips header rows and views that have no adapter position. It then reads
 * the span count and the item's column from the layout manager that type selects. Finally it
 * splits the spacing across the item's left and right edges so every column keeps the same width,
 * and it spaces rows through the top and bottom edges.
 */
package com.cn.nordenor.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even spacing between the rows of a list or grid. The first headerCount rows (adapter headers)
 * get no spacing. type 0 is a vertical list, 1 a GridLayoutManager grid, 2 a staggered grid; the
 * column count is taken from the layout manager. With includeEdge the outer edges get the spacing
 * too, otherwise only the gaps between items.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int headerCount;
    private final boolean includeEdge;
    private final int type;

    public SpaceItemDecoration(int space, int headerCount, boolean includeEdge, int type) {
        this.space = space;
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
        this.type = type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION is reported for views that are being removed or are not yet bound. Such
        // views, and the header rows, keep an empty offset.
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            return;
        }
        // index counts only the items after the headers, so "first row" means the first spanCount
        // real items.
        int index = position - headerCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // These defaults are used for type 0, and also when type does not match the actual layout
        // manager, so that case is laid out as a one-column list.
        int spanCount = 1;
        int column = 0;
        if (type == 1 && layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            spanCount = grid.getSpanCount();
            column = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
            // An item that fills every column, such as a section title in the grid, gets no offset
            // at all.
            if (grid.getSpanSizeLookup().getSpanSize(position) == spanCount) {
                return;
            }
        } else if (type == 2 && layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.isFullSpan()) {
                return;
            }
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            column = lp.getSpanIndex();
        }
        if (includeEdge) {
            // Each item gets space*(spanCount+1)/spanCount of horizontal offset in total, which
            // keeps the columns equally wide. For example, with space 30 and 3 columns, the
            // left/right offsets are 30/10, 20/20 and 10/30, so every gap and both outer edges are
            // 30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (index < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // Here the outer edges get nothing. With space 30 and 3 columns, the left/right
            // offsets are 0/20, 10/10 and 20/0, so each inner gap is 30. Rows after the first get
            // the spacing on top.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (index >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
