/*
 * Binds pinned product entries to item_thematic_video_top, showing each product's name and a
 * picture at the ossThumb200 size.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.ThematicHomeBean;
import com.cn.nordenor.utils.GlideImageUtils;

/**
 * <p>Title:ThematicVideoTopAdapter </p>
 * <p>Description:主题视频置顶商品适配器 </p>
 */
public class ThematicVideoTopAdapter extends BaseQuickAdapter<ThematicHomeBean.TopListBean, BaseViewHolder> {

    private final Context context;

    public ThematicVideoTopAdapter(Context context) {
        super(R.layout.item_thematic_video_top, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ThematicHomeBean.TopListBean item) {
        ThematicHomeBean.TopListBean.ProductBeanXXXXXX product = item.getProduct();
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        // Entries without a product set neither the title nor the image, so both keep whatever the
        // view already shows.
        if (null != product) {
            helper.setText(R.id.tv_title, product.getProductname());
            // picurl is converted by UrlUtils.buildImageUrl with the ossThumb200 size before it is
            // loaded into ivGoods.
            GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(product.getPicurl(), AppConstants.ossThumb200), ivGoods);
        }
    }
}
