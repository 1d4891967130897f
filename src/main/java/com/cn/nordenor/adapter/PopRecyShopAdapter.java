/*
 * Lists store categories as text rows and highlights the one whose layout position equals the
 * selected position with a grey background and red text. Other rows get a white background and
 * grey text.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.GetStorescategoryModel;

public class PopRecyShopAdapter extends BaseQuickAdapter<GetStorescategoryModel.DataBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is the highlighted one.
     */
    private int selectedPosition;
    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, GetStorescategoryModel.DataBean item) {
        helper.setText(R.id.tvName,item.getTitle());
        // Both branches set the background and text colour, so a recycled row never keeps an old
        // highlight.
        if (helper.getLayoutPosition()==selectedPosition){
            helper.setBackgroundColor(R.id.tvName, Color.parseColor("#f4f4f4"));
            helper.setTextColor(R.id.tvName,Color.parseColor("#f02b2b"));
        }else {
            helper.setBackgroundColor(R.id.tvName, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tvName,Color.parseColor("#656565"));
        }

        helper.addOnClickListener(R.id.tvName);
    }

    /**
     * Uses a fixed item layout and passes no list; data is supplied through the base adapter
     * afterwards.
     */
    protected PopRecyShopAdapter() {
        super(R.layout.layout_search_recy_item);
    }

}
