/*
 * Shows each column entry as a text row with its column title, using the color_d1231c background
 * when the entry is marked selected.
 */
package com.cn.nordenor.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ThematicAllBean;

public class ThematicLeftAdapter extends BaseQuickAdapter<ThematicAllBean.DataBean, BaseViewHolder> {
    public ThematicLeftAdapter() {
        super(R.layout.item_thematic_left, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicAllBean.DataBean item) {
        TextView tvLeft = helper.getView(R.id.tv_left);
        // getCol() must return a non-null object here.
        tvLeft.setText(item.getCol().getColTitle());

        // Both branches set a background, so a recycled row never keeps the highlight of a
        // different entry.
        if (item.isSelect()) {
            tvLeft.setBackgroundResource(R.color.color_d1231c);
        } else {
            tvLeft.setBackgroundResource(R.color.transparent);
        }
    }
}
