/*
 * Binds product cards for a two-column grid whose column width, itemWidth, is fixed at
 * construction from the screen width. Types 0 and 5 build a title with badge spans, a price, a
 * buyer count worded by viewMode, an image whose height follows a GIF's aspect ratio within fixed
 * limits, and a coupon label; type 5 also shows an activity price. Type 1 binds only a shortened
 * image, type 2 a square image with current, struck-through market and discount prices, and type 3
 * a price and a name. Type 4 gets only the shared corner radius. On detach, the long-press mask is
 * dismissed if the detached row is the selected one.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.UchooseProductBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class HomeMultiItem2Adapter extends BaseMultiItemQuickAdapter<UchooseProductBean.ListBean, BaseViewHolder> {

    private Context context;
    /**
     * Scratch value: convert computes it and applies it to the image in the same bind, so it
     * carries nothing from one row to the next.
     */
    private int imageHeight;
    /**
     * For example, a 1080px screen at density 3 gives (1080 - 84) / 2 = 498px.
     */
    private final int itemWidth; // item 宽度
    /**
     * Compared with a detached holder's layout position; as an int field it starts at 0.
     */
    private int selectedPosition;
    private ItemLongClickMaskHelper longClickMaskHelper;  //长按弹出遮罩工具类
    private final int viewMode; // 0: 显示付款人数，其他: 显示已售件数
    /**
     * Badge text placed before the product name when a product's isvirtual is 1.
     */
    private String virtualTag = "严选";


    public HomeMultiItem2Adapter(Context context, int viewMode) {
        super(null);
        this.context = context;
        this.viewMode = viewMode;
        // item 宽度：(屏幕宽度 - 28dp) / 2
        this.itemWidth = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context)
                - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 28)) / 2;
        addItemType(0, R.layout.layout_recy_item);
        addItemType(1, R.layout.item_home_seckill);
        addItemType(2, R.layout.item_home_bargain);
        addItemType(3, R.layout.item_home_newtype);
        addItemType(4, R.layout.item_home_guesslike);
        addItemType(5, R.layout.layout_recy_item_seckill);
    }

    @Override
    protected void convert(BaseViewHolder helper, UchooseProductBean.ListBean item) {
        // This runs for every type before the switch, so each registered layout must contain
        // R.id.ll as a QMUIFrameLayout. Each gets 8dp corners.
        QMUIFrameLayout qmuiFrameLayout = helper.getView(R.id.ll);
        qmuiFrameLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 8));

        switch (helper.getItemViewType()) {
            case 0:
                String biaoqian = item.getBiaoqian();
                int isvirtual = item.getIsvirtual();
                // The title is built in this order: the virtualTag badge, then the biaoqian badge,
                // then the name. Each badge is followed by a space and gets a RadiusBackgroundSpan
                // with an AppRed background, white text and an 11sp size.
                SpannableStringBuilder sb = new SpannableStringBuilder();
                if (isvirtual == 1) {
                    sb.append(virtualTag + " ");
                    int startIndex1 = sb.toString().indexOf(virtualTag);
                    int endIndex1 = startIndex1 + virtualTag.length();
                    sb.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed)
                            , context.getResources().getColor(com.luck.picture.lib.R.color.white)
                            , com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 11), startIndex1, endIndex1)
                            , startIndex1, endIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(biaoqian)) {
                    sb.append(biaoqian + " ");
                    // indexOf returns the first match, so the span lands on the new badge only if
                    // biaoqian does not occur earlier in the text. For example, with a
                    // two-character virtualTag, a tag "hot" starts at index 3 and spans 3 to 6. If
                    // biaoqian equals virtualTag, the span falls on the first badge instead.
                    int startIndex = sb.toString().indexOf(biaoqian);
                    int endIndex = startIndex + biaoqian.length();
                    //创建背景
                    sb.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed)
                            , context.getResources().getColor(com.luck.picture.lib.R.color.white)
                            , com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 11), startIndex, endIndex)
                            , startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // Spans use an exclusive end, so the name appended after the badges is drawn
                // without a badge background.
                sb.append(!TextUtils.isEmpty(item.getProductname()) ? item.getProductname() : "");
                helper.setText(R.id.tv_title, sb);
                double memberprice = item.getMemberprice();
                helper.setText(R.id.price,
                        SpanTextBuilder.of(this.context, "¥")
                                .setTextSize(12)
                                .append(CommonUtils2.formatPrice(memberprice))
                                .setTextSize(18)
                                .setSpan(new RelativeSizeSpan(0.6f))
                                .build()
                );

                TextView amountView = helper.getView(R.id.amount);

                // viewMode changes only the wording; both forms show the same buycount.
                if (viewMode == 0) {
                    amountView.setText(item.getBuycount() + " 人付款");
                } else {
                    amountView.setText("已售" + item.getBuycount() + "+件");
                }

                ImageView img = helper.getView(R.id.img);
                String url = UrlUtils.toOssUrl(item.getPicurl());
                // Only an exact .gif or .GIF suffix counts; mixed case such as .Gif gets the
                // square height.
                if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                    // Scales the GIF's height to itemWidth, then clamps it between itemWidth and
                    // itemWidth * 4 / 3. With itemWidth 498, a 300x600 GIF gives 996, cut to 664;
                    // a 400x300 GIF gives 373, raised to 498. A zero gifwidth yields a float
                    // infinity or NaN, which the cast and clamps turn into one of the two bounds.
                    imageHeight = (int) (item.getGifheight() * itemWidth * 1.0f / item.getGifwidth());
                    if (imageHeight <= itemWidth) {
                        imageHeight = itemWidth;
                    } else if (imageHeight > itemWidth * 4 / 3) {
                        imageHeight = itemWidth * 4 / 3;
                    }
                }else{
                    // 普通图片为正方形
                    imageHeight = itemWidth;
                }
                // The image's parent must be a LinearLayout, since the params are cast to
                // LinearLayout.LayoutParams. Setting them back makes the view lay out with the new
                // height.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                params.height = imageHeight;
                img.setLayoutParams(params);

                GlideImageUtils.loadGifOrImage(context, url, img);


                // iv_more is made visible on every bind, and its clicks go to the adapter's
                // item-child click callback.
                helper.setGone(R.id.iv_more, true);
                helper.addOnClickListener(R.id.iv_more);
                // 优惠券标签
                TextView tvCoupon = helper.getView(R.id.tv_coupon);
                String couponTxt = item.getCoupon();
                // The label collapses when the coupon text is empty, so a recycled card does not
                // keep an old coupon.
                if (TextUtils.isEmpty(couponTxt)) {
                    tvCoupon.setVisibility(View.GONE);
                } else {
                    tvCoupon.setVisibility(View.VISIBLE);
                    tvCoupon.setText(couponTxt);
                }
                break;
            case 1:
                ImageView ivSeckill = helper.getView(R.id.iv_product);
                LinearLayout.LayoutParams seckillParams = (LinearLayout.LayoutParams) ivSeckill.getLayoutParams();
                // The image is itemWidth less 20dp tall, e.g. 498 - 60 = 438px at density 3.
                seckillParams.height = itemWidth - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 20);
                ivSeckill.setLayoutParams(seckillParams);
                GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), ivSeckill);
                break;
            case 2:
                QMUILinearLayout qmuiLinearLayout = helper.getView(R.id.ly_baragin);
                qmuiLinearLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5), 2);
                ImageView iv = helper.getView(R.id.iv_product);
                LinearLayout.LayoutParams displayParam = (LinearLayout.LayoutParams) iv.getLayoutParams();
                displayParam.height = itemWidth;
                iv.setLayoutParams(displayParam);
                GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), iv);
                helper.setText(R.id.tv_title, item.getProductname());
                helper.setText(R.id.tv_price,
                        SpanTextBuilder.of(this.context, "¥")
                                .setTextSize(12)
                                .append(CommonUtils2.formatPrice(item.getMemberprice()))
                                .setTextSize(18)
                                .setSpan(new RelativeSizeSpan(0.6f))
                                .build());
                TextView tv_old = helper.getView(R.id.tv_old);
                // The strike-through flag draws a line through the market price shown beside the
                // member price.
                tv_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_old.setText("¥" + CommonUtils2.formatPrice(item.getMarketprice()));

                // A two-line discount label: the heading, the currency sign and the amount each
                // get their own size through SpanTextBuilder.
                helper.setText(R.id.tv_baragin_price,
                        SpanTextBuilder.of(this.context, "直降\n")
                                .setTextSize(9)
                                .append("¥")
                                .setTextSize(8)
                                .append(CommonUtils2.formatPrice(item.getDiscountPrice()))
                                .setTextSize(12)
                                .build());
                break;
            case 3:
                // Type 3 binds only the member price and the name, using an empty string when the
                // name is empty.
                helper.setText(R.id.tv_discount, CommonUtils2.formatPrice(item.getMemberprice()))
                        .setText(R.id.tv_discount_name, !TextUtils.isEmpty(item.getProductname()) ? item.getProductname() : "");
                break;
            case 5:
                // Repeats type 0's title, price, count, image and coupon binding, plus the
                // activity price in tv_sec_price. A change to one branch has to be repeated in the
                // other.
                String biaoqianSec = item.getBiaoqian();
                int isvirtualSec = item.getIsvirtual();
                SpannableStringBuilder sbSec = new SpannableStringBuilder();
                if (isvirtualSec == 1) {
                    sbSec.append(virtualTag + " ");
                    int startIndex11 = sbSec.toString().indexOf(virtualTag);
                    int endIndex11 = startIndex11 + virtualTag.length();
                    sbSec.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed)
                            , context.getResources().getColor(com.luck.picture.lib.R.color.white)
                            , com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 11), startIndex11, endIndex11)
                            , startIndex11, endIndex11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(biaoqianSec)) {
                    sbSec.append(biaoqianSec + " ");
                    int startIndex = sbSec.toString().indexOf(biaoqianSec);
                    int endIndex = startIndex + biaoqianSec.length();
                    //创建背景
                    sbSec.setSpan(new RadiusBackgroundSpan(context.getResources().getColor(R.color.AppRed)
                            , context.getResources().getColor(com.luck.picture.lib.R.color.white)
                            , com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context, 11), startIndex, endIndex)
                            , startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                sbSec.append(!TextUtils.isEmpty(item.getProductname()) ? item.getProductname() : "");
                helper.setText(R.id.tv_title, sbSec);
                double price = item.getMemberprice();
                helper.setText(R.id.price,
                        SpanTextBuilder.of(this.context, "¥")
                                .setTextSize(12)
                                .append(CommonUtils2.formatPrice(price))
                                .setTextSize(18)
                                .setSpan(new RelativeSizeSpan(0.6f))
                                .build()
                );
                helper.setText(R.id.tv_sec_price,CommonUtils2.formatPrice(item.getActivityprice()));

                TextView tv_sec_amount = helper.getView(R.id.amount);

                if (viewMode == 0) {
                    tv_sec_amount.setText(item.getBuycount() + " 人付款");
                } else {
                    tv_sec_amount.setText("已售" + item.getBuycount() + "+件");
                }

                ImageView img_sec = helper.getView(R.id.img);
                String url_sec = UrlUtils.toOssUrl(item.getPicurl());
                // Same GIF height rule and limits as type 0.
                if (url_sec.endsWith(".gif") || url_sec.endsWith(".GIF")) {
                    imageHeight = (int) (item.getGifheight() * itemWidth * 1.0f / item.getGifwidth());
                    if (imageHeight <= itemWidth) {
                        imageHeight = itemWidth;
                    } else if (imageHeight > itemWidth * 4 / 3) {
                        imageHeight = itemWidth * 4 / 3;
                    }
                }else{
                    // 普通图片为正方形
                    imageHeight = itemWidth;
                }
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) img_sec.getLayoutParams();
                params2.height = imageHeight;
                img_sec.setLayoutParams(params2);

                GlideImageUtils.loadGifOrImage(context, url_sec, img_sec);


                helper.setGone(R.id.iv_more, true);
                helper.addOnClickListener(R.id.iv_more);
                // 优惠券标签
                TextView tvCouponSec = helper.getView(R.id.tv_coupon);
                String couponTxtSec = item.getCoupon();
                if (TextUtils.isEmpty(couponTxtSec)) {
                    tvCouponSec.setVisibility(View.GONE);
                } else {
                    tvCouponSec.setVisibility(View.VISIBLE);
                    tvCouponSec.setText(couponTxtSec);
                }
                break;
        }

    }

    // view 移出屏幕时调用
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Nothing happens unless a long-press mask helper is assigned. Then the mask is dismissed
        // only when the holder leaving the screen sits at selectedPosition, so a mask on another
        // row stays.
        if (longClickMaskHelper != null) {
            int position = holder.getLayoutPosition();
            if (position == selectedPosition) {
                // 当前 itemView 为选中状态且移出屏幕时移除遮罩
                longClickMaskHelper.dismissMaskLayout();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so an id follows the slot rather than the product. After an
        // insert or a removal, the same product reports a different id.
        return position;
    }

}
