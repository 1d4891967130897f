// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh): what the container asks of a refresh header.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Has fewer callbacks than SmartRefreshLayout's RefreshHeader, whose onFinish also receives the
 * RefreshLayout.
 */
public interface RefreshHeader {
    /** The view the container places above its content. */
    View getView();

    /** Pull progress: percent is offset / header height (above 1 when pulled past the trigger line). */
    void onMoving(boolean isDragging, float percent, int offset, int height);

    /** The refresh started (listener about to be called). */
    void onRefreshStarted();

    /** The refresh ended; returns how long (ms) the finished state stays before the header hides. */
    int onFinish(boolean success);
}
