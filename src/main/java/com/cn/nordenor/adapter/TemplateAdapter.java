/*
 * Binds template entries to rows that show the template name and a clickable edit view. Layout and
 * initial data are supplied by the caller.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.TemplateModel;

import java.util.List;

public class TemplateAdapter extends BaseQuickAdapter<TemplateModel.DataBean, BaseViewHolder> {
    private Context context;

    public TemplateAdapter(int layoutResId, List<TemplateModel.DataBean> data, Context mContext) {
        super(layoutResId, data);
        this.context = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateModel.DataBean item) {
        // String concatenation turns a null name into the text "null" instead of throwing.
        helper.setText(R.id.tvName, item.getTemplateName() + "");
        // Edit taps go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tvBianji);
    }
}
