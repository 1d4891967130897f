/*
 * Supplies the layout and view ids the LoadMoreView base switches between by load state. Its
 * layout makes every state invisible, so the row shows nothing.
 */
package com.cn.nordenor.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.nordenor.chashangcheng.R;

/**
 * Load-more row that shows nothing in any state, for lists whose paging is driven by an outer scroll view.
 */
public class EmptyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // Even an empty-looking layout must hold the three ids below, since the base looks each
        // one up.
        return R.layout.view_load_more_empty;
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
