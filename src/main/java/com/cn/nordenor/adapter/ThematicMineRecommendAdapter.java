/*
 * Binds recommended products into cells whose image height is one third of the screen width minus
 * 76dp. Each bind first sizes the image and rounds the coupon badge, then reads the nested
 * product. When the product exists, it fills the coupon, member price, thumbnail and tag image.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ThematicMineRecommendAdapter extends BaseQuickAdapter<ThematicHomeBean.TopListBean, BaseViewHolder> {
    private final Context hostContext;
    private final int itemWidth;

    public ThematicMineRecommendAdapter(Context context) {
        super(R.layout.item_thematic_mine_recommend, null);
        this.hostContext = context;

        // Example: a 1080 px screen at density 3 loses 228 px, so (1080 - 228) / 3 = 284 px.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 76)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.TopListBean item) {
        ImageView iv = helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        // Only the height is changed. The width stays as the layout defines it.
        lp.height = itemWidth;

        QMUILinearLayout lyCoupon = helper.getView(R.id.ly_coupon);
        lyCoupon.setRadius(QMUIDisplayHelper.dp2px(hostContext, 3));
        TextView tvCoupon = helper.getView(R.id.tv_coupon);

        ThematicHomeBean.TopListBean.ProductBeanXXXXXX productBean
                = item.getProduct();
        // With no product, the method returns before the coupon, price or images are written for
        // this entry.
        if (productBean == null) {
            return;
        }

        String obtainingCoupons = productBean.getCoupon();
        if (TextUtils.isEmpty(obtainingCoupons)) {
            // INVISIBLE keeps the badge's space in the layout, whereas GONE would remove it.
            lyCoupon.setVisibility(View.INVISIBLE);
        } else {
            lyCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(obtainingCoupons);
        }

        // These cells show the member price, not the activity price used by the other product
        // adapters.
        helper.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(productBean.getMemberprice())));

        GlideImageUtils.loadGifOrImage(hostContext,
                UrlUtils.buildImageUrl(productBean.getPicurl(), AppConstants.ossThumb300), iv);

        ImageView ivTag = helper.getView(R.id.iv_tag_bg);

        // The tag image is loaded scaled to a 14dp height. There is no empty check on biaoqian
        // here.
        GlideImageUtils.loadImageScaledByHeight(hostContext, UrlUtils.toOssUrl(productBean.getBiaoqian()), ivTag
                , QMUIDisplayHelper.dp2px(hostContext, 14));
    }
}
