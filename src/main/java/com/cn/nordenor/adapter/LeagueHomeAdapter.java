/*
 * Fills home-page group-buy cards: a rounded, shadowed frame, product name, member price, coupon
 * text, share commission, a memo line and a struck-through market price. The card image takes a
 * height derived from half the screen width. Every view is set on each bind, including the memo's
 * paint flags, so recycled cards do not carry the previous product's look.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class LeagueHomeAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {
    private final Context context;
    private final int imageHeight;

    public LeagueHomeAdapter(Context context) {
        super(R.layout.item_league_home, null);
        this.context = context;
        // Half the screen width after 26dp of spacing. Only the image height uses it; the width
        // stays as the layout defines it.
        imageHeight = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 26)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {

        QMUIFrameLayout layoutParent = helper.getView(R.id.ly_parent);
        layoutParent.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 10),
                6, 0.2f);
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname())
                .setText(R.id.tv_price, CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_coupon, item.getCoupon())
                .setText(R.id.tv_league_commission, "分享赚 ¥" + CommonUtils2.formatPrice(item.getCommission()));

        TextView tvBuyCount = helper.getView(R.id.tv_buycount);
        // setFlags replaces the whole flag set. The else branch must therefore reset to anti-alias
        // only, which also clears a strike-through left by an earlier item on this recycled view.
        if (item.isOriginalprice()){
            tvBuyCount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvBuyCount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        tvBuyCount.setText(!TextUtils.isEmpty(item.getMemo()) ? item.getMemo() : "");

        TextView tvoriginal_price = helper.getView(R.id.tv_original_price);
        // The market price is struck through for every item.
        tvoriginal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvoriginal_price.setText("¥" + CommonUtils2.formatPrice(item.getMarketprice()));

        ImageView ivImg = helper.getView(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        layoutParams.height = imageHeight;

        String boutiquesctwoPic = item.getPicurl();
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(boutiquesctwoPic), ivImg);
    }
}
