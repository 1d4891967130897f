/*
 * Lists subcategory names, with a divider under every entry except the last. Each row's item view
 * is registered as a child click so the enclosing adapter can react to it.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.ArrayList;
import java.util.List;

public class SortitemAdapter extends BaseQuickAdapter<ShopDataModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {
    private Context context;
    private int selectedPosition = 0;
    private List<ShopDataModel.DataBean.ListBeanX.ListBean> items = new ArrayList<>();
    public SortitemAdapter(int layoutResId, @Nullable List<ShopDataModel.DataBean.ListBeanX.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // The constructor copies data into items, so data must not be null or addAll throws
        // NullPointerException.
        items.clear();
        items.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDataModel.DataBean.ListBeanX.ListBean item) {
        helper.setText(R.id.name,item.getColTitle());
        //最后一个隐藏分割线
        if( helper.getAdapterPosition()== getData().size()-1){
            helper.setGone(R.id.view,false);
        }else {
            helper.setGone(R.id.view,true);
        }
        helper.addOnClickListener(R.id.item);
    }
}
