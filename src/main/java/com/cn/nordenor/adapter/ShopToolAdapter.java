/*
 * Shows a list of shop tools built from the given LogoModel list, each row showing an icon and a
 * name.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LogoModel;

import java.util.List;

public class ShopToolAdapter extends BaseQuickAdapter<LogoModel, BaseViewHolder> {
    private final Context context;

    public ShopToolAdapter(Context context, List<LogoModel> menuModels) {
        super(R.layout.layout_shop_logo_recy_item, menuModels);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, LogoModel item) {
        // The model's id is used directly as a drawable resource id, so it must reference an
        // existing drawable.
        helper.setImageResource(R.id.img, item.getId());
        helper.setText(R.id.tvName,item.getName());
    }
}
