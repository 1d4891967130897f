/*
 * Binds "strict selection" product cards with rounded corners: title, member price, thumbnail, and
 * optional coupon and discount labels. Each label is shown only when its text is non-empty.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class StricSelectAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    private final Context context;

    /**
     * Starts with no data; rows appear once data is set.
     */
    public StricSelectAdapter(Context context) {
        super(R.layout.item_strict_select, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeActivitisListBean.ListBean item) {
        QMUILinearLayout parent = holder.getView(R.id.ly_parent);
        parent.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        // A null or empty name becomes "", so the title never keeps text from a recycled row.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname());
        holder.setText(R.id.tv_price, CommonUtils2.formatPrice(item.getMemberprice()));
        // 优惠券
        TextView couponView = holder.getView(R.id.tv_coupon);
        // Visibility is set in both branches, so a row that had a coupon is cleared when it is
        // reused for one without.
        if (TextUtils.isEmpty(item.getCoupon())) {
            couponView.setVisibility(View.GONE);
        } else {
            couponView.setVisibility(View.VISIBLE);
            couponView.setText(item.getCoupon());
        }
        // buildImageUrl is given the raw path and the 300 thumbnail suffix, instead of having them
        // concatenated here as the other adapters do.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300), (ImageView) holder.getView(R.id.iv_goods));
        // 折扣
        String discount = item.getDiscount();
        TextView tvDiscount = holder.getView(R.id.tv_discount);
        // The discount label follows the same rule as the coupon: hidden when empty, otherwise
        // shown with the text.
        if (TextUtils.isEmpty(discount)) {
            tvDiscount.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(discount);
        }
    }
}
