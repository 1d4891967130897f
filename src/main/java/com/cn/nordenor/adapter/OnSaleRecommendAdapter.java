/*
 * Binds recommended on-sale items with a price and a thumbnail whose height is derived once from
 * the screen width.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.SelectionRecommendBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class OnSaleRecommendAdapter extends BaseQuickAdapter<SelectionRecommendBean.RecommendBean, BaseViewHolder> {
    private final Context context;
    private final int imageHeight;

    public OnSaleRecommendAdapter(Context context) {
        super(R.layout.item_onsale_recommend, null);
        this.context = context;
        // A quarter of the screen width after 14dp is removed four times; on a 1080px screen at
        // density 3, 56dp is 168px and the height is (1080 - 168) / 4 = 228px.
        imageHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 14 * 4)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionRecommendBean.RecommendBean item) {
        double price = item.getMemberprice();
        String imgUrl = item.getPicurl();
        helper.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall(CommonUtils2.formatPrice(price) + ""));

        ImageView ivGood = helper.getView(R.id.iv_good);
        ivGood.getLayoutParams().height = imageHeight;
        // An empty picture URL loads an empty string instead of building a thumbnail URL.
        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(imgUrl) ? "" : UrlUtils.toOssUrl(imgUrl + AppConstants.ossThumb200), ivGood);
    }
}
