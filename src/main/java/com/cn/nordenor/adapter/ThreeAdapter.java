/*
 * Binds category entries to rows that show each entry's title. The one row whose adapter position
 * equals selectedPosition is painted in the highlight color, and all other rows use the default
 * color. A caller chooses the row through setSelectedPosition, which redraws every row. Taps on
 * the title reach the owner's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.GetcategorylistModel;

import java.util.List;

public class ThreeAdapter extends BaseQuickAdapter<GetcategorylistModel.DataBean.ListBeanXX,BaseViewHolder> {
    private Context context;
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    public ThreeAdapter(int layoutResId, List<GetcategorylistModel.DataBean.ListBeanXX> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetcategorylistModel.DataBean.ListBeanXX item) {
        helper.setText(R.id.tvName,item.getColTitle());
        //绘制初始数据颜色
        int position = helper.getAdapterPosition();
        if (selectedPosition == position) {
            helper.setTextColor(R.id.tvName, Color.parseColor("#f02b2b"));
        } else {
            helper.setTextColor(R.id.tvName, Color.parseColor("#333333"));
        }

        helper.addOnClickListener(R.id.tvName);
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();

    }

}
