/*
 * Binds coupon rows: the whole-number amount, a label built from the threshold and the discount, a
 * validity range cut from the start and end timestamps, and a marker shown when the count is
 * positive. Every row shows one shared usage label, which the caller supplies at construction or
 * replaces later. Taps on the lin_linqu area reach the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.CouponBean;
import com.cn.nordenor.utils.CommonUtils2;

import java.util.List;

/**
 * 商品优惠券适配器
 */
public class ProductCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    /**
     * Shared label shown in the tvQushiyong view of every row; a null or empty value shows as
     * blank.
     */
    private String usageText;

    private Context context;

    public ProductCouponAdapter(int layoutResId, List<CouponBean> data, Context context, String usageText) {
        super(layoutResId, data);
        this.context = context;
        this.usageText = usageText;
    }


    @Override
    @SuppressLint("ResourceAsColor")
    protected void convert(BaseViewHolder helper, CouponBean item) {

        // The cast drops the fraction, so a price of 9.9 shows as 9, while tvName below keeps the
        // formatted value.
        int price = (int) item.getPrice();

        helper.setText(R.id.tvPrice, "" + price);

        helper.setText(R.id.tvName, "满" + CommonUtils2.formatPrice(item.getMinusprice()) + "减" + CommonUtils2.formatPrice(item.getPrice()));

        String begintime = item.getBegintime();
        String endtime = item.getEndtime();

        // Keeps the first ten characters of each timestamp, so both begintime and endtime must be
        // at least ten characters long; a shorter or null value throws while binding.
        helper.setText(R.id.tvTime, begintime.substring(0, 10) + " 至 " + endtime.substring(0, 10));

        // setGone with true makes the view visible, so img_kuaiguoqi shows only when getCount is
        // positive.
        if (item.getCount() > 0) {
            helper.setGone(R.id.img_kuaiguoqi,true);
        }else {
            helper.setGone(R.id.img_kuaiguoqi,false);
        }

        TextView tvQushiyong = helper.getView(R.id.tvQushiyong);

        tvQushiyong.setText(TextUtils.isEmpty(usageText)?"":usageText);

        helper.addOnClickListener(R.id.lin_linqu);
    }

    /**
     * Only convert reads this field, so rows already on screen keep the old label until they are
     * bound again, for example after notifyDataSetChanged.
     */
    public void setUsageText(String usageText) {
        this.usageText = usageText;
    }
}
