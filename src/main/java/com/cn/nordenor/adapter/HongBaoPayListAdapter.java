/*
 * Lists red-packet spending entries in a fixed layout, showing the month and day, the amount with
 * a leading minus sign and the yuan unit, and a description that falls back to the app's name when
 * empty.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.RedPagePayBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.DateUtils;

public class HongBaoPayListAdapter extends BaseQuickAdapter<RedPagePayBean.ListBean, BaseViewHolder> {
    private Context context;

    public HongBaoPayListAdapter(Context context) {
        super(R.layout.layout_hongbao_list_recy_item, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RedPagePayBean.ListBean item) {
        long addTime = DateUtils.parseDateSafe(item.getAddtime()).getTime();
        helper.setText(R.id.tvTime, DateUtils.formatMillis(addTime, "MM-dd"));
        // The minus sign is prepended as text, so amounts are expected to arrive as positive
        // values.
        helper.setText(R.id.tvPrice, "-" + item.getAmount() + " 元");
        if (getData().size() == helper.getAdapterPosition()) {
            helper.setGone(R.id.view, true);
        } else {
            helper.setGone(R.id.view, false);
        }


        String change_desc = item.getChange_desc();
        // With no change_desc, the app's own name from AppUtils is shown as the payee.
        helper.setText(R.id.tvName, TextUtils.isEmpty(change_desc) ? AppUtils.getAppName(context) : change_desc);
    }

}
