/*
 * Binds order-submission shop coupons into rows showing the discount amount, a "满X减Y" rule and a
 * validity range cut to dates, and exposes two clickable areas. The layout is fixed in the
 * protected no-argument constructor.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderSubmitModle;
import com.cn.nordenor.utils.CommonUtils2;

public class SubCouponAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.ShopsBean.Coupons, BaseViewHolder> {


    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitModle.DataBean.ShopsBean.Coupons item) {
        // The cast truncates the amount, so 9.9 is shown as "9".
        helper.setText(R.id.tvPrice, (int)(item.getPrice())+"");
        helper.setText(R.id.tvName, "满"+ CommonUtils2.formatPrice(item.getMinusprice())+"减"+CommonUtils2.formatPrice(item.getPrice()));
        String beginTIme = item.getBegintime();
        String endTime = item.getEndtime();
        
        // only the date part of both timestamps is shown
        helper.setText(R.id.tvTime, beginTIme.substring(0, 10) + " 至 " + endTime.substring(0, 10));
        helper.addOnClickListener(R.id.lin_linqu);
        // Both views report through the adapter's child-click listener, letting the caller tell
        // the two areas apart by view id.
        helper.addOnClickListener(R.id.lin);
    }

    protected SubCouponAdapter() {
        super(R.layout.item_group_shop_coupon);
    }
}
