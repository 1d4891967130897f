/*
 * Builds the category management list. Each parent category row shows its title and a vertical
 * nested list of its subcategories, built with SortitemAdapter. The edit button tvBianji is
 * exposed as a child click on this adapter. A tap on a subcategory's item view becomes an
 * onSortSelected call carrying the subcategory id, the parent title and the parent id, with both
 * ids as strings.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopDataModel;

import java.util.List;

/**
 * 分类管理
 */
public class SortManagementAdapter extends BaseQuickAdapter<ShopDataModel.DataBean.ListBeanX, BaseViewHolder> {
    private Context context;
    private OnSortSelectListener listener;

    public interface OnSortSelectListener {
        /**
         * colId is the subcategory's id, colTitle is the parent's title and rColId is the parent's
         * id.
         */
        void onSortSelected(String colId, String colTitle, String rColId);
    }

    public SortManagementAdapter(int layoutResId, Context context, OnSortSelectListener listener) {
        super(layoutResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopDataModel.DataBean.ListBeanX item) {
        helper.setText(R.id.name,item.getColTitle());
        final List<ShopDataModel.DataBean.ListBeanX.ListBean> list = item.getList();
        BaseQuickAdapter adapter = new SortitemAdapter(R.layout.layout_sort_item,list,context);
        RecyclerView mRecyclerView = helper.getView(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        helper.addOnClickListener(R.id.tvBianji);
        // SortitemAdapter registers R.id.item as a child click, so taps on that view arrive here;
        // taps on any other view id are ignored.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item:
                        // position indexes the subcategory list captured when this row was bound.
                        // Ids are converted to strings with "" + so the listener always receives
                        // String values.
                        if (listener != null) listener.onSortSelected("" + list.get(position).getColId(), item.getColTitle(), "" + item.getColId());
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
