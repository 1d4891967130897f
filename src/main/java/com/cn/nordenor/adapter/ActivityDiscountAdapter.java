/*
 * Renders discount choices as chips whose look depends only on the selection flag, so the host
 * changes it by setting isSel on the beans and refreshing.
 */
package com.cn.nordenor.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ActivityDiscountBean;

public class ActivityDiscountAdapter extends BaseQuickAdapter<ActivityDiscountBean, BaseViewHolder> {

    private final Context context;

    public ActivityDiscountAdapter(Context context) {
        super(R.layout.item_activity_discount);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDiscountBean activityDiscountBean) {

        helper.setText(R.id.tv_tv, activityDiscountBean.getTitle());
        // A selected chip gets AppRed text with a red rounded stroke, and an unselected one gets
        // color_bd text with a gray stroke.
        helper.setTextColor(R.id.tv_tv,context.getResources().getColor(activityDiscountBean.isSel()?R.color.AppRed:R.color.color_bd));
        helper.setBackgroundRes(R.id.tv_tv,activityDiscountBean.isSel()?R.drawable.shape_stroke_appred_r20:R.drawable.shape_stroke_gray_r20);

    }
}
