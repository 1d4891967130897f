/*
 * Shows product cards in a grid. Each title starts with a rounded badge, drawn by a custom span,
 * followed by the product name. A card also shows the member price with a smaller currency sign,
 * the number of buyers, and an image whose height is fixed to half the usable screen width.
 * Tapping a card opens the product detail screen with that item's id.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.activity.ProductdetailsActivity;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class CouponStrictAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * Screen width minus 28 dp of margins, halved, computed once; every bind uses it as the image
     * height.
     */
    private final int imageSize;
    /**
     * Fixed text drawn as the badge at the start of every title.
     */
    private String label = "严选";

    public CouponStrictAdapter(Context context) {
        super(R.layout.layout_recy_item, null);
        this.context = context;
        this.imageSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context)
                - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 28)) / 2;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so inserting or removing an item shifts the ids of
        // every item after it.
        return (long) position;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeActivitisListBean.ListBean item) {
        QMUIFrameLayout qmuiLinearLayout = helper.getView(R.id.ll); //获取控件
        qmuiLinearLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 8), 2, 0.4f); //setRadiusAndShadow(int radius,int shadowElevation,float shadowAlpha)
        item.getBiaoqian();
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        // A space follows the label so the badge background does not touch the product name.
        textBuilder.append(label + " ");
        // The builder is fresh, so the label sits at index 0 and the span covers indexes 0 to 2,
        // the two label characters.
        int startIndex = textBuilder.toString().indexOf(label);
        int endIndex = startIndex + label.length();
        // The span receives the same range it is attached to, along with the badge colour, the
        // text colour and an 11 sp text size. INCLUSIVE_EXCLUSIVE keeps text inserted at the end
        // boundary outside the badge.
        textBuilder.setSpan(new RadiusBackgroundSpan(
                        context.getResources().getColor(R.color.AppRed),
                        context.getResources().getColor(com.luck.picture.lib.R.color.white),
                        com.qmuiteam.qmui.util.QMUIDisplayHelper.sp2px(context,11),
                        startIndex,
                        endIndex),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置文字
        textBuilder.append(item.getProductname());
        helper.setText(R.id.tv_title, textBuilder);
        double memberprice = item.getMemberprice();
        // The currency sign is sized at 12 sp and the formatted member price at 18 sp.
        helper.setText(R.id.price, SpanTextBuilder.of(context, "¥").setTextSize(12).append(CommonUtils2.formatPrice(memberprice)).setTextSize(18).setSpan(new RelativeSizeSpan(0.6F)).build());
        helper.setText(R.id.amount, item.getBuycount() + " 人付款");
        ImageView ivProduct = helper.getView(R.id.img);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivProduct.getLayoutParams();
        // Only the height is forced; the width comes from the layout. The cast requires the
        // image's layout params to be LinearLayout params.
        layoutParams.height = imageSize;
        ivProduct.setLayoutParams(layoutParams);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300), ivProduct);
        // The listener is replaced on every bind and captures this item, so a recycled card opens
        // the product it currently shows.
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductdetailsActivity.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
    }
}
