/*
 * Supplies the layout and the loading, fail and end view ids from which the LoadMoreView base
 * shows one per state under a list. It uses the default load-more layout.
 */
package com.cn.nordenor.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.nordenor.chashangcheng.R;

/**
 * Load-more row with grey text: a spinner while loading, a retry text on failure and "没有更多了" at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The base looks up the three ids below inside this layout, so the layout must contain all
        // of them.
        return R.layout.view_load_more;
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
