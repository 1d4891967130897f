/*
 * Lists a shop's coupons: each row shows the discount amount, a label combining the spending
 * threshold and the discount, and a validity range, and exposes lin_linqu as a child click for the
 * host to act on.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopCarListBean;
import com.cn.nordenor.utils.CommonUtils2;

import java.util.List;

public class ShopCouponAdapter extends BaseQuickAdapter<ShopCarListBean.ShopsBean.Coupons, BaseViewHolder> {

    private Context context;

    public ShopCouponAdapter(int layoutResId, List<ShopCarListBean.ShopsBean.Coupons> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, ShopCarListBean.ShopsBean.Coupons item) {
        helper.setText(R.id.tvPrice, "" + CommonUtils2.formatPrice(item.getPrice()));
        // The label pairs the minusprice threshold with the price discount, both formatted by
        // CommonUtils2.formatPrice.
        helper.setText(R.id.tvName, "满" + CommonUtils2.formatPrice(item.getMinusprice())
                + "减" + CommonUtils2.formatPrice(item.getPrice()));

        String startTime = item.getBegintime();
        String endTime = item.getEndtime();

        // Only the first ten characters of each time string are kept; a null value, or one shorter
        // than ten characters, throws here.
        startTime = startTime.substring(0, 10);
        endTime = endTime.substring(0, 10);

        helper.setText(R.id.tvTime, startTime + " 至 " + endTime);

        // The img_kuaiguoqi badge shows only when the count is above zero; zero or a negative
        // count hides it.
        if (item.getCount() > 0) {
            helper.setGone(R.id.img_kuaiguoqi, true);
        } else {
            helper.setGone(R.id.img_kuaiguoqi, false);
        }

        helper.addOnClickListener(R.id.lin_linqu);
    }
}
