/*
 * Shows coupon-linked products in a two-column grid. Each cell gets a square image sized from the
 * screen width, the product name, a formatted price with a smaller decimal part, the sold count
 * and an optional coupon badge. The square size is computed once in the constructor and reused for
 * every bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.CouponProductBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class CouponProductAdapter extends BaseQuickAdapter<CouponProductBean, BaseViewHolder> {

    private final Context context;
    private final int imageSize;

    public CouponProductAdapter(Context context) {
        // Starts with no data; the host supplies the items later through the base adapter.
        super(R.layout.item_thematic_goods_grid2, null);
        this.context = context;
        //size = (屏幕宽度 - 控件边距) / 2
        this.imageSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 26)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponProductBean item) {
        QMUILinearLayout lyParent = helper.getView(R.id.ly_parent);
        lyParent.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 6));

        ImageView ivGoods = helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams layoutParams = ivGoods.getLayoutParams();
        // Width and height are forced equal. For example, on a 1080 px screen at density 3 the 26
        // dp margin is 78 px, which gives (1080 - 78) / 2 = 501 px.
        layoutParams.width = layoutParams.height = imageSize;
        ivGoods.setLayoutParams(layoutParams);

        //商品名称
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname());

        //单价
        helper.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall(CommonUtils2.formatPrice(Double.valueOf(item.getMarkprice()))));

        //销售量
        helper.setText(R.id.tv_sale_count, "已售" + item.getBuycount() + "件");

        //优惠券
        helper.setGone(R.id.btn_coupon, !TextUtils.isEmpty(item.getCoupon()));
        // The text is set even when the badge is hidden, so a recycled cell does not keep a
        // previous product's coupon text.
        helper.setText(R.id.btn_coupon, item.getCoupon());

        // The image is loaded last, after the view has been resized to the square, so the loader
        // works with the final dimensions.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(),AppConstants.ossThumb200), ivGoods);
    }
}
