/*
 * Fills each tool cell with its icon resource, title and value text taken directly from the bean.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ThematicMineToolsBean;

public class ThematicMineToolsAdapter extends BaseQuickAdapter<ThematicMineToolsBean, BaseViewHolder> {
    private final Context hostContext;

    public ThematicMineToolsAdapter(Context context) {
        super(R.layout.item_thematic_mine_tools, null);
        this.hostContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicMineToolsBean item) {
        // getImgRes() must be a valid drawable resource id.
        helper.setImageResource(R.id.iv_icon, item.getImgRes())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_value, item.getValues());
    }
}
