/*
 * Shows platform coupons as rows with an integer amount, a name and a validity range, and
 * registers clicks on the claim area and on the whole row.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.OrderSubmitModle;

public class PTSubCouponAdapter extends BaseQuickAdapter<OrderSubmitModle.DataBean.PlatCoupons, BaseViewHolder> {


    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitModle.DataBean.PlatCoupons item) {

         // The cast drops the fraction, so a price of 9.9 shows as "9".
         helper.setText(R.id.tvPrice, "" + (int) item.getPrice());
        helper.setText(R.id.tvName, "" + item.getName());
        // Each time string must have at least ten characters; the first ten of the begin and end
        // times are joined with "至".
        helper.setText(R.id.tvTime, item.getBegintime().substring(0, 10) + " 至 " + item.getEndtime().substring(0, 10));

        helper.addOnClickListener(R.id.lin_linqu);
        helper.addOnClickListener(R.id.lin);
    }



    /**
     * The layout is fixed here and no list is passed; data has to be supplied through the base
     * adapter afterwards.
     */
    protected PTSubCouponAdapter(  ) {
        super(R.layout.item_pt_sub_coupon);


    }
}
