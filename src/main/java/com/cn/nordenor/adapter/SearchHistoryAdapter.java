/*
 * Lists past search strings in tv_title and registers iv_close as a child-click target, so the
 * owning screen's listener receives the close tap along with the entry's position.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;

    public SearchHistoryAdapter(Context context) {
        super(R.layout.item_search_history);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String data) {
        helper.setText(R.id.tv_title,data);
        helper.addOnClickListener(R.id.iv_close);
    }
}
