/*
 * Shows subcategory names inside one category group. Tapping a name opens ShopSearchResultActivity
 * with that subcategory's cid and the shop number, the same extras the group header sends.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ShopSearchResultActivity;
import com.cn.nordenor.bean.SorShopFLListModel;

import java.util.List;

/**
 * 分类
 */
public class SortLIstItemAdapter extends BaseQuickAdapter<SorShopFLListModel.DataBean.ListBeanX.ListBean, BaseViewHolder> {
    private Context context;
    private String shopNo = "";
    public SortLIstItemAdapter(int layoutResId, @Nullable List<SorShopFLListModel.DataBean.ListBeanX.ListBean> data, Context context, String shopNo) {
        super(layoutResId, data);
        this.context = context;
        this.shopNo = shopNo;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SorShopFLListModel.DataBean.ListBeanX.ListBean item) {
        helper.setText(R.id.name, item.getColTitle());
        // The click listener is replaced on every bind, so a recycled view always opens the
        // subcategory it currently shows.
        helper.getView(R.id.name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopSearchResultActivity.class);
                intent.putExtra("cid",item.getColId());
                intent.putExtra("shopNo",shopNo);
                context.startActivity(intent);
            }
        });
    }
}
