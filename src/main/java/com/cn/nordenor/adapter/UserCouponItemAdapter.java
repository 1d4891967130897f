/*
 * Binds one coupon in a group: its value, threshold text, validity dates, an expiring-soon badge
 * and a use button. The use button either posts an EventBus message and closes the screen, or
 * opens the shop page for the group's shop number, which the constructor receives from the parent
 * row.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.activity.ShopHomeActivity;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.bean.UserCouponModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class UserCouponItemAdapter extends BaseQuickAdapter<UserCouponModel.DataBean.ListBean, BaseViewHolder> {
    private Context context;
    private String shopNo;

    public UserCouponItemAdapter(int layoutResId, List<UserCouponModel.DataBean.ListBean> data, Context context, String shopNo) {
        super(layoutResId, data);
        this.context = context;
        this.shopNo = shopNo;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, UserCouponModel.DataBean.ListBean item) {
        // The int cast drops the fraction, so a value of 9.9 shows as 9.
        holder.setText(R.id.tvPrice, "" + (int) item.getPrice());
        holder.setText(R.id.tvName, "满" + CommonUtils2.formatPrice(item.getMinusprice()) + "减" + CommonUtils2.formatPrice(item.getPrice()));
        String timeS = item.getBegintime();
        String timeE = item.getEndtime();
        // Keeps only the first 10 characters of each time string. Both strings must be non-null
        // and at least 10 characters long, or substring throws.
        holder.setText(R.id.tvTime, timeS.substring(0, 10) + " 至 " + timeE.substring(0, 10));
        boolean youxiao = false;
        try {
            // The badge shows when the end time is at most 86,400,000 ms (24 hours) away, which
            // includes coupons already past their end. For example, ending in 23 hours shows it
            // and 25 hours does not. If parsing fails, the flag stays false and the badge is
            // hidden.
            long time = DateUtils.parseMillis(timeE);//优惠券截止时间
            long time2 = new Date().getTime();
            youxiao = time - time2 <= 24 * 60 * 60 * 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (youxiao) {
            holder.setGone(R.id.img_kuaiguoqi, true);
        } else {
            holder.setGone(R.id.img_kuaiguoqi, false);
        }
        holder.getView(R.id.tvQushiyong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For shop id -2, a "skip_2_home" event is posted and the hosting activity is
                // finished, which requires context to be an Activity. Other coupons open the shop
                // home using the group's shop number.
                if (item.getShopid() == -2) {
                    EventBus.getDefault().post(new MessageEvent("skip_2_home"));
                    ((Activity) context).finish();
                } else {
                    Intent intent = new Intent(context, ShopHomeActivity.class);
                    intent.putExtra("shopNo", shopNo);
                    context.startActivity(intent);
                }
            }
        });
    }
}
