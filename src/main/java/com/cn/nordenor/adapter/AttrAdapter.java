/*
 * Shows product attributes in one of two styles fixed at construction. Highlighted rows show the
 * attribute name and a darker 12sp value. Plain rows hide the name and show a grey 11sp value.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ProductDetailBean;

public class AttrAdapter extends BaseQuickAdapter<ProductDetailBean.Attr, BaseViewHolder> {
    private final Context context;
    private final boolean isHighlighted;

    public AttrAdapter(Context context, boolean isHighlighted) {
        super(R.layout.item_attr, null);
        this.context = context;
        this.isHighlighted = isHighlighted;
    }
    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.Attr item) {
        // setGone's flag means visible, so the name shows only when highlighted, and the divider
        // shows on every row except the last item in the data list.
        helper.setText(R.id.tv_attr_name, item.getAttr_name())
                .setGone(R.id.tv_attr_name, isHighlighted)
                .setTextColor(R.id.tv_attr_value, context.getResources()
                        .getColor(isHighlighted?R.color.color_343434:R.color.color_979797))
                .setText(R.id.tv_attr_value, item.getAttr_value())
                //线条
                .setGone(R.id.line, helper.getLayoutPosition()!=getData().size()-1);
        TextView textValue=helper.getView(R.id.tv_attr_value);

        // setTextSize(float) reads the number as sp, and it runs on every bind so reused rows get
        // the right size.
        textValue.setTextSize(isHighlighted?12:11);
    }
}
