/*
 * Shows each coupon's formatted amount, title and unit in item_month_item_coupon cells inside a
 * month-card coupon group.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.MonthCardBean;
import com.cn.nordenor.utils.CommonUtils2;

public class MonthItemCouponAdapter extends BaseQuickAdapter<MonthCardBean.CouponBean, BaseViewHolder> {

    public MonthItemCouponAdapter() {
        super(R.layout.item_month_item_coupon, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthCardBean.CouponBean item) {
        // The unit is whatever MonthCouponAdapter stored on the bean, so it is empty in every
        // group except the first.
        helper.setText(R.id.tv_money, CommonUtils2.formatPrice(item.getAmount()))
                .setText(R.id.tv_type, item.getTitle())
                .setText(R.id.tv_unit,item.getUnit());
    }
}
