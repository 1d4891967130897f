/*
 * Binds each activity session to a caller-supplied layout: title, banner, sign-up count, start
 * date and a countdown badge. Rows whose activityId is above 1 get a dark red background and title
 * and always offer 报名 plus a preview button. For other rows, the button depends on whether now
 * lies inside the begin–end window. Begin time is parsed by DateUtils for the countdown and by
 * DateUtil for the label and window test.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ActivityProjectListModel;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.DateUtil;

import java.text.ParseException;
import java.util.Date;

public class ActivityProjectListAdapter extends BaseQuickAdapter<ActivityProjectListModel.DataBean.DsBean, BaseViewHolder> {
    private Context context;
    public ActivityProjectListAdapter(int layoutId, Context sContext) {
        super(layoutId, null);
        this.context = sContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityProjectListModel.DataBean.DsBean item) {

        int activityId = item.getActivityId();
        TextView btn_preview =  helper.getView(R.id.btn_preview);//预览
        LinearLayout ly_parent = helper.getView(R.id.ly_parent);
        if (activityId > 1) {
            ly_parent.setBackgroundColor(context.getResources().getColor(R.color.color_af0d00));
        } else {
            ly_parent.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        helper.setText(R.id.tvTitle, item.getActivityName());
        // All three countdown views are hidden first so a recycled row never keeps a badge from
        // its previous item. The branches below turn back on only what applies.
        helper.setGone(R.id.rel_time, false);//设置隐藏
        helper.setGone(R.id.img_time_red, false);
        helper.setGone(R.id.img_time_hei, false);

        // The top spacer appears only on the first data row, where layout position minus header
        // count is 0.
        helper.setGone(R.id.view_top, helper.getLayoutPosition()-getHeaderLayoutCount()==0);
        try {
            Long startTimeLong = com.cn.nordenor.utils.DateUtils.parseMillis(item.getBeginTime());
            long currentTimeMillis = new Date().getTime();
            long millisToStart = startTimeLong - currentTimeMillis;
            // Before the start, whole days show in black with the black icon. Under a day, red
            // text with the red icon shows whole hours, or whole minutes when under an hour.
            // Example: 216,000,000 ms gives "2天", 9,000,000 ms gives 0 days and 2 hours, so "2小时",
            // and 1,800,000 ms gives 0 hours and "30分钟".
            if (millisToStart>0) {//还没开始
                helper.setGone(R.id.rel_time, true);
                long days = millisToStart / (1000 * 60 * 60 * 24);
                if (days >0) {
                    helper.setText(R.id.tvTime, days + "天");
                    helper.setGone(R.id.img_time_hei, true);
                    helper.setTextColor(R.id.tvTime, context.getResources().getColor(com.luck.picture.lib.R.color.black));
                } else {
                    helper.setTextColor(R.id.tvTime, context.getResources().getColor(R.color.AppRed));
                    helper.setGone(R.id.img_time_red, true);
                    long hours = millisToStart / (1000 * 60 * 60);
                    if (hours == 0) {
                        long minutes = millisToStart / (1000 * 60);
                        helper.setText(R.id.tvTime, minutes + "分钟");
                    } else {
                        helper.setText(R.id.tvTime, hours + "小时");
                    }
                }
            } else {
                // Once started, or exactly at begin time, the time block stays hidden and the text
                // becomes 进行中.
                helper.setGone(R.id.rel_time, false);
                helper.setText(R.id.tvTime, "进行中");
            }
        } catch (ParseException e) {
            // On a parse failure the trace is printed and binding continues with every countdown
            // view left hidden.
            e.printStackTrace();
        }

        String formatM_m = DateUtil.formatMillis("MM-dd", DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getBeginTime()));
        helper.setText(R.id.tvActivityTime,formatM_m + "开场");
        int procount = item.getProcount();//多少个商品
        TextView btn_apply = helper.getView(R.id.btn_apply);//是否报名预览
        // Builds 已报名:N个, with the count and the 个 suffix each given their own color through
        // setForegroundColor.
        helper.setText(R.id.tv_product, SpanTextBuilder.of(context, "已报名:").append(procount+"").setForegroundColor(context.getResources().getColor(R.color.color_ec1908))
                .append("个").setForegroundColor(context.getResources().getColor(R.color.black_666666)).build());
        ImageView img = helper.getView(R.id.img);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getM_Home_BG_Pic()), img);
        // Taps on the row, the apply button and the preview button all reach the child click
        // listener, so the host must branch on view id.
        helper.addOnClickListener(R.id.linView,R.id.btn_apply,R.id.btn_preview);



        LinearLayout ly_time = helper.getView(R.id.ly_time);

        String startTime = item.getBeginTime();//开始时间
        String endTime = item.getEndTime();//结束
        long currentTimeMillis = System.currentTimeMillis();
        long endmillis = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", endTime);
        long startmillis = DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", startTime);

        if (activityId>1) {
            helper.setTextColor(R.id.tvTitle, context.getResources().getColor(R.color.color_af0d00));
        } else {
            helper.setTextColor(R.id.tvTitle, context.getResources().getColor(com.luck.picture.lib.R.color.black));
        }

        // The comparisons are strict, so a time equal to begin or end counts as outside the window
        // and takes the blue branch.
        if (currentTimeMillis > startmillis&&currentTimeMillis<endmillis) {
            ly_time.setBackgroundResource(R.drawable.activity_apply_bg_red);

            // Rows with activityId up to 1 show a red 查看活动 button inside the window and a blue
            // 立即报名 button outside it. Preview stays hidden for these rows in both cases.
            if (activityId>1) {
                btn_apply.setText("报名");
                btn_apply.setBackgroundResource(R.drawable.shape_blue119d_5);
                btn_preview.setVisibility(View.VISIBLE);
            } else {
                btn_apply.setText("查看活动");
                btn_apply.setBackgroundResource(R.drawable.shape_red_5);
                btn_preview.setVisibility(View.GONE);
            }
        } else {
            ly_time.setBackgroundResource(R.drawable.activity_apply_bg_blue);
            if (activityId>1) {
                btn_apply.setText("报名");
                btn_apply.setBackgroundResource(R.drawable.shape_blue119d_5);
                btn_preview.setVisibility(View.VISIBLE);
            } else {
                btn_apply.setText("立即报名");
                btn_apply.setBackgroundResource(R.drawable.shape_blue119d_5);
                btn_preview.setVisibility(View.GONE);
            }
        }
    }

}
