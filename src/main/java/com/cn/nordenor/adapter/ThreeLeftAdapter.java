/*
 * Draws a category column: each entry's title, with a highlight text color on the row whose layout
 * position equals selectedPosition. A divider view is hidden on the final row. The starting
 * selection comes from the constructor, and title taps are reported as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.GetcategorylistModel;

import java.util.List;

public class ThreeLeftAdapter extends BaseQuickAdapter<GetcategorylistModel.DataBean.ListBeanXX,BaseViewHolder> {
    private Context context;

    private int selectedPosition = 0;

    public ThreeLeftAdapter(int layoutResId, List<GetcategorylistModel.DataBean.ListBeanXX> data,int selectedPosition, Context context) {
        super(layoutResId, data);
        this.selectedPosition= selectedPosition;
        this.context = context;
    }

    /**
     * Only stores the index; the caller has to refresh the list for rows to redraw with the new
     * color.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetcategorylistModel.DataBean.ListBeanXX item) {
        helper.setText(R.id.item_name, item.getColTitle());

        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.red_yiba));
        } else {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(com.luck.picture.lib.R.color.black));
        }

        // With 5 items only adapter position 4 hides the divider, so no line trails the last
        // entry.
        if (helper.getAdapterPosition() == (getData().size() - 1)) {
            helper.setGone(R.id.view, false);
        } else {
            helper.setGone(R.id.view, true);
        }

        helper.addOnClickListener(R.id.item_name);
    }
}
