/*
 * Lists suggested search keywords, putting each HotSearchKeyBean's search name into tv_title. The
 * single-argument super call starts the adapter with no data.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HotSearchKeyBean;

public class SearchGuessAdapter extends BaseQuickAdapter<HotSearchKeyBean, BaseViewHolder> {
    private final Context context;

    public SearchGuessAdapter(Context context) {
        super(R.layout.item_search_guess);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchKeyBean data) {
        helper.setText(R.id.tv_title,data.getSearchname());

    }
}
