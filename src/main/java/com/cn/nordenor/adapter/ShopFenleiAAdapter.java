/*
 * Lists category titles and highlights at most one: convert colours the row whose adapter position
 * equals selectedPosition, and setSelectedPosition changes that index and rebinds every row.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.List;

public class ShopFenleiAAdapter extends BaseQuickAdapter<ShopDataModel.DataBean.ListBeanX, BaseViewHolder> {

    private Context context;

    public ShopFenleiAAdapter(int layoutResId, List<ShopDataModel.DataBean.ListBeanX> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDataModel.DataBean.ListBeanX item) {
        helper.setText(R.id.tvName, item.getColTitle());

        int pos = helper.getAdapterPosition();

        if (selectedPosition == pos) {
            helper.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            helper.setTextColor(R.id.tvName, Color.parseColor("#333333"));
        }
        helper.addOnClickListener(R.id.tvName);
    }

    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh is needed because both the previously selected row and the newly selected
        // row must be recoloured.
        this.notifyDataSetChanged();
    }

}
