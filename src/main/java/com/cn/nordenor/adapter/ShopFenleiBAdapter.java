/*
 * Shows category titles and highlights one of them. selectedPosition holds the highlighted index
 * and is changed only through setSelectedPosition, which rebinds every row; convert compares each
 * row's adapter position with it to choose the highlight or default color. Taps on the title are
 * reported through the child-click listener.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.List;

public class ShopFenleiBAdapter extends BaseQuickAdapter<ShopDataModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * -1 matches no adapter position, so no title is highlighted until a caller selects one.
     */
    private int selectedPosition = -1;
    public ShopFenleiBAdapter(int layoutResId, List<ShopDataModel.DataBean.ListBeanX.ListBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }    

    @Override
    protected void convert(BaseViewHolder holder, ShopDataModel.DataBean.ListBeanX.ListBean bean) {
        holder.setText(R.id.tvName, bean.getColTitle());
        int adapterPosition = holder.getAdapterPosition();
        if (selectedPosition == adapterPosition){
            holder.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            holder.setTextColor(R.id.tvName, Color.parseColor("#333333"));
        }
        holder.addOnClickListener(R.id.tvName);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        this.selectedPosition =  position;
        // A full refresh rebinds both the old and the new selected rows, so the previous highlight
        // is cleared.
        notifyDataSetChanged();
    }
}
