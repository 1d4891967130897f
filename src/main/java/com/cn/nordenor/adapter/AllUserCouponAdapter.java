/*
 * Binds a user coupon to a row showing its price, the minimum spend needed to use it and its
 * expiry date.
 */
package com.cn.nordenor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.UserCouponListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.DateUtil;

public class AllUserCouponAdapter extends BaseQuickAdapter<UserCouponListBean.ListBean, BaseViewHolder> {
    public AllUserCouponAdapter() {
        super(R.layout.item_all_usercoupons, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserCouponListBean.ListBean item) {
        // The price is appended to an empty string to get text. The end time is parsed with the
        // pattern yyyy-MM-dd HH:mm:ss and reformatted as yyyy-MM-dd, which drops the time of day.
        holder.setText(R.id.tv_price, item.getPrice() + "")
                .setText(R.id.tv_min_used, "满" + CommonUtils2.formatPrice(item.getMinusprice()) + "可用")
                .setText(R.id.tv_time, "有效期" + DateUtil.formatMillis("yyyy-MM-dd", DateUtil.parseDate("yyyy-MM-dd HH:mm:ss", item.getEndtime())));
    }
}
