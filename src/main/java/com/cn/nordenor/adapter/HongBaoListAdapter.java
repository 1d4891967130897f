/*
 * Lists red-packet income entries, each showing the day as month and day, the amount followed by
 * the yuan unit, and a description that falls back to a daily red packet label when empty.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HongBaoListBean;
import com.cn.nordenor.utils.DateUtils;

public class HongBaoListAdapter extends BaseQuickAdapter<HongBaoListBean.ListBean, BaseViewHolder> {
    private Context context;

    public HongBaoListAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId, null);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, HongBaoListBean.ListBean item) {
        // parseDateSafe feeds getTime, so the shown date depends on how it handles a malformed
        // addtime string.
        long addTime = DateUtils.parseDateSafe(item.getAddtime()).getTime();
        helper.setText(R.id.tvTime, DateUtils.formatMillis(addTime, "MM-dd"));
        helper.setText(R.id.tvPrice, item.getAmount() + " 元");
        // Compares the list size with this holder's adapter position to decide the divider view's
        // state.
        if (getData().size() == helper.getAdapterPosition()) {
            helper.setGone(R.id.view, true);
        } else {
            helper.setGone(R.id.view, false);
        }


        String change_desc = item.getChange_desc();
        // An empty or null change_desc shows the fixed daily red packet name.
        helper.setText(R.id.tvName, TextUtils.isEmpty(change_desc) ? "每日红包" : change_desc);
    }

}
