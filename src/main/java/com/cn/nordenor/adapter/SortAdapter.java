/*
 * Shows the category tab titles. The selected tab, where isSel is true, is drawn in white and the
 * others in black_9.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SortBean;

/**
 * tab分类标题
 */
public class SortAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    private final Context context;

    public SortAdapter(Context context) {
        super(R.layout.item_sort);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getTitle());
        // Selection state lives in each SortBean, so the caller must update isSel and notify the
        // adapter to recolor the tabs. The white color comes from the com.luck.picture.lib R
        // class.
        textView.setTextColor(context.getResources().getColor(item.isSel()? com.luck.picture.lib.R.color.white: R.color.black_9));
    }
}
