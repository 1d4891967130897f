/*
 * Shows commission records as rows with a description, a time and a signed, colored amount built
 * by CommonUtils.buildPriceSpan.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.CommissionRecordBean;
import com.cn.nordenor.utils.CommonUtils;

public class CommissionRecordAdapter extends BaseQuickAdapter<CommissionRecordBean.ListBean, BaseViewHolder> {
    private final Context context;

    public CommissionRecordAdapter(Context context) {
        super(R.layout.item_commission_record ,null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommissionRecordBean.ListBean item) {
        baseViewHolder
                .setText(R.id.tv_title, item.getChangeDesc())
                .setText(R.id.tv_time, item.getChangeTime())
                .setText(R.id.tv_price, CommonUtils.buildPriceSpan(context,item.getChangeType() == 6 ? "+" :"-", item.getUserMoney(),14, 18, true))
                .setTextColor(R.id.tv_price, context.getResources().getColor(item.getChangeType() ==6?R.color.AppRed:R.color.color_00a60b));

    }
}
