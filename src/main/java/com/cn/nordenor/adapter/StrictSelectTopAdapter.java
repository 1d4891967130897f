/*
 * Fills a row of square product tiles, three across, each with a rounded container, a price
 * prefixed by a currency string resource, a "爆卖N件" sales line and a 300-size thumbnail. The tile
 * size is computed once in the constructor and applied on every bind.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.StrictRecommendBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class StrictSelectTopAdapter extends BaseQuickAdapter<StrictRecommendBean, BaseViewHolder> {
    private final Context context;

    /**
     * For example a 1080px screen at density 3 gives (1080 - 210) / 3 = 290px per tile.
     */
    private final int itemWidth;


    public StrictSelectTopAdapter(Context context) {
        super(R.layout.item_strict_select_head_goods, null);
        this.context = context;
        // three items across the screen width minus 70dp of spacing
        itemWidth=(QMUIDisplayHelper.getScreenWidth(context)-QMUIDisplayHelper.dp2px(context,70)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, StrictRecommendBean item) {

        QMUILinearLayout qmuiLinearLayout=helper.getView(R.id.ly_parent);
        qmuiLinearLayout.setRadius(QMUIDisplayHelper.dp2px(context,5));

        helper.setText(R.id.tv_price, context.getResources().getString(R.string.m) + CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_sale_count, "爆卖" + item.getBuycount() + "件")
                ;

        ImageView goodsImage = helper.getView(R.id.iv_goods);
        ViewGroup.LayoutParams goodsLayoutParams = goodsImage.getLayoutParams();
        // Width and height both take itemWidth, making the image square; the layout params object
        // is changed in place.
        goodsLayoutParams.width = itemWidth;
        goodsLayoutParams.height = itemWidth;

        String imageUrl = UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300);
        GlideImageUtils.loadGifOrImage(context, imageUrl, goodsImage);
    }
}
