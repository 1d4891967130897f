/*
 * Renders each row as a nested grid. A row's item is a whole list of categories, and each bind
 * builds a fresh five-column inner grid whose own adapter receives that list.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HomeModel;

import java.util.List;

/**
 * RecyclerView嵌套RecyclerView
 *
 */

public class ClassifyGridAdapter extends BaseQuickAdapter<List<HomeModel.CategoryBean>, BaseViewHolder> {

    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, List<HomeModel.CategoryBean> item) {

        RecyclerView recycleView = helper.getView(R.id.item_recycleview);
        // Taken from the item view on every bind, since the constructor receives no context.
        context = helper.itemView.getContext();

        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new GridLayoutManager(context, 5));

        // A new inner adapter is made per bind, so a recycled row never keeps the previous row's
        // categories.
        BaseQuickAdapter adapter = new ClassifyAdapter();
        adapter.setNewData(item);
        recycleView.setAdapter(adapter);
    }

    protected ClassifyGridAdapter() {
        super(R.layout.item_classify_grid);
    }
}
