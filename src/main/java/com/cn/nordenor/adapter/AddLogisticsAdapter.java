/*
 * Lists express companies by name, one per row, and makes the name view raise an item-child click
 * so the caller can take the chosen company.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.GetExpressModel;

import java.util.List;

public class AddLogisticsAdapter extends BaseQuickAdapter<GetExpressModel.DataBean, BaseViewHolder> {


    private Context context;


    public AddLogisticsAdapter(int layoutResId, List<GetExpressModel.DataBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetExpressModel.DataBean item) {
        helper.setText(R.id.name, item.getExpressName());
        // The click reaches the adapter's item-child click listener together with the row
        // position.
        helper.addOnClickListener(R.id.name);
    }

}
