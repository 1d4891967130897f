/*
 * Lists coupon-center LiquanBean vouchers in item_more_coupon rows. Each row shows the amount, a
 * title built from the app name, the minimum order amount and the valid days. A button shows
 * whether the voucher has been claimed.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.CouponCenterBean;
import com.cn.nordenor.utils.AppUtils;
import com.cn.nordenor.utils.CommonUtils2;

public class MoreCouponAdapter extends BaseQuickAdapter<CouponCenterBean.LiquanBean, BaseViewHolder> {

    private final Context context;

    public MoreCouponAdapter(Context context) {
        super(R.layout.item_more_coupon, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponCenterBean.LiquanBean item) {
        helper.setText(R.id.tv_money, CommonUtils2.formatPrice(item.getAmount()))
                .setText(R.id.tv_title, AppUtils.getAppName(context) + "礼券")
                .setText(R.id.tv_used, "满" + CommonUtils2.formatPrice(item.getOrderamount()) + "元可用")
                .setText(R.id.tv_time, item.getDays() + "天内有效");
        Button btn = helper.getView(R.id.btn_used);
        // Unclaimed vouchers get white text on a filled yellow shape. Only this branch registers
        // btn_used as a child-click target.
        if (item.getLingqunum() == 0) {//未领取
            btn.setText("领取");
            btn.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.white));
            btn.setBackgroundResource(R.drawable.shape_yellow_fdb12e_30);
            helper.addOnClickListener(R.id.btn_used);
        } else {
            // Claimed vouchers show yellow text on a yellow-stroked shape, and no click target is
            // registered here.
            btn.setText("已领取");
            btn.setTextColor(context.getResources().getColor(R.color.color_fdb12e));
            btn.setBackgroundResource(R.drawable.shape_stroke_yellow_fdb12e_30);
        }
    }
}
