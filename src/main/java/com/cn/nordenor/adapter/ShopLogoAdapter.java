/*
 * Binds icon-and-label entries. Each LogoModel id is used as a drawable resource id, and its name
 * is shown as the label. Taps on lin_view go through the child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LogoModel;

import java.util.List;

public class ShopLogoAdapter extends BaseQuickAdapter<LogoModel, BaseViewHolder> {
    private Context context;
    public ShopLogoAdapter(int layoutResId, List<LogoModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }    

    @Override
    protected void convert(BaseViewHolder holder,  LogoModel bean) {
        // getId must be a valid drawable resource id, otherwise Resources.NotFoundException is
        // thrown. The null argument means no theme is applied.
        holder.setImageDrawable(R.id.img,context.getResources().getDrawable(bean.getId(),null));

        holder.setText(R.id.tvName, bean.getName() );
        holder.addOnClickListener(R.id.lin_view);
    }
}
