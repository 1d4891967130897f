/*
 * Typed over backout data but binds nothing: it passes layout id 0 to the base class, and convert
 * leaves each row as it is.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.nordenor.bean.BackoutDataModel;

public class AttributeAdapter extends BaseQuickAdapter<BackoutDataModel.DataBean, BaseViewHolder> {

    protected AttributeAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, BackoutDataModel.DataBean item) {

    }
}
