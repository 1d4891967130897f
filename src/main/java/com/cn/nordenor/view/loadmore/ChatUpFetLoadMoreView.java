/*
 * Supplies the layout and view ids that the LoadMoreView base uses to show one child per load
 * state (loading, failed, end) at the chat list's edge. It uses the chat-specific layout.
 */
package com.cn.nordenor.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.nordenor.chashangcheng.R;

/**
 * Load-more row for the chat list, which loads older messages: a spinner while loading and "没有更早的消息了" at the end.
 */
public class ChatUpFetLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids below must exist in this layout, since the base looks each one up inside
        // it.
        return R.layout.view_load_more_chat;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
