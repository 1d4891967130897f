/*
 * Binds product list entries into rounded, shadowed cards that show a title with an optional red
 * tag badge in front, a member price with a smaller currency sign, a sales line, a thumbnail of
 * fixed height and a coupon label. The constructor fixes the display mode and the image height
 * once, and convert applies them to each recycled holder. A separate long-press mask helper,
 * registered through setMaskHelper, is dismissed when the holder at its recorded position leaves
 * the window. Item ids are the adapter positions.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class Strict2Adapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {

    /**
     * Selects the sales wording: 0 gives "N 人付款", any other value gives "已售N+件".
     */
    private final int mode;
    /**
     * Computed once per adapter; for example a 1080px screen at density 3 gives (1080 - 84) / 2 =
     * 498px.
     */
    private final int imageHeight;
    private Context context;

    public Strict2Adapter(Context context,int mode) {
        super(R.layout.layout_recy_item, null);
        this.context=context;
        this.mode=mode;
        // two columns sharing the screen width minus 28dp of spacing
        imageHeight = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 28)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        QMUIFrameLayout qmuiFrameLayout=helper.getView(R.id.ll);
        // Corner radius of 8dp, shadow elevation 1 and shadow alpha 0.4, reapplied on every bind.
        qmuiFrameLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context,8),1,0.4f);

        String biaoqian = item.getBiaoqian();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();


        if (!TextUtils.isEmpty(biaoqian)) {
            spannableStringBuilder.append(biaoqian + " ");
            // The builder was empty before the append, so start is 0 and end is the tag length;
            // for "新品" the span covers 0..2 and the trailing space at index 2 stays outside it,
            // separating the badge from the name.
            int start = spannableStringBuilder.toString().indexOf(biaoqian);
            int end = start + biaoqian.length();
            RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(
                    context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(R.color.white),
                    QMUIDisplayHelper.sp2px(context,11),
                    start, end);
            spannableStringBuilder.setSpan(radiusBackgroundSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // With no tag the title is just the product name, with no badge or leading space.
        spannableStringBuilder.append(item.getProductname());

        helper.setText(R.id.tv_title, spannableStringBuilder);
        double price = item.getMemberprice();
        helper.setText(R.id.price, SpanTextBuilder.of(context, "¥").setTextSize(12)
                .append(CommonUtils2.formatPrice(price)).setTextSize(18)
                .setSpan(new RelativeSizeSpan(0.6f)).build());
        if (mode==0){
            helper.setText(R.id.amount, item.getBuycount() + " 人付款");
        }else {
            helper.setText(R.id.amount, "已售"+item.getBuycount() + "+件");
        }

        ImageView imageView = helper.getView(R.id.img);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The height is rewritten on every bind, so a recycled view always gets the computed value
        // whatever its layout said.
        layoutParams.height = imageHeight;
        imageView.setLayoutParams(layoutParams);

        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300), imageView);


        // setGone with true makes the view visible, so the more button is shown on every item; its
        // taps reach the adapter's child-click listener.
        helper.setGone(R.id.iv_more,true);
        helper.addOnClickListener(R.id.iv_more);

        TextView tv=helper.getView(R.id.tv_coupon);
        String coupon=item.getCoupon();
        // Both branches set visibility, so a recycled holder never keeps the coupon state of the
        // previous item.
        if (TextUtils.isEmpty(coupon)){
            tv.setVisibility(View.GONE);
        }else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(coupon);
        }

    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only the holder at the recorded position closes the mask; the null check covers adapters
        // where no helper was ever set.
        if (maskHelper != null && holder.getLayoutPosition()==maskPosition){
            maskHelper.dismissMaskLayout();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so they change whenever items are inserted or removed.
        return position;
    }


    private ItemLongClickMaskHelper maskHelper;
    private int maskPosition;
    /**
     * Stores the helper and the position it covers; onViewDetachedFromWindow reads both.
     */
    public void setMaskHelper(ItemLongClickMaskHelper maskHelper, int pos) {
        this.maskHelper=maskHelper;
        this.maskPosition=pos;
    }
}
