/*
 * Fills a popup row with an attribute's value and name. The caller supplies the layout and the
 * starting list, so the layout must contain tvValue and tvName views.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ProductDetailBean;

import java.util.List;

public class AttrPopAdapter extends BaseQuickAdapter<ProductDetailBean.Attr, BaseViewHolder> {

    private Context context;

    public AttrPopAdapter(int layoutResId, List<ProductDetailBean.Attr> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.Attr item) {
        helper.setText(R.id.tvValue, item.getAttr_value());
        helper.setText(R.id.tvName, item.getAttr_name());
    }
}
