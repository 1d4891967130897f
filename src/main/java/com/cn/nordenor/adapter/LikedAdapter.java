/*
 * Binds recommended products into two-column grid cards. Each card has a rounded container, a
 * title of at least two lines, a yen price built from two spans, a buyer count and a square
 * thumbnail. The image size is computed once from the screen width. When a row is recycled, its
 * Glide request is cleared, so a late image cannot land in a reused view.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import java.util.List;

public class LikedAdapter extends BaseQuickAdapter<ProductDetailBean.RecommendListBean, BaseViewHolder> {
    private final int imageSize;
    private Context context;

    public LikedAdapter(int layoutResId, List<ProductDetailBean.RecommendListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // Half the screen width after 18dp of gaps. On a 1080px screen at density 3 this is (1080
        // - 54) / 2 = 513px.
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.RecommendListBean item) {
        QMUIFrameLayout layout = helper.getView(R.id.ll);
        layout.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        TextView tv_title = helper.getView(R.id.tv_title);
        // Two minimum lines keep card heights equal when titles are short.
        tv_title.setMinLines(2);
        tv_title.setText(item.getProductname());
        String price = CommonUtils2.formatPrice(item.getMemberprice());
        // The yen symbol and the price are separate segments, so each gets its own size settings.
        helper.setText(R.id.price,
                SpanTextBuilder.of(context, "¥")
                        .setTextSize(12)
                        .append(price)
                        .setTextSize(18)
                        .setSpan(new RelativeSizeSpan(0.6f))
                        .build()
        );
        helper.setText(R.id.amount, item.getBuycount() + " 人付款");

        ImageView imageView = helper.getView(R.id.img);
        // The cast requires the image's parent in the caller-supplied layout to be a LinearLayout.
        // Any other parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = imageSize;
        layoutParams.weight = imageSize;
        imageView.setLayoutParams(layoutParams);

        String url = UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300);
        GlideImageUtils.loadGifOrImage(context,
                url, imageView);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView img = holder.getView(R.id.img);
        if (img != null) {
            Glide.with(context).clear(img);
        }
    }
}
