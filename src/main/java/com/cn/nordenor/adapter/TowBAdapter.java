/*
 * Binds the innermost entries of the two-level category model. It sets each title, picks the
 * highlight or default text color by comparing the row's adapter position with selectedPosition,
 * and registers the title for child clicks. setSelectedPosition changes the selection and rebinds
 * the whole list.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.TwoGetcategorylistModel;

import java.util.List;

public class TowBAdapter extends BaseQuickAdapter<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Default -1 leaves all rows unhighlighted.
     */
    private int selectedPosition = -1;

    public TowBAdapter(int layoutResId, List<TwoGetcategorylistModel.DataBean.ListBeanX.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoGetcategorylistModel.DataBean.ListBeanX.ListBean item) {
        helper.setText(R.id.tvName, item.getColTitle());
        //绘制初始数据颜色
        int position = helper.getAdapterPosition();
        // Adapter position is read at bind time, so after setSelectedPosition(0) only the first
        // row matches.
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
