/*
 * Binds one product row per list entry. It sets cart-icon visibility from the cart mode and SKU
 * count, and builds a title whose leading labels get a rounded red badge span. It then fills in
 * the coupon and ad markers, price, shop link, region, shipping text and picture. The cart icon,
 * the row container and the shop-link view are registered as child click targets, so taps on them
 * reach whatever item-child listener the owner sets.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.GetProductsModel;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.InShopSpan;
import com.cn.nordenor.view.RadiusBackgroundSpan;

import java.util.List;

public class FenLeiAdapter_tow extends BaseQuickAdapter<GetProductsModel.DataBean.ListBean, BaseViewHolder> {


    private Context context;

    /**
     * Set once at construction. Only the value 1 makes the cart icon depend on SKU count; any
     * other value hides the icon on every row.
     */
    private int cartMode = 0;

    public FenLeiAdapter_tow(@LayoutRes int layoutResId, @Nullable List<GetProductsModel.DataBean.ListBean> list, Context context, int cartMode) {
        super(layoutResId, list);
        this.context = context;
        this.cartMode = cartMode;

    }

    private String yanxuanLabel = "严选";

    @Override
    protected void convert(BaseViewHolder helper, GetProductsModel.DataBean.ListBean listBean) {
        // BaseViewHolder.setGone treats its second argument as "visible". So in mode 1 the cart
        // icon shows only for products with at most one SKU; for example, skucount 3 hides it.
        if (cartMode == 1) {
            if (listBean.getSkucount() > 1) {
                helper.setGone(R.id.img_gouwuche, false);
            } else {
                helper.setGone(R.id.img_gouwuche, true);
            }
        } else {
            helper.setGone(R.id.img_gouwuche, false);
        }
        helper.addOnClickListener(R.id.img_gouwuche);
        String biaoqian = listBean.getBiaoqian();
        int isvirtual = listBean.getIsvirtual();

        SpannableStringBuilder spanText = new SpannableStringBuilder();

        // For virtual entries the badge text plus a trailing space goes first. The span covers
        // only the label characters (index 0, end 2), so the space stays unstyled as a gap before
        // the next text.
        if (isvirtual == 1) {
            spanText.append(yanxuanLabel + " ");
            int index = spanText.toString().indexOf(yanxuanLabel);
            int end = index + yanxuanLabel.length();
            spanText.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 11), index, end), index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        if (!TextUtils.isEmpty(biaoqian)) {
            spanText.append(biaoqian + " ");
            // The span bounds come from searching the whole built text for the label, so they fall
            // after the optional badge. With the badge present and label "新品", index is 3 and end
            // is 5.
            int index = spanText.toString().indexOf(biaoqian);
            int end = index + biaoqian.length();
            spanText.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white), com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 11), index, end), index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        spanText.append(listBean.getProductname());

        helper.setText(R.id.tv_goodsname, spanText);
        // Any nonzero coupon count shows the coupon marker; zero hides it.
        if (listBean.getCoupons() != 0) {
            helper.setGone(R.id.tvYouhuiquan, true);
        } else {
            helper.setGone(R.id.tvYouhuiquan, false);
        }
        //广告
        if (listBean.isIsad()) {
            helper.setGone(R.id.tvGuanGao, true);
        } else {
            helper.setGone(R.id.tvGuanGao, false);
        }
        TextView amount = helper.getView(R.id.amount);
        // setFlags replaces the whole flag set, so each branch sets it explicitly. Without the
        // else branch, a recycled view would keep the strike-through of the item it showed before.
        if (listBean.isOriginalprice()) {
            amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            amount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        amount.setText(TextUtils.isEmpty(listBean.getMemo()) ? "" : listBean.getMemo());
        helper.setText(R.id.price, "¥ " + CommonUtils2.formatPrice(listBean.getMemberprice()));

        TextView textView = helper.getView(R.id.tv_jindian);


        // Builds the shop name followed by the grey "进店 >" text, with an InShopSpan built from the
        // shop number. The LinkMovementMethod set below is what lets the TextView pass touches to
        // clickable spans in this text.
        SpannableStringBuilder begger = SpanTextBuilder.of(context, listBean.getShopName())
                .append("  进店 >")
                .setForegroundColor(context.getResources().getColor(R.color.black_666666))
                .setSpan(new InShopSpan(context, listBean.getShopno()))
                .build();


        textView.setMovementMethod(new LinkMovementMethod());
        textView.setText(begger);
        helper.addOnClickListener(R.id.ll);
        helper.addOnClickListener(R.id.tv_jindian);

        String region = listBean.getRegion();
        // A null region is written as an empty string, so a recycled row does not keep the
        // previous item's region.
        if (region == null) {
            helper.setText(R.id.tv_diqu, "");

        } else {
            helper.setText(R.id.tv_diqu, region);
        }


        TextView tv_yunfei = helper.getView(R.id.tv_yunfei);
        int shippingfee = listBean.getShippingfee();

        // A fee of 0 reads as free shipping. Otherwise the integer fee is shown in yuan; for
        // example, 8 gives "快递:8元".
        if (shippingfee == 0) {
            tv_yunfei.setText("包邮");
        } else {
            tv_yunfei.setText("快递:" + shippingfee + "元");

        }


        ImageView img = helper.getView(R.id.img);


        // The picture path is converted with UrlUtils.toOssUrl and loaded without a thumbnail
        // suffix.
        GlideImageUtils.loadGifOrImage(context,
                UrlUtils.toOssUrl(listBean.getPicurl()), img);


    }
}
