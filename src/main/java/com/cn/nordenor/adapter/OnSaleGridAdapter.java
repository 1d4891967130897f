/*
 * Binds on-sale grid cells for one style. Each cell is a rounded card with a rounded price block
 * coloured by style, a fixed-height thumbnail, the title with an optional minimum line count, the
 * member price and a memo line that can be struck through. Style, image height and minimum lines
 * are fixed for the adapter's life. Row ids are positions, and the thumbnail's Glide request is
 * cleared on recycling.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.HomeActivitisListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.UiHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class OnSaleGridAdapter extends BaseQuickAdapter<HomeActivitisListBean.ListBean, BaseViewHolder> {
    private Context context;

    private int imageHeight;

    private int minLines;
    private final int style;

    public OnSaleGridAdapter(Context context, int style, int imageHeight, int minLines) {
        super(R.layout.item_onsale_grid_item, null);
        this.context = context;
        this.style = style;
        this.imageHeight = imageHeight;
        this.minLines = minLines;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActivitisListBean.ListBean item) {
        QMUILinearLayout qmuiLinearLayout = helper.getView(R.id.ly_item_parent);
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(context, 10));

        QMUIFrameLayout qmuiFrameLayout = helper.getView(R.id.ly_price);
        qmuiFrameLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        // Style 3 gets the blue price background; every other value gets the red one.
        if (style == 3) {
            qmuiFrameLayout.setBackgroundColor(context.getResources().getColor(R.color.color_119bfb));
        } else {
            qmuiFrameLayout.setBackgroundColor(context.getResources().getColor(R.color.black_f02b2b));
        }
        String url = item.getPicurl();

        ImageView ivGood = helper.getView(R.id.iv_goodes);
        ivGood.getLayoutParams().height = imageHeight;
        GlideImageUtils.loadGifOrImage(context, TextUtils.isEmpty(url) ? "" : UrlUtils.toOssUrl(url + AppConstants.ossThumb300), ivGood);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // Zero or less leaves the title's layout-defined minimum lines in place; a positive value
        // makes every title at least that many lines tall.
        if (minLines > 0) {
            tvTitle.setMinLines(minLines);
        }
        tvTitle.setText(item.getProductname());
        helper.setText(R.id.tv_price, UiHelper.spanDecimalPartSmall("" + CommonUtils2.formatPrice(item.getMemberprice())));
        TextView tvSaleCount = helper.getView(R.id.tv_sale_count);
        // Both branches set the complete flags because setFlags replaces them, which also undoes a
        // strike left on a recycled cell.
        if (item.isOriginalprice()) {
            tvSaleCount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvSaleCount.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        tvSaleCount.setText(TextUtils.isEmpty(item.getMemo()) ? "" : item.getMemo());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView iv = holder.getView(R.id.iv_goodes);
        // Clearing the request cancels any pending load into this view and frees its image, so the
        // load cannot finish into the cell's next item.
        if (iv != null) {
            Glide.with(context).clear(iv);
        }
    }
}
