/*
 * Binds live-room cards in a two-column grid. Each card shows a square cover, the title, shop name
 * and avatar, the viewer count, and the first product's price and image. The room status chooses
 * between an animated playing icon and a review button. The cover size is computed once from the
 * screen width. Each item needs non-null info and shop objects, because their getters are called
 * without checks.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<LiveListBean.ListBean, BaseViewHolder> {

    private final Context context;
    private final int coverSize;

    public LiveListAdapter(Context context) {
        super(R.layout.item_live_list, null);
        this.context = context;
        // Half the screen width after 30dp of gaps. On a 1080px screen at density 3 this is (1080
        // - 90) / 2 = 495px.
        coverSize = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 30)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean item) {

        LiveListBean.ListBean.InfoBean infoBean = item.getInfo();
        LiveListBean.ListBean.ShopBean shopBean = item.getShop();

        VoisePlayingIcon playIcon = helper.getView(R.id.playing_icon);
        QMUIRoundButton btnReview = helper.getView(R.id.btn_review);

        // Status 1 shows the icon and starts its wave, while 2 and 0 show the review button
        // instead. Only 0 also stops the wave. Any other value changes neither view, so a recycled
        // card keeps its earlier state.
        int status = infoBean.getStatus();
        switch (status) {
            case 1:
                playIcon.setVisibility(View.VISIBLE);
                btnReview.setVisibility(View.GONE);
                playIcon.startWave();
                break;
            case 2:
                playIcon.setVisibility(View.GONE);
                btnReview.setVisibility(View.VISIBLE);
                break;
            case 0:
                playIcon.stopWave();
                playIcon.setVisibility(View.GONE);
                btnReview.setVisibility(View.VISIBLE);
                break;
        }

        QMUILinearLayout parent = helper.getView(R.id.ly_parent);
        parent.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        ImageView imageView = helper.getView(R.id.iv_thumb);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width and height are assigned together to keep the cover square, with the params object
        // changed in place.
        layoutParams.height = layoutParams.width = coverSize;

        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(infoBean.getPicurl(), AppConstants.ossThumb300), imageView);
        helper.setText(R.id.tv_title, infoBean.getTitle())
                .setText(R.id.tv_shopname, shopBean.getShopName())
                .setText(R.id.tv_online, infoBean.getOnlines() + "观看");
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(shopBean.getPicurl()), helper.getView(R.id.iv_avatar));

        // Only the first product is shown. With a null or empty list, the price and product image
        // are cleared.
        List<LiveListBean.ListBean.ProductsBean> list = item.getProducts();
        if (null != list && list.size() > 0) {
            LiveListBean.ListBean.ProductsBean productsBean = list.get(0);
            helper.setText(R.id.tv_price, "¥" + CommonUtils2.formatPrice(productsBean.getPrice()));
            GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(productsBean.getPicurl(), AppConstants.ossThumb100), helper.getView(R.id.iv_product));
        } else {
            // Clearing both views stops a recycled card from showing another room's product.
            helper.setText(R.id.tv_price, "")
                    .setImageDrawable(R.id.iv_product, null);
        }
    }
}
