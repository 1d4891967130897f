/*
 * Draws a vertical list of first-level categories from the two-level model. Each row shows its
 * title; the row whose layout position equals selectedPosition gets highlighted text and
 * background, and a divider is hidden on the last row. setSelectedPositions moves the highlight by
 * rebinding just two rows, and title taps are reported as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.TwoGetcategorylistModel;

import java.util.List;

public class TwoLeftAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX,BaseViewHolder> {
    private Context context;

    private int selectedPosition = 0;
    private int secondSelectedPosition=0;
    public TwoLeftAdapter(int layoutResId, List<TwoGetcategorylistModel.DataBean.ListBeanX> data,int selectedPosition, Context context) {
        super(layoutResId, data);
        this.selectedPosition= selectedPosition;
        this.selectedPosition = selectedPosition;
        this.context = context;
    }

    /**
     * Callers should pass the new selection first and the row to clear second, since convert
     * compares only against selectedPosition.
     */
    public void setSelectedPositions(int firstSelectedPosition, int secondSelectedPosition) {
        this.selectedPosition = firstSelectedPosition;
        this.secondSelectedPosition= secondSelectedPosition;

        // 刷新两个位置的选中状态
         notifyItemChanged(firstSelectedPosition);
         notifyItemChanged(secondSelectedPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX item) {
        helper.setText(R.id.item_name, item.getColTitle());

        if (helper.getLayoutPosition() == selectedPosition) {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(R.color.red_yiba));
            helper.setBackgroundColor(R.id.item_name,context.getResources().getColor(R.color.AppBg));
        } else {
            helper.setTextColor(R.id.item_name, context.getResources().getColor(com.luck.picture.lib.R.color.black));
            helper.setBackgroundColor(R.id.item_name,context.getResources().getColor(com.luck.picture.lib.R.color.white));
        }

        if (helper.getAdapterPosition() == (getData().size() - 1)) {
            helper.setGone(R.id.view, false);
        } else {
            helper.setGone(R.id.view, true);
        }

        helper.addOnClickListener(R.id.item_name);
    }
}
