/*
 * Draws a row of flash-sale session tabs, each showing a start date and whether the session has
 * begun. setSelectedPosition stores the chosen index and redraws every tab. convert compares each
 * holder's adapter position with that index: the selected tab gets white, larger text and the
 * others get pale, smaller text. All times arrive as millisecond strings and are parsed on every
 * bind.
 */
package com.cn.nordenor.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SeckillDataModel;
import com.cn.nordenor.utils.DateUtils;

public class SeckillTopRecyAdapter extends BaseQuickAdapter<SeckillDataModel.DataBean, BaseViewHolder> {
    /**
     * This width is forced onto each tab's container, but only when it is greater than 0; at its
     * default of 0 the layout keeps its own width.
     */
    private int itemWidth;
    /**
     * Defaults to 0, so the first tab is drawn selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    protected SeckillTopRecyAdapter() {
        super(R.layout.item_seckill_top);
    }

    /**
     * Redraws every tab so the old one is drawn unselected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillDataModel.DataBean item) {
        View linView = helper.getView(R.id.lin);
        // Posted to the view's message queue, so the width change runs after this bind has
        // finished.
        linView.post(new Runnable() {
            @Override
            public void run() {
                if (itemWidth <= 0) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = linView.getLayoutParams();
                layoutParams.width = itemWidth;
                linView.setLayoutParams(layoutParams);
            }
        });
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setTextColor(R.id.tvTime, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tvTetx, Color.parseColor("#ffffff"));
            ((TextView) helper.getView(R.id.tvTime)).setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            ((TextView) helper.getView(R.id.tvTetx)).setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        } else {
            helper.setTextColor(R.id.tvTime,Color.parseColor("#ffbebe"));
            helper.setTextColor(R.id.tvTetx, Color.parseColor("#ffbebe"));
            ((TextView) helper.getView(R.id.tvTime)).setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            ((TextView) helper.getView(R.id.tvTetx)).setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        }
        // All three strings must be decimal millisecond values; Long.parseLong throws
        // NumberFormatException on anything else, including null.
        Long nowtime = Long.parseLong(item.getDatenow());
        Long startime = Long.parseLong(item.getBegintime());
        Long endtiem = Long.parseLong(item.getEndtime());
        // A start equal to datenow counts as upcoming; only a start strictly earlier than datenow
        // gets the in-progress label.
        if (startime < nowtime) {
            helper.setText(R.id.tvTetx, "抢购中");
        } else {
            helper.setText(R.id.tvTetx, "即将开始");
        }
        // Only month and day are shown, and the trailing space is part of the pattern.
        helper.setText(R.id.tvTime, DateUtils.formatMillis(startime,"MM-dd "));
        helper.addOnClickListener(R.id.lin);
    }
}
