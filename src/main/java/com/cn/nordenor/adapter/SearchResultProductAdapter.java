/*
 * Binds product search results as cards with a rounded container, an image whose height is derived
 * from the screen width, the product name, the formatted price and a sales count.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class SearchResultProductAdapter extends BaseQuickAdapter<SearchListBean.ProductSearchBean, BaseViewHolder> {

    private final Context context;
    private final int itemWidth;

    public SearchResultProductAdapter(Context context) {
        super(R.layout.item_search_result_product);
        this.context = context;
        // Example: on a 1080 px screen where 26dp is 78 px, (1080 - 78) / 2 gives itemWidth 501.
        itemWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 26)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.ProductSearchBean item) {
        QMUILinearLayout layout = helper.getView(R.id.ly_parent);
        layout.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        ImageView imageView = helper.getView(R.id.iv_img);
        // Only the height is set. The image width still comes from the layout, and the height is
        // fixed once per bind before the picture loads.
        imageView.getLayoutParams().height = itemWidth;
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getPicurl()),
                (ImageView) helper.getView(R.id.iv_img));

        // The price goes through CommonUtils.formatMoney with no currency prefix, and the sales
        // count is placed after a fixed label.
        helper.setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_price, CommonUtils.formatMoney(item.getPrice()))
                .setText(R.id.tv_sale_count, "已售" + item.getBuyCount());
    }
}
