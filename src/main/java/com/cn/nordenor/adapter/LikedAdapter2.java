/*
 * Builds the same product card as LikedAdapter but with a fixed layout and no initial data. The
 * price is formatted with CommonUtils.formatMoney, and Glide requests are not cleared on
 * recycling.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.style.RelativeSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ProductDetailBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class LikedAdapter2 extends BaseQuickAdapter<ProductDetailBean.RecommendListBean, BaseViewHolder> {

    private final int imageSize;
    private Context context;
    public LikedAdapter2(Context context) {
        // Only a layout id is passed, so the data starts in the base adapter's default list and is
        // supplied later through its data methods.
        super(R.layout.layout_recy_item);
        this.context = context;
        // Same half-width formula as LikedAdapter: on a 1080px screen at density 3, (1080 - 54) /
        // 2 = 513px.
        imageSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 18)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailBean.RecommendListBean item) {
        QMUIFrameLayout layout = helper.getView(R.id.ll);
        layout.setRadius(QMUIDisplayHelper.dp2px(context,5));

        TextView tv_title= helper.getView(R.id.tv_title);
        tv_title.setMinLines(2);
        tv_title.setText(item.getProductname());
        // Here the price comes from CommonUtils.formatMoney, whereas LikedAdapter uses
        // CommonUtils2.formatPrice.
        String price =  CommonUtils.formatMoney(item.getMemberprice());
        helper.setText(R.id.price,
                SpanTextBuilder.of(context,"¥")
                        .setTextSize(12)
                        .append(price)
                        .setTextSize(18)
                        .setSpan(new RelativeSizeSpan(0.6f))
                        .build()
        );
        helper.setText(R.id.amount,item.getBuycount()+" 人付款");

        ImageView imageView =  helper.getView(R.id.img);
        // The cast depends on item layout_recy_item placing the image inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height=imageSize;
        layoutParams.weight=imageSize;
        imageView.setLayoutParams(layoutParams);

        String url= UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300);
        GlideImageUtils.loadGifOrImage(context,
                url, imageView);

    }
}
