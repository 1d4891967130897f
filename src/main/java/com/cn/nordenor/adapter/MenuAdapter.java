/*
 * Shows MenuBean entries in item_grid_menu cells, each with a drawable logo and a title.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.MenuBean;

public class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {

    public MenuAdapter(Context context) {
        super(R.layout.item_grid_menu, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        // getLogo() is used as a drawable resource id, not a URL.
        helper.setImageResource(R.id.iv_img, item.getLogo());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
