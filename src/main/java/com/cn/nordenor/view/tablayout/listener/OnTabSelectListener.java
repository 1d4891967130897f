/*
 * The tab layouts call these only from taps, never from setCurrentTab or from pager swipes.
 */
package com.cn.nordenor.view.tablayout.listener;

/**
 * Tab taps: onTabSelect when another tab is tapped, onTabReselect when the current tab is tapped
 * again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    void onTabDouble(int position);
}
