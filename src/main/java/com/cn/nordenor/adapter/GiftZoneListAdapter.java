/*
 * Binds gift-zone products into cards: picture, title, a member price with a smaller decimal part,
 * a struck-through market price and an optional coupon text. Both prices are formatted with
 * CommonUtils2.formatPrice before display.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;

public class GiftZoneListAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private Context context;

    public GiftZoneListAdapter(Context context) {
        super(R.layout.item_gift_zone, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {

        String picurl = item.getPicurl();
        ImageView img = helper.getView(R.id.img);

        // An empty or null picture path loads an empty URL. Otherwise the thumbnail suffix is
        // appended to the raw path before toOssUrl converts it.
        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(picurl) ? "" : UrlUtils.toOssUrl(picurl + AppConstants.ossThumb300), img);

        helper.setText(R.id.tvTitle, item.getProductname());
        helper.setText(R.id.tvPrice, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(item.getMemberprice())));
        TextView oldPrice = helper.getView(R.id.tv_old_price);

        oldPrice.setText("¥" + CommonUtils2.formatPrice(item.getMarketprice()));
        oldPrice.getPaint().setAntiAlias(true);
        // setFlags replaces all paint flags, so anti-aliasing is combined into the same mask to
        // stay on alongside the strike-through.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String coupon = item.getCoupon();

        TextView tvCoupon = helper.getView(R.id.tv_coupon);

        // Visibility is set in both branches so a recycled card does not keep a previous item's
        // coupon; an empty or null coupon hides it.
        if (TextUtils.isEmpty(coupon)) {
            tvCoupon.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(coupon);
        }
    }
}
