/*
 * Binds product search results in two layouts chosen by item type: type 1 is a linear row and type
 * 2 is a grid cell, both fed from the same ListBean. convert builds the title by placing
 * rounded-background tag spans before the product name. It then fills the price, coupon, shop,
 * region, shipping and badge views and attaches a horizontal attribute list driven by a new
 * AttrAdapter. The setters only change fields that convert reads, so they affect rows bound after
 * the call. Cart, card and shop-entry taps are reported as child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<HomeProductsModel.ListBean, BaseViewHolder> {

    private boolean showCartButton = true;
    /**
     * This is the tag text placed first in the title when an item's isvirtual is 1.
     */
    private String selectTag = "严选";
    /**
     * This value is passed to every AttrAdapter created in convert.
     */
    private boolean strictMode;
    /**
     * Reassigned at the start of each convert call according to the view type, it holds the tag
     * corner radius only for the row currently being bound.
     */
    private int spanRadius;
    private final int itemImageWidth;
    private Context context;
    private boolean showVideoTag;

    public SearchResultAdapter(Context context) {
        // The adapter starts with no data. addItemType maps type 1 and type 2 to their layouts, so
        // each item must report one of those two types.
        super(null);
        this.context = context;
        addItemType(1, R.layout.item_searchresult_linear);
        addItemType(2, R.layout.item_searchresult_grid);

        // Example: on a screen 1080 px wide where 24dp is 72 px, (1080 - 72) / 2 gives a 504 px
        // image side for grid cells.
        int halfScreenWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 24)) / 2;
        itemImageWidth = halfScreenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        ImageView imageView = helper.getView(R.id.img);

        // Only grid cells resize the image and set the bargain price. Linear rows keep the image
        // size from their layout.
        switch (helper.getItemViewType()) {
            case 1:
                spanRadius = QMUIDisplayHelper.sp2px(context, 11);
                break;
            case 2:
                spanRadius = QMUIDisplayHelper.sp2px(context, 9);
                final ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // Setting both width and height to the same value makes the grid image square.
                lp.width = lp.height = itemImageWidth;
                QMUILinearLayout layout = helper.getView(R.id.ll);
                layout.setRadius(QMUIDisplayHelper.dp2px(context, 5));
                helper.setText(R.id.tv_baragin_price, "¥" + item.getDiscountPrice());
                break;
        }
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), imageView);

        if (showCartButton) {
            // In BaseViewHolder, setGone(id, true) shows the view and false hides it. So the cart
            // icon appears only when showCartButton is set and skucount is at most 1.
            if (item.getSkucount() > 1) {
                helper.setGone(R.id.img_gouwuche, false);
            } else {
                helper.setGone(R.id.img_gouwuche, true);
            }
            helper.addOnClickListener(R.id.img_gouwuche);
        } else {
            helper.setGone(R.id.img_gouwuche, false);
        }

        // The video tag is visible exactly when showVideoTag is true.
        helper.setGone(R.id.iv_tag_video, showVideoTag);

        String biaoqian = item.getBiaoqian();
        int isvirtual = item.getIsvirtual();
        // The title is built in order: selectTag, biaoqian, recommend, then the product name, and
        // each tag is followed by one space.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (isvirtual == 1) {
            stringBuilder.append(selectTag + " ");
            // start is the first occurrence of the tag in the text built so far. Example: a
            // two-character selectTag spans 0 to 2, a space follows at 2, and a three-character
            // biaoqian appended next spans 3 to 6.
            int start = stringBuilder.toString().indexOf(selectTag);
            int end = start + selectTag.length();
            // The same start and end are given to the span object and to setSpan.
            // SPAN_INCLUSIVE_EXCLUSIVE stretches the span over text inserted at its start but not
            // at its end.
            stringBuilder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white),
                    spanRadius, start, end), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(biaoqian)) {
            stringBuilder.append(biaoqian + " ");
            int start = stringBuilder.toString().indexOf(biaoqian);
            int end = start + biaoqian.length();
            stringBuilder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white),
                    spanRadius, start, end), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        String recommend = item.getRecommend();
        if (!TextUtils.isEmpty(recommend)) {
            stringBuilder.append(recommend + " ");
            int start = stringBuilder.toString().indexOf(recommend);
            int end = start + recommend.length();
            // recommend uses the color_ff5f11 background instead of AppRed, so this tag stands
            // apart from the other two.
            stringBuilder.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.color_ff5f11),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white),
                    spanRadius, start, end), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        stringBuilder.append(item.getProductname());
        helper.setText(R.id.tv_goodsname, stringBuilder);

        // With setGone semantics, an empty couponmemo hides the coupon row and any other value
        // shows it with that text.
        if (TextUtils.isEmpty(item.getCouponmemo())) {
            helper.setGone(R.id.ly_coupon, false);
        } else {
            helper.setGone(R.id.ly_coupon, true);
            helper.setText(R.id.tv_coupon, item.getCouponmemo());
        }

        if (item.isIsad()) {
            helper.setGone(R.id.tvGuanGao, true);
        } else {
            helper.setGone(R.id.tvGuanGao, false);
        }
        //原价
        TextView amount = helper.getView(R.id.amount);
        // setFlags replaces all paint flags. The strike-through branch therefore drops
        // anti-aliasing, and the other branch clears any strike-through left by a recycled row.
        if (item.isOriginalprice()) {
            amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            amount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        amount.setText(TextUtils.isEmpty(item.getMemo()) ? "" : item.getMemo());

        // The member price passes through CommonUtils2.formatPrice before
        // CommonUtils.buildTextSpan joins it with the currency sign.
        String formatPrice = CommonUtils2.formatPrice(item.getMemberprice());
        helper.setText(R.id.tv_price, CommonUtils.buildTextSpan(context, "¥", formatPrice, 12, 18, true));

        // The shop line is made of an optional store label with a trailing space, the shop name,
        // then the fixed entry text. A null or empty label or name becomes "".
        helper.setText(R.id.tv_jindian,
                SpanTextBuilder
                        .of(context, TextUtils.isEmpty(item.getStorelabel()) ? "" : item.getStorelabel() + " ")
                        .setForegroundColor(context.getResources().getColor(R.color.color_ff0808))
                        .append(TextUtils.isEmpty(item.getShopName()) ? "" : item.getShopName())
                        .setForegroundColor(context.getResources().getColor(R.color.color_737373))
                        .append(" 进店")
                        .setForegroundColor(context.getResources().getColor(R.color.color_555555))
                        .build());

        String region = item.getRegion();
        // Setting "" for a null region keeps a recycled row from showing the previous item's
        // region.
        if (region == null) {
            helper.setText(R.id.tv_diqu, "");
        } else {
            helper.setText(R.id.tv_diqu, region);
        }
        helper.setGone(R.id.tv_new, item.isNewProduct());

        String boutique = item.getBoutique();
        // The boutique badge shows only for a non-empty value. Its text is still reset to "" when
        // it is hidden.
        helper.setGone(R.id.tv_boutique, !TextUtils.isEmpty(boutique));
        helper.setText(R.id.tv_boutique, TextUtils.isEmpty(boutique) ? "" : boutique);

        TextView tvYf = helper.getView(R.id.tv_yunfei);
        // The free-shipping label is shown only when shippingfee is exactly 0, and is hidden for
        // any other fee.
        if (item.getShippingfee() == 0) {
            tvYf.setText("包邮");
            tvYf.setVisibility(View.VISIBLE);
        } else {
            tvYf.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_price_type, !TextUtils.isEmpty(item.getMoneymemo()) ? item.getMoneymemo() : "");

        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        // A new layout manager and a new AttrAdapter are created on every bind, and the attribute
        // list is replaced with item.getAttr().
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        BaseQuickAdapter<ProductDetailBean.Attr, BaseViewHolder> adapter = new AttrAdapter(context, strictMode);
        adapter.setNewData(item.getAttr());
        recyclerView.setAdapter(adapter);

        // The listener returns the row's own onTouchEvent result. When the row consumes the event,
        // the nested list skips its own touch handling, so taps on the attributes act on the card.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return helper.itemView.onTouchEvent(event);
            }
        });

        // ll covers the card and tv_jindian the shop line; both are reported through the
        // item-child-click listener.
        helper.addOnClickListener(R.id.ll);
        helper.addOnClickListener(R.id.tv_jindian);
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    public void setShowCartButton(boolean showCartButton) {
        this.showCartButton = showCartButton;
    }

    /**
     * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setShowVideoTag(Boolean showVideoTag) {
        this.showVideoTag = showVideoTag;
    }
}
