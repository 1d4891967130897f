/*
 * Shows each infolistBean's title on the btn_promble view of item_promble rows.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderDarelisDataModel;

public class PrombleAdapter extends BaseQuickAdapter<OrderDarelisDataModel.DataBean.infolistBean,BaseViewHolder>{

    public PrombleAdapter() {
        // With null data the base adapter starts from its own empty list; items arrive later
        // through setNewData or the other data methods.
        super(R.layout.item_promble,null );

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDarelisDataModel.DataBean.infolistBean item) {
        helper.setText(R.id.btn_promble,item.getTitle());
    }
}
