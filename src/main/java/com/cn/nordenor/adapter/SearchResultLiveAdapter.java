/*
 * Binds live-stream search results. Each card shows the stream title from info, a shop image, and
 * the first product's name, price and picture, with a thumbnail sized from the card width. info,
 * shop and products are each checked for null. Null info or shop leaves those views with whatever
 * they showed before. On every bind it starts the wave animation of the playing icon and registers
 * the user area and product area for child clicks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.CommonUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import java.util.List;

public class SearchResultLiveAdapter extends BaseQuickAdapter<LiveListBean.ListBean, BaseViewHolder> {

    private final Context context;
    private final int itemWidth;

    public SearchResultLiveAdapter(Context context) {
        super(R.layout.item_search_result_live);
        this.context = context;
        // Example: on a 1080 px screen where 24dp is 72 px, itemWidth is 1008.
        itemWidth = QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 24);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean item) {
        QMUILinearLayout layout = helper.getView(R.id.ly_parent);
        layout.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        LiveListBean.ListBean.InfoBean info = item.getInfo();
        if (info != null) {
            helper.setText(R.id.tv_user_name, info.getTitle());
        }
        LiveListBean.ListBean.ShopBean shop = item.getShop();
        if (shop != null) {
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(shop.getPicurl()),
                    (ImageView) helper.getView(R.id.iv_img));
        }
        List<LiveListBean.ListBean.ProductsBean> products = item.getProducts();
        // Only products.get(0) is shown. A null or empty list clears the product views.
        if (products != null && products.size() > 0) {
            LiveListBean.ListBean.ProductsBean bean = products.get(0);
            helper.setText(R.id.tv_product_name, bean.getProductname())
                    .setText(R.id.tv_price, "¥" + CommonUtils.formatMoney(bean.getPrice()));

            // The same product picture is loaded into both iv_product and iv_thumb.
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(bean.getPicurl()),
                    (ImageView) helper.getView(R.id.iv_product));

            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(bean.getPicurl()),
                    (ImageView) helper.getView(R.id.iv_thumb));
        } else {
            helper.setText(R.id.tv_product_name, "")
                    .setText(R.id.tv_price, "")
                    .setImageDrawable(R.id.iv_product, null)
                    .setImageDrawable(R.id.iv_thumb, null);
        }
        ImageView imageView = helper.getView(R.id.iv_thumb);
        // Multiplying before dividing keeps the integer result exact for more widths: 1008 * 4 / 3
        // gives a 1344 px height. Only the height is changed.
        imageView.getLayoutParams().height = itemWidth * 4 / 3;

        VoisePlayingIcon playingIcon = helper.getView(R.id.playing_icon);
        // startWave runs on every bind, including when a recycled holder is bound again.
        playingIcon.startWave();

        // Taps on ly_user and rl_product go to the item-child-click listener as separate targets.
        helper.addOnClickListener(R.id.ly_user)
                .addOnClickListener(R.id.rl_product);
    }
}
