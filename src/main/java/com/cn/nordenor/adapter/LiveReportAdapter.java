/*
 * Binds report reasons as rows with a check icon that shows whether the reason's isCheck flag is
 * set, and the reason text.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LiveReportTypeBean;

/**
 * 举报项
 */
public class LiveReportAdapter extends BaseQuickAdapter<LiveReportTypeBean, BaseViewHolder> {

    public LiveReportAdapter() {
        super(R.layout.item_live_report_type, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveReportTypeBean item) {
        // The icon is picked from the bean's flag on each bind, so the row shows a change in
        // selection only after that item is bound again.
        helper.setImageResource(R.id.iv_check, item.isCheck() ? R.drawable.sel_check : R.drawable.sel_nor);
        helper.setText(R.id.tv_reason, item.getReason());
    }
}
