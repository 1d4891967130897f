/*
 * Binds ranking products into grid cells, three per row, each with a square image sized from the
 * screen width. Each bind gives the card rounded corners and a shadow, then reads the nested
 * product and stops there if it is absent. Otherwise it fills the coupon label, tag image, title
 * and price. The price is the activity price, or the member price when the activity price is zero.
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

public class ThematicRankAdapter extends BaseQuickAdapter<ThematicHomeBean.TopListBean, BaseViewHolder> {
    private final Context hostContext;
    /**
     * Example: a 1080 px screen at density 3 loses 84 px for 28dp, so (1080 - 84) / 3 = 332 px.
     */
    private int itemWidth = 0;

    public ThematicRankAdapter(Context context) {
        super(R.layout.item_thematic_rank_grid, null);
        this.hostContext = context;

        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 28)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.TopListBean item) {
        ThematicHomeBean.TopListBean.ProductBeanXXXXXX productBean
                = item.getProduct();
        QMUILinearLayout parent = helper.getView(R.id.ly_parent);
        // The radius of 6dp, shadow elevation of 14 and shadow alpha of 0.6 are applied before the
        // null check. Every card therefore gets this look, even one with no product.
        parent.setRadiusAndShadow(QMUIDisplayHelper.dp2px(hostContext, 6), 14, 0.6f);

        if (productBean == null) {
            return;
        }

        ImageView ivGoods = helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams lp = ivGoods.getLayoutParams();
        // Width and height are both set to itemWidth, so the image is square.
        lp.width = lp.height = itemWidth;
        ivGoods.setLayoutParams(lp);

        TextView tvCoupon = helper.getView(R.id.tv_coupon);
        TextView tvTag = helper.getView(R.id.tv_tag);
        // With no coupon, the label becomes INVISIBLE and keeps its space, and the tag label is
        // left untouched. With a coupon, the tag label is hidden.
        if (TextUtils.isEmpty(productBean.getCoupon())) {
            tvCoupon.setVisibility(View.INVISIBLE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);

            tvCoupon.setText(productBean.getCoupon());
        }

        ImageView ivTag = helper.getView(R.id.iv_tag_bg);

        String biaoqian = productBean.getBiaoqian();
        // A null or empty tag URL hides the tag image entirely. Otherwise the image is made
        // visible and loaded at a 14dp height.
        if (TextUtils.isEmpty(biaoqian)) {
            ivTag.setVisibility(View.GONE);
        } else {
            ivTag.setVisibility(View.VISIBLE);

            GlideImageUtils.loadImageScaledByHeight(hostContext, UrlUtils.toOssUrl(biaoqian), ivTag
                    , QMUIDisplayHelper.dp2px(hostContext, 14));
        }

        helper.setText(R.id.tv_title, TextUtils.isEmpty(productBean.getProductname()) ? "" : productBean.getProductname());

        double activityPrice = productBean.getActivityprice();
        // A zero activity price falls back to the member price. For example, activity 0 with
        // member 59.9 shows 59.9, while activity 49.9 shows 49.9 whatever the member price is.
        helper.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(activityPrice == 0 ? productBean.getMemberprice() : activityPrice)));

        // The thumbnail uses the ossThumb200 option and goes into the image that was squared
        // above.
        GlideImageUtils.loadGifOrImage(hostContext,
                UrlUtils.buildImageUrl(productBean.getPicurl(), AppConstants.ossThumb200), ivGoods);
    }
}
