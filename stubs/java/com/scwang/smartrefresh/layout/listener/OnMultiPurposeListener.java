// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): refresh callback plus header movement.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The library's version also declares footer, load-more and state-change callbacks, which this
 * stub leaves out.
 */
public interface OnMultiPurposeListener extends OnRefreshListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
}
