/*
 * Renders each SelectionBean as one row holding two nested lists: a vertical list fed by the
 * bean's vertical items and a horizontal strip fed by its horizontal items. On every bind, convert
 * builds a fresh layout manager, view pool and child adapter for both lists. A click on either
 * child list opens ProductdetailsActivity with the tapped item's id under the key "id". The outer
 * adapter starts with null data and reports each row's position as its item id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.bean.SelectionBean;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.List;

public class OnSaleSelectionAdapter extends BaseQuickAdapter<SelectionBean, BaseViewHolder> {
    private Context context;

    public OnSaleSelectionAdapter(Context context) {
        super(R.layout.item_onsale_selection, null);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SelectionBean item) {
        List<HomeActivitisListBean.ListBean> rightDatas = item.getVerticalList();
        List<HomeActivitisListBean.ListBean> gridDatas = item.getHorizontalList();


        //竖向列表
        RecyclerView rvVertical = helper.getView(R.id.rv_vertical);
        LinearLayoutManager rightLinearLayoutManager = new LinearLayoutManager(context);
        rightLinearLayoutManager.setInitialPrefetchItemCount(5);
        rvVertical.setItemViewCacheSize(200);
        rvVertical.setLayoutManager(rightLinearLayoutManager);
        rvVertical.setHasFixedSize(true);
        // Nested scrolling is turned off so the inner list does not take scroll gestures away from
        // the outer list.
        rvVertical.setNestedScrollingEnabled(false);
        rvVertical.setItemViewCacheSize(200);
        // Each bind gives the list its own new view pool, so the inner lists of different rows
        // share no recycled views.
        rvVertical.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        final OnSaleAdapter rightAdapter = new OnSaleAdapter(context, rightDatas);
        rvVertical.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click that comes too soon after the previous one is ignored, which keeps a
                // double tap from opening two detail screens.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // The item is looked up from the child adapter's data at the clicked position, not
                // from the bean captured at bind time.
                HomeActivitisListBean.ListBean listBean = rightAdapter.getData().get(position);

                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                context.startActivity(intent);
            }
        });
        //横向列表
        RecyclerView rvHorizontal = helper.getView(R.id.rv_horizontal);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        gridLayoutManager.setInitialPrefetchItemCount(4);
        rvHorizontal.setLayoutManager(gridLayoutManager);
        rvHorizontal.setHasFixedSize(true);
        rvHorizontal.setNestedScrollingEnabled(false);
        rvHorizontal.setItemViewCacheSize(200);
        rvHorizontal.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        final HorizontalOnSaleGridAdapter gridAdapter = new HorizontalOnSaleGridAdapter(context, gridDatas);
        rvHorizontal.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                HomeActivitisListBean.ListBean listBean = gridAdapter.getData().get(position);

                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", listBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so an id moves with a row rather than staying with a bean when
        // the list changes.
        return position;
    }

}
