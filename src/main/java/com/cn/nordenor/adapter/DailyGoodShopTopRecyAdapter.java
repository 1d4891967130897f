/*
 * Draws a row of tabs from title records and highlights the tab whose adapter position matches the
 * stored selection, giving it an 18 sp title and a visible indicator view instead of 16 sp and a
 * hidden indicator. Clicks on a tab's container go to the host through the base adapter's
 * child-click listener. Calling setSelectedPosition moves the highlight.
 */
package com.cn.nordenor.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.DailyGoodShopTobModel;

public class DailyGoodShopTopRecyAdapter extends BaseQuickAdapter<DailyGoodShopTobModel.DataBean.DsBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first tab is highlighted until setSelectedPosition is called; a value
     * outside the list highlights no tab.
     */
    private int selectedPosition;
    @Override
    protected void convert(BaseViewHolder helper, DailyGoodShopTobModel.DataBean.DsBean itemData) {
        int position = helper.getAdapterPosition();
        if (position==selectedPosition){//当前的位置等于所选择是位置
            helper.setVisible(R.id.tvView,true);
            // The title colour is the same in both branches, so only the text size and the
            // indicator show the selection.
            helper.setTextColor(R.id.tvTetx, Color.parseColor("#ffffff"));
            TextView textView = helper.getView(R.id.tvTetx);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }else{//不等于不要选择
            helper.setTextColor(R.id.tvTetx, Color.parseColor("#ffffff"));
            TextView textView = helper.getView(R.id.tvTetx);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            helper.setVisible(R.id.tvView,false);
        }
        helper.setText(R.id.tvTetx,itemData.getTitle());
        helper.addOnClickListener(R.id.lin);
    }

    /**
     * Being protected, this constructor can only be called from subclasses or from classes in the
     * same package.
     */
    protected DailyGoodShopTopRecyAdapter() {
        super(R.layout.item_daily_good_shop_top);
    }

    /**
     * Redraws every tab so the old one is drawn unselected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
