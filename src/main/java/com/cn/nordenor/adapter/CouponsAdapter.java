/*
 * Binds thematic coupon cards: each card shows the linked product's image when there is one, the
 * coupon amount with a smaller currency sign, the minimum-spend text and the shop name.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.SpanTextBuilder;

public class CouponsAdapter extends BaseQuickAdapter<ThematicHomeBean.CouponsBean, BaseViewHolder> {

    /**
     * Used by the image loader and to build the sized price text.
     */
    private final Context context;

    public CouponsAdapter(Context context) {
        super(R.layout.item_thematic_coupon, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.CouponsBean item) {
        ThematicHomeBean.CouponsBean.ProductBeanX product = item.getProduct();
        // The product may be null. In that case no image is requested, the image is cleared,
        // and only the price, threshold and shop name are bound.
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        if (product != null) {
            String picurl = product.getPicurl();
            GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(picurl, AppConstants.ossThumb200), ivGoods);
        } else {
            // Cards are recycled, so without this a card that has no product would keep the
            // previous item's picture.
            ivGoods.setImageDrawable(null);
        }

        //价格
        helper.setText(R.id.tv_money, SpanTextBuilder.of(context, "¥").setTextSize(13).append(item.getPrice() + "").setTextSize(18).build())
                .setText(R.id.tv_coupon, "满"+item.getMinusprice()+"可用")
                .setText(R.id.tv_shop, item.getShopname());
    }
}
