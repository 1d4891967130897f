/*
 * Lists share targets, each shown as an icon and a name. The model's id is used directly as a
 * drawable resource id and resolved through the context on every bind, so it must name an existing
 * drawable.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LogoModel;

public class LeagueShareAdapter extends BaseQuickAdapter<LogoModel, BaseViewHolder> {

    private final Context context;

    public LeagueShareAdapter(Context context) {
        super(R.layout.item_league_share, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogoModel item) {
        helper.setImageDrawable(R.id.iv_img, context.getResources().getDrawable(item.getId(), null));
        helper.setText(R.id.tv_name, item.getName());
    }
}
