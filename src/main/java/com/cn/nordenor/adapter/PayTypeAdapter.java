/*
 * Lists purchase plans as checkable rows whose title includes the price and a billing period
 * chosen by the type given at construction.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.PayTypeBean;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    private final int type;

    public PayTypeAdapter(int type) {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.item_pay_type, null);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, PayTypeBean item) {
        // Example: a title "A", a price of 30 and a type of 3 give "A（30元/月）". Any other type uses
        // "年" in place of "月".
        holder.setText(R.id.tv_title, item.getTitle() + "（" + item.getPrice() + "元/" + (type == 3 ? "月" : "年") + "）");
        holder.setText(R.id.tv_enddata, item.getEnddate());
        holder.setChecked(R.id.cb, item.isCheck());
    }
}
