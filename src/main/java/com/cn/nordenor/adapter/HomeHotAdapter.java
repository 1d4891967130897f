/*
 * Binds hot-selling product entries to cards. Each card shows the name, the member price with its
 * decimal part shrunk, the sales count, an optional coupon and a square image. The image side is
 * computed once in the constructor so that three cards fit across the screen.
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
import com.cn.nordenor.bean.HomeClassifyBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HomeHotAdapter extends BaseQuickAdapter<HomeClassifyBean.BaokuanBean, BaseViewHolder> {

    private Context context;
    private final int itemWidth;

    public HomeHotAdapter(Context context) {
        super(R.layout.item_home_hot, null);
        this.context = context;
        // The screen width minus 54dp is split by three. For example, 1080px at density 3 gives
        // (1080 - 162) / 3 = 306px per side.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 54)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassifyBean.BaokuanBean item) {
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_price, "¥" + UiHelper.spanDecimalPartSmall(CommonUtils2.formatPrice(item.getMemberprice())))
                .setText(R.id.tv_count, "热销" + CommonUtils2.formatCount(item.getBuycount() + "", false) + "件");

        if (TextUtils.isEmpty(item.getCoupon())) {
            // setVisible(false) makes the coupon INVISIBLE rather than GONE, so its space stays
            // reserved.
            helper.setVisible(R.id.tv_coupon, false);
        } else {
            helper.setVisible(R.id.tv_coupon, true);
            helper.setText(R.id.tv_coupon, item.getCoupon());
        }

        ImageView iv_goods = helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams params = iv_goods.getLayoutParams();
        // The existing params are changed in place without calling setLayoutParams, so the view
        // picks up the size at its next layout.
        params.width = params.height = itemWidth;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300), iv_goods);
    }
}
