/*
 * Binds product cards in two columns: image, title, price and a view count. The image width is
 * fixed at half the usable screen width. Static images are square, while a GIF takes its height
 * from its recorded size, clamped between square and four-thirds of the width.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.DirectSellBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class DirectSellAdapter extends BaseQuickAdapter<DirectSellBean.ListBean, BaseViewHolder> {

    private final Context context;
    private final int imageWidth;
    /**
     * Recomputed on every bind, so it only ever holds the height of the last item bound.
     */
    private int imageHeight;

    public DirectSellAdapter(Context context) {
        super(R.layout.item_direct_sell, null);
        this.context = context;
        // Half of getScreenWidth(context) minus dp2px(context, 30). For example, 1080 and 90 give 495.
        imageWidth = (QMUIDisplayHelper.getScreenWidth(context)
                - QMUIDisplayHelper.dp2px(context, 30)) / 2;
    }


    @Override
    protected void convert(BaseViewHolder helper, DirectSellBean.ListBean item) {
        QMUILinearLayout ly_parent = helper.getView(R.id.ly_parent);
        ly_parent.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        ImageView iv_product = helper.getView(R.id.iv_product);
        String imageUrl = item.getPicurl();
        // Picurl must be non-null; only a lowercase or uppercase ".gif" suffix counts, so ".Gif"
        // is sized as a square static image.
        if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
            // The GIF keeps its aspect ratio and is then clamped. With width 495, a 300 by 600 GIF
            // gives 990, capped at 660, and a 400 by 300 GIF gives 371, raised to 495. A zero gif
            // width gives infinity or NaN in float, which the cast and clamps turn into one of the
            // two bounds.
            imageHeight = (int) (item.getGifheight() * imageWidth * 1.0f / item.getGifwidth());
            if (imageHeight <= imageWidth) {
                imageHeight = imageWidth;
            } else if (imageHeight > imageWidth * 4 / 3) {
                imageHeight = imageWidth * 4 / 3;
            }
        } else {
            imageHeight = imageWidth;
        }
        iv_product.getLayoutParams().height = imageHeight;
        iv_product.getLayoutParams().width = imageWidth;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(imageUrl), iv_product);

        // The price is prefixed with "¥" and the count is followed by the 人想要 suffix.
        helper.setText(R.id.tv_title, item.getProductname())
                .setText(R.id.tv_price, "¥" + CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_count, item.getProductviewlogcount() + "人想要");

    }

}
