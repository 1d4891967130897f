/*
 * Binds the tracking steps of a parcel as a timeline. Each row splits the accept time into a
 * month-day line and an hour-minute line and shows the station text. The first data row after any
 * headers gets a highlighted icon and orange text, and every other row a plain icon and grey text.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LogisticsModel;
import com.cn.nordenor.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsModel.DataBean.ExpressBean.TracesBean, BaseViewHolder> {

    /**
     * Used only to look up the two timeline icons.
     */
    private Context context;

    public LogisticsAdapter(int layoutResId, List<LogisticsModel.DataBean.ExpressBean.TracesBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsModel.DataBean.ExpressBean.TracesBean item) {

        // 解析时间
        Date date = DateUtils.parseDateSafe(item.getAcceptTime());

        String time_md = DateUtils.formatDate(date, "MM-dd");
        String time_HM = DateUtils.formatDate(date, "HH:mm");

        helper.setText(R.id.tvTimed, time_md);
        helper.setText(R.id.tvTimeh, time_HM);
        helper.setText(R.id.text, item.getAcceptStation());

        // getAdapterPosition counts header views too, so taking away getHeaderLayoutCount gives
        // the data index. With one header the row at position 1 is index 0 and gets the highlight.
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
            ((ImageView) helper.getView(R.id.img_wuliu)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_wuliu_3));
            helper.setTextColor(R.id.tvTimed, Color.parseColor("#e6841b"));
            helper.setTextColor(R.id.tvTimeh, Color.parseColor("#e6841b"));
            helper.setTextColor(R.id.text, Color.parseColor("#e6841b"));
        } else {
            ((ImageView) helper.getView(R.id.img_wuliu)).setImageDrawable(context.getResources().getDrawable(R.drawable.img_wuliu_1));
            helper.setTextColor(R.id.tvTimed, Color.parseColor("#a0a0a0"));
            helper.setTextColor(R.id.tvTimeh, Color.parseColor("#a0a0a0"));
            helper.setTextColor(R.id.text, Color.parseColor("#a0a0a0"));
        }
    }
}
