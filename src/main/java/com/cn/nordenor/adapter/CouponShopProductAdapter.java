/*
 * Binds each coupon shop product to a square image tile with its price. The constructor fixes one
 * pixel size from the screen width, and each convert call gives the image view that size, loads
 * the picture and sets the formatted mark price.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.CouponShopBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;

import java.util.List;

public class CouponShopProductAdapter extends BaseQuickAdapter<CouponShopBean.ProductlistBean, BaseViewHolder> {
    private final Context context;
    /**
     * Pixel length of both sides of every product image.
     */
    private final int imageSize;

    public CouponShopProductAdapter(Context context, List<CouponShopBean.ProductlistBean> data) {
        super(R.layout.item_coupon_shop_product, data);
        this.context = context;
        // Tile size is a third of what remains after subtracting dp2px(context, 157) from
        // getScreenWidth(context), fixed once for all items.
        this.imageSize = (com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context)
                - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 157)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponShopBean.ProductlistBean item) {
        ImageView ivProduct = helper.getView(R.id.iv_product);
        ViewGroup.LayoutParams layoutParams = ivProduct.getLayoutParams();
        // Width and height share one size, so every product tile is square.
        layoutParams.width = layoutParams.height = imageSize;

        // The picture URL goes through UrlUtils.toOssUrl with no thumbnail suffix, unlike the
        // other adapters here that call buildImageUrl with a thumb size.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), ivProduct);
        // The mark price is passed to formatPrice directly, without the Double.valueOf conversion
        // CouponProductAdapter applies.
        helper.setText(R.id.tv_price, CommonUtils2.formatPrice(item.getMarkprice()));

    }
}
