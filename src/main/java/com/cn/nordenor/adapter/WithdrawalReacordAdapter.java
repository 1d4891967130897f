/*
 * Binds withdrawal records into rows of a layout the caller supplies, showing the title, a price
 * span of the total amount, the date and a coloured status. The colour comes from the numeric
 * state, while the text comes from the record's own status string.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.WithdrawalRecordModel;
import com.cn.nordenor.utils.CommonUtils;

public class WithdrawalReacordAdapter extends BaseQuickAdapter<WithdrawalRecordModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    public WithdrawalReacordAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecordModel.DataBean.ListBean item) {


        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvAmount, CommonUtils.buildPriceSpan(context, "", item.getAllamount(), 11, 16, false))
                .setText(R.id.tvTime, item.getDate())
        ;
        int state = item.getState();

        TextView statusView = helper.getView(R.id.tv_status);

        // States 0 and 1 share the green colour and state 2 uses AppRed. Any other state sets
        // neither colour nor text on tv_status, so the view keeps whatever it showed before.
        switch (state) {
            case 0:
            case 1:
                statusView.setTextColor(context.getResources().getColor(R.color.color_02c951));
                statusView.setText(item.getStatus());
                break;
            case 2:
                statusView.setTextColor(context.getResources().getColor(R.color.AppRed));
                helper.setText(R.id.tv_status, item.getStatus());
                break;
        }

    }
}
