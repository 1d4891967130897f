/*
 * Lists spec values with edit and delete actions, whose taps are reported as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SpceItemModel;

import java.util.List;

public class SelectAdapter extends BaseQuickAdapter<SpceItemModel, BaseViewHolder> {
    private Context context;
    /**
     * Compared with "1" on every bind, so it must not be null.
     */
    private final String deleteFlag;

    public SelectAdapter(int layoutResId, List<SpceItemModel> data, Context context,String deleteFlag) {
        super(layoutResId, data);
        this.context = context;
        this.deleteFlag=deleteFlag;

    }

    @Override
    protected void convert(BaseViewHolder helper, SpceItemModel item) {
        int count = item.getCount();
        helper.setText(R.id.tvName, item.getSpce_value());
        // setGone shows the view when its flag is true. Delete therefore appears when deleteFlag
        // is "1" or the spec's count is 0, and is hidden otherwise.
        helper.setGone(R.id.tvDelete,deleteFlag.equals("1") || (count == 0));
        helper.addOnClickListener(R.id.tvXIUGai,R.id.tvDelete);
    }
}
