/*
 * Displays a shop's category groups. Each group row shows its title and a two-column grid of its
 * subcategories, built with SortLIstItemAdapter. Tapping the group's lin_view area opens
 * ShopSearchResultActivity with the group's cid and the shop number. The same shopNo is passed
 * down to the nested adapter, so subcategory searches are also scoped to this shop.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
public class SortLIstAdapter extends BaseQuickAdapter<SorShopFLListModel.DataBean.ListBeanX, BaseViewHolder> {
    private Context context;
    private String shopNo = "";

    public SortLIstAdapter(int layoutResId, Context context, String shopNo) {
        // The list starts with no data, which the base adapter turns into an empty list, so groups
        // must be supplied later through its data methods.
        super(layoutResId, null);
        this.context = context;
        this.shopNo = shopNo;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SorShopFLListModel.DataBean.ListBeanX item) {
        helper.setText(R.id.name, item.getColTitle());
        RecyclerView mrecyview = helper.getView(R.id.mRecyclerView);
        mrecyview.setLayoutManager(new GridLayoutManager(context, 2));
        // Nested scrolling is turned off so the inner grid scrolls with the outer list instead of
        // on its own.
        mrecyview.setNestedScrollingEnabled(false);
        List<SorShopFLListModel.DataBean.ListBeanX.ListBean> list = item.getList();
        // A new grid adapter is created on every bind, so a recycled row shows the current group's
        // subcategories.
        SortLIstItemAdapter adapter = new SortLIstItemAdapter(R.layout.layout_sort_recy_item_view, list, context, shopNo);
        mrecyview.setAdapter(adapter);
        helper.getView(R.id.lin_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopSearchResultActivity.class);
                intent.putExtra("cid", item.getColId());
                intent.putExtra("shopNo", ""+shopNo);
                context.startActivity(intent);
            }
        });
    }
}
