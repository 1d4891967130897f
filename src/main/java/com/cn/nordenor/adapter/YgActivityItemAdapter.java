/*
 * Binds one activity cell in the nested grid of YgActivityApplyAdapter. A cell shows the start
 * time as HH:mm, an image, a limit read from UserPrefs, the sign-up count in colour, and an apply
 * button whose label and colours depend on the current time. Taps on the cell and on the button go
 * to the outer adapter's child-click listener, which opens the project list.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ActivityApplyBean;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.UserPrefs;
import com.cn.nordenor.utils.DateUtil;
import com.cn.nordenor.utils.GlideImageUtils;

import java.util.List;

public class YgActivityItemAdapter extends BaseQuickAdapter<ActivityApplyBean, BaseViewHolder> {

    private final Context context;

    public YgActivityItemAdapter(Context context, List<ActivityApplyBean> data) {
        super(R.layout.item_yg_activity_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityApplyBean item) {
        String startTime = item.getBeginTime();
        int procount = item.getProcount();
        String m_home_small_pic = item.getM_Home_Small_Pic();
        // BeginTime and EndTime must be in "yyyy-MM-dd HH:mm:ss" for parseDate, and both are
        // parsed again on every bind.
        holder.setText(R.id.tv_time, DateUtil.formatMillis("HH:mm", DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", startTime))
        );

        GlideImageUtils.loadGifOrImage(context, UrlUtils.toHttpsUrl(m_home_small_pic), holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_limit, "限制:" + UserPrefs.getLimit() + "个");
        // Each setForegroundColor follows an append, so the count and the trailing "个" get
        // separate colours.
        holder.setText(R.id.tv_count, SpanTextBuilder.of(context, "报名:")
                .append(procount + "")
                .setForegroundColor(context.getResources().getColor(R.color.color_ec1908))
                .append("个")
                .setForegroundColor(context.getResources().getColor(R.color.black_666666))
                .build());
        Button btnApply = holder.getView(R.id.btn_apply);
        String endTime = item.getEndTime();

        long nowTime = System.currentTimeMillis();
        long endTimeMills = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endTime);
        long nowStartTill = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", startTime);
        // Both bounds are strict. With a start of 10:00 and an end of 12:00, 11:00 gives the red
        // "查看活动" state, while 09:00, exactly 10:00 or 13:00 give the blue "立即报名" state.
        if (nowTime>nowStartTill && nowTime < endTimeMills) {
            btnApply.setText("查看活动");
            btnApply.setBackgroundResource(R.drawable.shape_red_5);
            holder.setBackgroundColor(R.id.tv_time,context.getResources().getColor(R.color.color_ff0000));
        } else {
            btnApply.setText("立即报名");
            btnApply.setBackgroundResource(R.drawable.shape_blue119d_5);
            holder.setBackgroundColor(R.id.tv_time,context.getResources().getColor(R.color.color_119bfb));
        }


        holder.addOnClickListener(R.id.ly_item_parent, R.id.btn_apply);
    }
}
