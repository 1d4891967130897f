/*
 * Lists shop category entries by title in the name view and registers the rel container for child
 * clicks, leaving click handling to the owner's listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.ArrayList;
import java.util.List;

public class TowCompileAdapter extends BaseQuickAdapter<ShopDataModel.DataBean.ListBeanX,BaseViewHolder> {

    private Context context;
    private int selectedPosition = 0;
    private List<ShopDataModel.DataBean.ListBeanX> items = new ArrayList<>();

    public TowCompileAdapter(int layoutResId, List<ShopDataModel.DataBean.ListBeanX> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // data must be non-null because addAll reads it; items receives a separate copy of the
        // starting entries that later data updates do not touch.
        items.clear();
        items.addAll(data);

    }

    @Override
    protected void convert(BaseViewHolder holder, ShopDataModel.DataBean.ListBeanX item) {
        holder.setText(R.id.name, item.getColTitle());
        holder.addOnClickListener(R.id.rel);
    }


}
