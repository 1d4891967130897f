/*
 * StickyDecoration calls getGroupName for visible rows and their neighbours on every layout and
 * draw pass, and calls getGroupView whenever a header has no cached view.
 */
package com.cn.nordenor.view.stickyDecoration.listener;

import android.view.View;

/**
 * Groups for StickyDecoration, by data position (adapter position minus headers): the group name
 * (rows with equal names form one group, null means no group) and the view drawn as its header.
 */
public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
