/*
 * Shows browsing history grouped by time. Each row's map holds a time label and a JSON array of
 * products, which is parsed and handed to a fresh nested FootPrintAdapter in a three-column grid.
 * Taps on a grid item open the product detail screen. Taps on a cell's more-button go to the
 * registered OnMoreClickListener with the group row position and the cell position. Groups whose
 * JSON yields no products hide both the time label and the grid.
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
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.FootPrintBean;
import com.cn.nordenor.utils.GsonUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootStepAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    private final Context context;
    private OnMoreClickListener moreClickListener;

    public FootStepAdapter(Context context) {
        super(R.layout.item_foot_step, null);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        String time = item.get("time");
        String data = item.get("data");
        // The "data" entry is parsed as a list of product beans. A null or empty result takes the
        // else branch and hides the row's contents.
        List<FootPrintBean.ListBean> listBeans = GsonUtils.fromJson2(data, new TypeToken<ArrayList<FootPrintBean.ListBean>>() {
        }.getType());
        if (listBeans != null && listBeans.size() > 0) {
            helper.setGone(R.id.tv_time, true);
            helper.setGone(R.id.rv_list, true);
            helper.setText(R.id.tv_time, time);
            RecyclerView recyclerView = helper.getView(R.id.rv_list);
            // A fresh three-column layout manager is set on every bind, including when the row
            // view is recycled.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setHasFixedSize(true);
            // The count check stops a recycled RecyclerView from gaining another spacing
            // decoration on each bind, which would stack extra offsets.
            if (recyclerView.getItemDecorationCount() == 0) {
                SpaceItemDecoration linesItemDecoration = new SpaceItemDecoration(
                        com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 2), 0, true, 1);
                recyclerView.addItemDecoration(linesItemDecoration);
            }
            // A new nested adapter is built per bind. The click listeners below capture this final
            // local to read the tapped product from that row's own data.
            final FootPrintAdapter footPrintAdapter = new FootPrintAdapter(context);
            footPrintAdapter.setNewData(listBeans);
            recyclerView.setAdapter(footPrintAdapter);
            footPrintAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    FootPrintBean.ListBean listBean = footPrintAdapter.getData().get(position);
                    Intent intent = new Intent(context, ProductdetailsActivity.class);
                    // Passes the product id and an empty adordersn extra to the detail screen.
                    intent.putExtra("id", listBean.getId());
                    intent.putExtra("adordersn", "");
                    context.startActivity(intent);
                }
            });
            footPrintAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_more:

                            if (moreClickListener != null)
                                moreClickListener.onMoreClick(footPrintAdapter, helper.getLayoutPosition(), position);
                            break;
                    }
                }
            });

        } else {
            helper.setGone(R.id.tv_time, false);
            helper.setGone(R.id.rv_list, false);
        }
    }

    /**
     * Only one listener is held: a later call replaces it, and null turns forwarding off.
     */
    public void setMoreClickListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * groupPosition is the outer time row and itemPosition the cell within that row's grid. The
     * nested adapter is passed so the handler can reach that row's data.
     */
    public interface OnMoreClickListener {
        void onMoreClick(FootPrintAdapter adapter, int groupPosition, int itemPosition);

    }
}
