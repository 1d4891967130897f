/*
 * Binds platform coupon rows to item_group_shop_coupon, showing the amount, name and validity
 * range, and reports taps on lin_linqu and lin through the child-click listener. The constructor
 * is protected, so only this package or a subclass can create it.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;

public class GroupCouponAdapter extends BaseQuickAdapter<OrderSubmitPreviewBean.PlatCoupons, BaseViewHolder> {

    protected GroupCouponAdapter() {
        super(R.layout.item_group_shop_coupon);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderSubmitPreviewBean.PlatCoupons platCoupons) {
        // The cast drops the fraction, so a price of 9.9 shows as 9.
        baseViewHolder.setText(R.id.tvPrice, (int) platCoupons.getPrice() + "");
        // String concatenation renders a null name as the text null.
        baseViewHolder.setText(R.id.tvName, platCoupons.getName() + "");

        String beTime = platCoupons.getBegintime();
        String enTime = platCoupons.getEndtime();

        // Only the first ten characters of each time string are shown, so both must be non-null
        // and at least that long.
        baseViewHolder.setText(R.id.tvTime, beTime.substring(0, 10) + " 至 " + enTime.substring(0, 10));
        baseViewHolder.addOnClickListener(R.id.lin_linqu);
        baseViewHolder.addOnClickListener(R.id.lin);
    }
}
