/*
 * Binds shop coupon rows to the same item_group_shop_coupon layout as GroupCouponAdapter, naming
 * each coupon by its threshold and amount instead of by a stored name. Taps on lin_linqu and lin
 * go to the child-click listener. The protected constructor limits creation to this package or
 * subclasses.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderSubmitPreviewBean;
import com.cn.nordenor.utils.CommonUtils2;

public class GroupShopCouponAdapter extends BaseQuickAdapter<OrderSubmitPreviewBean.ShopsBean.Coupons, BaseViewHolder> {

    protected GroupShopCouponAdapter() {
        super(R.layout.item_group_shop_coupon);
    }

    /**
     * Binds one item_group_shop_coupon row.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderSubmitPreviewBean.ShopsBean.Coupons coupons) {
        // The cast to int drops the fraction, so a price of 5.5 shows as 5.
        baseViewHolder.setText(R.id.tvPrice, (int) coupons.getPrice() + "");
        // A coupon with minusprice 100 and price 10 is named 满, the formatted 100, 减, the
        // formatted 10.
        baseViewHolder.setText(R.id.tvName, "满" + CommonUtils2.formatPrice(coupons.getMinusprice()) + "减" + CommonUtils2.formatPrice(coupons.getPrice()));

        String beTime = coupons.getBegintime();
        String enTime = coupons.getEndtime();

        // Both time strings must be non-null and at least ten characters long; only the first ten
        // are shown.
        baseViewHolder.setText(R.id.tvTime, beTime.substring(0, 10) + " 至 " + enTime.substring(0, 10));
        baseViewHolder.addOnClickListener(R.id.lin_linqu);
        baseViewHolder.addOnClickListener(R.id.lin);
    }
}
