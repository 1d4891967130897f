/*
 * Lists payment options, each with its icon, name and a check mark that shows whether it is
 * selected.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.PayListBean;
import com.cn.nordenor.utils.GlideImageUtils;

public class PayListAdapter extends BaseQuickAdapter<PayListBean, BaseViewHolder> {
    private final Context context;

    public PayListAdapter(Context context) {
        super(R.layout.item_pay_list);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PayListBean item) {

        GlideImageUtils.loadResourceFitSize(context, item.getImgRes(), helper.getView(R.id.iv_pay));
        helper.setText(R.id.tv_pay_name, item.getName());
        // The selection lives in the bean's check flag. To move the check mark, the caller updates
        // the flags and refreshes the list.
        GlideImageUtils.loadResource(context, item.isCheck() ? R.drawable.sel_check : R.drawable.sel_nor, helper.getView(R.id.iv_check));
    }
}
