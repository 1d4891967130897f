/*
 * Fills the nested thumbnail grid of a promotion card with square images sized to fit four across
 * the card width.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.PromotionBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 促销商品图片列表
 */
public class PromotionPicAdapter extends BaseQuickAdapter<PromotionBean.ProductlistBean.ImglistBean, BaseViewHolder> {

    private final Context context;

    /**
     * Cell side for four columns after 35dp of spacing: with parentWidth 498 at density 3, (498 −
     * 105) / 4 = 98 pixels, since integer division drops the remainder.
     */
    private final int itemSize;

    public PromotionPicAdapter(Context context, int parentWidth) {
        super(R.layout.img, null);
        this.context = context;
        itemSize = (parentWidth - QMUIDisplayHelper.dp2px(context, 35)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionBean.ProductlistBean.ImglistBean item) {
        ImageView imageView = helper.getView(R.id.img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width and height are both set to itemSize on every bind, so every thumbnail is square
        // whatever its source size.
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()), imageView);
    }
}
