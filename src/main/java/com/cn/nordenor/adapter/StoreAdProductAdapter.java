/*
 * Binds the product thumbnails inside a shop ad card. Every image is given the same height, worked
 * out once from the screen width, so the cells in the grid line up.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.StoreAdBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class StoreAdProductAdapter extends BaseQuickAdapter<StoreAdBean.RecommendBean.ProlistBean, BaseViewHolder> {

    private final Context context;
    private final int itemHeight;

    public StoreAdProductAdapter(Context context, List<StoreAdBean.RecommendBean.ProlistBean> data) {
        super(R.layout.item_store_ad_product, data);
        this.context = context;
        int width = QMUIDisplayHelper.getScreenWidth(context);
        // Screen width minus 90 dp, split into four. For example, 1080 px at density 3 gives (1080
        // - 270) / 4 = 202 px.
        int itemWidth = (width - QMUIDisplayHelper.dp2px(context, 90)) / 4;
        // Height equals this width, giving square image slots.
        itemHeight = itemWidth;
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreAdBean.RecommendBean.ProlistBean item) {
        ImageView iv_product = holder.getView(R.id.iv_product);
        // Only the height is forced; the width comes from the grid and layout.
        iv_product.getLayoutParams().height = itemHeight;
        String img = item.getPicurl();
        // The 300 thumbnail suffix is added after the URL has gone through toOssUrl.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(img) + AppConstants.ossThumb300, iv_product);
    }
}
