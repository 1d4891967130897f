/*
 * Binds nested product entries inside a home list item, showing each product's name and image. The
 * image height is half the parent width, supplied by the creator, minus a 15dp margin.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.HomeProductsModel;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class HomeItemProductAdapter extends BaseQuickAdapter<HomeProductsModel.ListBean.ProductlistBean, BaseViewHolder> {

    private final Context context;
    private final int parentWidth;

    public HomeItemProductAdapter(Context context, int parentWidth) {
        super(R.layout.item_home_item_product, null);
        this.context = context;
        this.parentWidth = parentWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeProductsModel.ListBean.ProductlistBean item) {
        int margin = QMUIDisplayHelper.dp2px(context, 15);
        // This is recomputed on every bind. For example, with parentWidth 600 at density 3, (600 -
        // 45) / 2 = 277, because integer division drops the .5.
        int width = (parentWidth - margin) / 2;

        // A null or empty name shows as empty text.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getProductname()) ? "" : item.getProductname());
        ImageView iv_product = helper.getView(R.id.iv_product);
        iv_product.getLayoutParams().height = width;
        // The URL comes from toOssUrl with no thumbnail size, unlike the other home adapters.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), iv_product);
    }
}
