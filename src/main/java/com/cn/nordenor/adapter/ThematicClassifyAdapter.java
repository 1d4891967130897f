/*
 * Binds thematic column entries to rows that show only the column title, using a fixed layout and
 * no initial data.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ThematicHomeBean;

public class ThematicClassifyAdapter extends BaseQuickAdapter<ThematicHomeBean.ColumnBean, BaseViewHolder> {


    public ThematicClassifyAdapter() {
        super(R.layout.item_thematic_classify, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.ColumnBean item) {
        helper.setText(R.id.tv_classify, item.getColTitle());
    }
}
