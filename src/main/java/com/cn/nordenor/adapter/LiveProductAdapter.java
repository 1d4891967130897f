/*
 * Binds products as square tiles with rounded corners, showing a price and a 100-size thumbnail.
 * The tile side is worked out once in the constructor from the screen width, and every bind sets
 * it as both width and height.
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
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public class LiveProductAdapter extends BaseQuickAdapter<LiveListBean.ListBean.ProductsBean, BaseViewHolder> {
    private final Context context;
    /**
     * Side length in px of each square tile, fixed for the adapter's lifetime.
     */
    private final int itemSize;

    public LiveProductAdapter(Context context) {
        super(R.layout.item_live_product, null);
        this.context = context;
        // Uses integer division. A remainder of 1000 after subtracting dp2px(context, 172) gives
        // 333 per item, and the fraction is dropped.
        this.itemSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 172)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean.ProductsBean item) {
        // A 5 dp corner radius is set on the frame layout on each bind.
        QMUIFrameLayout qmuiFrameLayout = helper.getView(R.id.ly_product);
        qmuiFrameLayout.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        ImageView iv_goods_head = helper.getView(R.id.iv_product);

        // 固定宽高
        ViewGroup.LayoutParams linearParams = qmuiFrameLayout.getLayoutParams();
        linearParams.width = itemSize;
        linearParams.height = itemSize;

        // The price is formatted by CommonUtils2.formatPrice, with the yuan sign added before it.
        helper.setText(R.id.tv_price, "¥" + CommonUtils2.formatPrice(item.getPrice()));

        // 产品图
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb100), iv_goods_head);


    }
}
