/*
 * Binds recommended products into cards sized for three per row. The constructor computes one side
 * length from the screen width. convert rounds each card's corners, sets the title, forces the
 * image to that square size and loads a 300 thumbnail built by UrlUtils.buildImageUrl through the
 * Glide helper. No click handling is registered.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.ShopHomeBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class ShopHomeRecommendAdapter extends BaseQuickAdapter<ShopHomeBean.ProductsBean, BaseViewHolder> {
    private Context context;
    private final int itemSize;
    public ShopHomeRecommendAdapter(Context context) {
        super(R.layout.item_shophome_recommend, null);
        this.context = context;
        // Example: a 1080 px screen at density 3 (24dp = 72 px) gives (1080 - 72) / 3 = 336 px per
        // side, using integer division.
        itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 24)) / 3;
    }    

    @Override
    protected void convert(BaseViewHolder holder, ShopHomeBean.ProductsBean bean) {
        QMUILinearLayout ly_parent = holder.getView(R.id.ly_parent);
        // The radius is converted from dp to pixels and applied again on every bind.
        ly_parent.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        holder.setText(R.id.tv_title, bean.getProductname());
        ImageView iv_goods = holder.getView(R.id.iv_goods);
        ViewGroup.LayoutParams mLayoutParams = iv_goods.getLayoutParams();
        mLayoutParams.height = itemSize;
        mLayoutParams.width = itemSize;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(bean.getPicurl(), AppConstants.ossThumb300), iv_goods);
    }
}
