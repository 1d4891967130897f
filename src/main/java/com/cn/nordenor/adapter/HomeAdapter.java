/*
 * Binds home-screen product entries to grid cards. Each title is prefixed by rounded badge spans,
 * the member price shows a separately sized currency sign, and the memo line may be struck
 * through. Each card can also show an optional coupon and a bargain block. Image height is
 * computed once from the screen width in the constructor and applied to every card. A caller can
 * register a long-press mask helper with the position it covers, and the adapter dismisses that
 * mask when the row at that position is detached; item IDs are simply positions.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.view.RadiusBackgroundSpan;
import com.cn.nordenor.view.itemMask.ItemLongClickMaskHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HomeAdapter extends BaseQuickAdapter<HomeProductsModel.ListBean, BaseViewHolder> {
    private Context context;
    private final int columnCount;
    private final int itemHeight;
    private ItemLongClickMaskHelper maskHelper;
    /**
     * This is the layout position of the row the mask covers, and it is compared in
     * onViewDetachedFromWindow. Until setMaskHelper is called it holds the int default 0.
     */
    private int maskPosition;
    /**
     * This is the badge text prefixed to the titles of items whose isvirtual value is 1.
     */
    private String badgeText = "严选";

    public HomeAdapter(int layoutResId, Context context, int columnCount) {
        super(layoutResId, null);
        this.context = context;
        this.columnCount = columnCount;
        // The image height is half the screen width after 28dp of margins. For example, a 1080px
        // screen at density 3 gives (1080 - 84) / 2 = 498px.
        int margin = QMUIDisplayHelper.dp2px(context, 28);
        int width = (QMUIDisplayHelper.getScreenWidth(context) - margin) / 2;
        itemHeight = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean item) {
        QMUIFrameLayout ll = helper.getView(R.id.ll);
        ll.setRadius(QMUIDisplayHelper.dp2px(context, 8));
        String tags = item.getBiaoqian();
        int isVirtual = item.getIsvirtual();

        // The title is built in order: an optional badge, then optional tag text, then the product
        // name. Each span covers only its own word.
        SpannableStringBuilder title = new SpannableStringBuilder();

        //虚拟
        if (isVirtual == 1) {
            // The trailing space separates the badge from the next part. The span's start is found
            // by searching the text built so far.
            title.append(badgeText + " ");
            int start = title.toString().indexOf(badgeText);
            int end = start + badgeText.length();
            RadiusBackgroundSpan span = new RadiusBackgroundSpan(
                    context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white),
                    QMUIDisplayHelper.sp2px(context, 11),
                    start,
                    end
            );
            title.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //标签
        if (!TextUtils.isEmpty(tags)) {
            title.append(tags + " ");
            int start = title.toString().indexOf(tags);
            int end = start + tags.length();
            RadiusBackgroundSpan span = new RadiusBackgroundSpan(
                    context.getResources().getColor(R.color.AppRed),
                    context.getResources().getColor(com.luck.picture.lib.R.color.white),
                    QMUIDisplayHelper.sp2px(context, 11),
                    start,
                    end
            );
            title.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        title.append(item.getProductname());
        helper.setText(R.id.tv_title, title);

        double price = item.getMemberprice();

        // The currency sign and the formatted member price are sized separately through
        // SpanTextBuilder.
        helper.setText(R.id.price, SpanTextBuilder.of(context, "¥")
                .setTextSize(12)
                .append(CommonUtils2.formatPrice(price))
                .setTextSize(18)
                .setSpan(new RelativeSizeSpan(0.6f))
                .build());
        TextView tv_amount = helper.getView(R.id.amount);
        // setFlags replaces the whole flag set, so the else branch also clears a strike-through
        // left on a recycled row.
        if (item.isOriginalprice()) {
            tv_amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_amount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        // A null or empty memo is shown as empty text.
        tv_amount.setText(TextUtils.isEmpty(item.getMemo()) ? "" : item.getMemo());

        ImageView iv_product_img = helper.getView(R.id.img);

        // This cast requires the image's parent in the item layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_product_img.getLayoutParams();
        params.height = itemHeight;
        iv_product_img.setLayoutParams(params);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300), iv_product_img);

        // Passing true makes the more icon visible on every card, and taps on it go to the
        // child-click listener.
        helper.setGone(R.id.iv_more, true);
        helper.addOnClickListener(R.id.iv_more);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        String coupon = item.getCoupon();
        // An empty coupon is set to GONE, so the view takes no space.
        if (TextUtils.isEmpty(coupon)) {
            tv_coupon.setVisibility(View.GONE);
        } else {
            tv_coupon.setVisibility(View.VISIBLE);
            tv_coupon.setText(coupon);
        }
        // The bargain block shows for any non-zero isbargaining value and is gone for 0.
        helper.setGone(R.id.ly_baragin, item.getIsbargaining() == 0 ? false : true);
        helper.setText(R.id.tv_baragin_price, "¥" + item.getDiscountPrice());
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The mask is dismissed only when its own row leaves the window. With no helper set,
        // nothing happens.
        if (null != maskHelper && holder.getLayoutPosition() == maskPosition) {
            maskHelper.dismissMaskLayout();
        }
    }

    public void setMaskHelper(ItemLongClickMaskHelper helper, int maskPosition) {
        this.maskHelper = helper;
        this.maskPosition = maskPosition;
    }

    @Override
    public long getItemId(int position) {
        // Each position serves as its own ID, so IDs follow positions rather than items when data
        // moves.
        return position;
    }
}
