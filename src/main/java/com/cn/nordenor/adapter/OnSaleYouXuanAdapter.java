/*
 * Renders each YouXuanBean as one row with a three-column grid of top items above a two-column
 * grid of bottom items, both shown through YouXuanAdapter. The constructor computes one cell width
 * from the screen and passes it to both child adapters. The top grid gets false as the last
 * argument and the bottom grid gets true. A click in either grid opens ProductdetailsActivity with
 * that item's id, unless it follows the previous click too closely.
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
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.bean.YouXuanBean;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.List;

public class OnSaleYouXuanAdapter extends BaseQuickAdapter<YouXuanBean, BaseViewHolder> {
    private final Context context;
    private final int itemWidth;

    public OnSaleYouXuanAdapter(Context context) {
        super(R.layout.item_onsale_youxuan, null);
        this.context = context;

        int screenWidth = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context);

        // The cell width is three fifths of the screen minus 56dp, split in three. For a 1080px
        // screen at density 3 that is (648 - 168) / 3 = 160px, and integer division drops the
        // remainder at each step.
        itemWidth = (screenWidth * 3 / 5 - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 56)) / 3;

    }


    @Override
    protected void convert(final BaseViewHolder helper, YouXuanBean item) {
        List<SelectionRecommendBean.YouxuanBean> youxuanTopBeans = item.getTopList();
        List<SelectionRecommendBean.YouxuanBean> youxuanButtomBeans = item.getBottomList();

        //顶部
        RecyclerView rvTop = helper.getView(R.id.rv_top);
        rvTop.setLayoutManager(new GridLayoutManager(context, 3));
        rvTop.setHasFixedSize(true);
        // A new child adapter and layout manager are set on each bind, so a recycled row never
        // keeps the previous bean's items.
        final YouXuanAdapter adapterTop = new YouXuanAdapter(context, youxuanTopBeans, itemWidth, false);
        rvTop.setAdapter(adapterTop);
        adapterTop.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // The item is read from the child adapter's current data at the clicked position.
                SelectionRecommendBean.YouxuanBean youxuanTopBean = adapterTop.getData().get(position);

                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", youxuanTopBean.getId());
                context.startActivity(intent);
            }
        });
        //底部
        RecyclerView rvButtom = helper.getView(R.id.rv_buttom);
        rvButtom.setLayoutManager(new GridLayoutManager(context, 2));
        rvButtom.setHasFixedSize(true);
        final YouXuanAdapter adapterButtom = new YouXuanAdapter(context, youxuanButtomBeans, itemWidth, true);
        rvButtom.setAdapter(adapterButtom);
        adapterButtom.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                SelectionRecommendBean.YouxuanBean youxuanButtomBean = adapterButtom.getData().get(position);

                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", youxuanButtomBean.getId());
                context.startActivity(intent);
            }
        });
    }
}
