/*
 * Shows express company names, one per row, and reports taps on the name through the child-click
 * listener; the caller supplies the layout and the starting list.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.BackoutDataModel;

import java.util.List;

public class BackoutSaleAdapter extends BaseQuickAdapter<BackoutDataModel.DataBean, BaseViewHolder> {

    private Context context;

    public BackoutSaleAdapter(int layout, List<BackoutDataModel.DataBean> data, Context context) {
        super(layout, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BackoutDataModel.DataBean item) {
        helper.setText(R.id.tvName,item.getExpressName());

        helper.addOnClickListener(R.id.tvName);

    }

}
