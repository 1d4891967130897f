/*
 * CommonTabLayout reads the title once when it builds a tab, and reads the icon ids on every
 * selection change.
 */
package com.cn.nordenor.view.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title and its icons (drawable ids, 0 for none) for the
 * selected and unselected state.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
