/*
 * Lists league withdrawals in the commission record row layout with an added status text, and
 * always shows the amount as a deduction in color_00a60b.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LeagueWithdrawBean;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.DateUtil;

public class CommissionWithdrawAdapter extends BaseQuickAdapter<LeagueWithdrawBean.ListBean, BaseViewHolder> {
    private final Context context;

    public CommissionWithdrawAdapter( Context context) {
        super(R.layout.item_commission_record ,null);//复用佣金记录
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeagueWithdrawBean.ListBean item) {

        baseViewHolder
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, DateUtil.formatMillis("yyyy-MM-dd HH:mm:ss",item.getTimeInt()))
                .setText(R.id.tv_price, CommonUtils.buildPriceSpan(context,"-", TextUtils.isEmpty(item.getAmount()) ?0:Double.valueOf(item.getAmount()),14, 18, true))
                .setTextColor(R.id.tv_price, context.getResources().getColor(R.color.color_00a60b))
                .setGone(R.id.tv_status,true)
                .setText(R.id.tv_status,item.getStatus());
    }
}
