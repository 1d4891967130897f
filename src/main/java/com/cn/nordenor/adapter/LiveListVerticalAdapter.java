/*
 * Binds each row of a vertical live-stream list: cover image, title, shop name and avatar, viewer
 * count, city, like count, and a nested two-column grid of at most two products. The constructor
 * works out the cover and product sizes once from the screen width, and every call to convert
 * reuses them. The stream status picks whether the row shows the animated playing icon or the
 * review button. The attach and detach callbacks start and stop the row's floating-like animation
 * so it only runs while the row is on screen.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.bean.LiveListBean;
import com.cn.nordenor.live.view.like.KsgLikeView;
import com.cn.nordenor.live.view.loadview.VoisePlayingIcon;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.view.decoration.SpaceItemDecoration;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

/**
 * 直播列表页面
 */
public class LiveListVerticalAdapter extends BaseQuickAdapter<LiveListBean.ListBean, BaseViewHolder> {
    /**
     * Kept so convert can load images and convert dp to px on every bind.
     */
    private final Context context;
    private final int thumbSize;
    private final int productSize;

    // ========== 点赞动画 ==========
    public static Integer[] livePicIds = {
            R.drawable.ic_live_pic_0,
            R.drawable.ic_live_pic_1,
            R.drawable.ic_live_pic_2,
            R.drawable.ic_live_pic_3,
            R.drawable.ic_live_pic_4,
            R.drawable.ic_live_pic_5,
            R.drawable.ic_live_pic_6,
            R.drawable.ic_live_pic_7,
            R.drawable.ic_live_pic_8,
            R.drawable.ic_live_pic_9,
            R.drawable.ic_live_pic_10,
            R.drawable.ic_live_pic_11,
            R.drawable.ic_live_pic_12,
            R.drawable.ic_live_pic_13,
            R.drawable.ic_live_pic_14
    };

    public LiveListVerticalAdapter(Context context) {
        super(R.layout.item_live_list_vertical, null);
        this.context = context;
        // thumbSize is 55% of what is left after subtracting dp2px(context, 16), and productSize
        // gets the other 45%. For a remainder of 1000 that gives 550 and 450; the int casts drop
        // any fraction.
        this.thumbSize = (int) ((QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 16)) * 0.55);
        this.productSize = (int) ((QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 16)) * 0.45);
    }

    /**
     * Runs for each row the list binds, on new and on recycled holders. Every view that a branch
     * can change must be set on each call, or values left from the earlier item stay visible.
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.ListBean item) {
        final LiveListBean.ListBean.InfoBean info = item.getInfo();
        final LiveListBean.ListBean.ShopBean shop = item.getShop();
        VoisePlayingIcon voisePlayingIcon = helper.getView(R.id.playing_icon);

        QMUIRoundButton btnReview = helper.getView(R.id.btn_review);
        // 1 shows and starts the wave icon and hides the review button, 0 stops and hides the icon
        // and shows the button, and 2 hides the icon and shows the button. Any other status
        // changes neither view, so they keep the state of the row's previous item.
        switch (info.getStatus()) {
            case 1:
                // 正在播放
                voisePlayingIcon.setVisibility(View.VISIBLE);
                btnReview.setVisibility(View.GONE);
                voisePlayingIcon.startWave();
                break;
            case 0:
                voisePlayingIcon.stopWave();
                voisePlayingIcon.setVisibility(View.GONE);
                btnReview.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 直播回顾
                voisePlayingIcon.setVisibility(View.GONE);
                btnReview.setVisibility(View.VISIBLE);
                break;
        }

        QMUILinearLayout lyParent = helper.getView(R.id.ly_parent);
        lyParent.setRadius(QMUIDisplayHelper.dp2px(context, 10));
        // 封面图
        ImageView ivThumb = helper.getView(R.id.iv_thumb);

        // The cover is made square with the side thumbSize by changing its existing layout params
        // in place, before the image is loaded into it.
        ViewGroup.LayoutParams linearParams = ivThumb.getLayoutParams();
        linearParams.width = linearParams.height = thumbSize;

        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(info.getPicurl(), AppConstants.ossThumb300), ivThumb);

        // 设置文字
        helper.setText(R.id.tv_title, TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle())
                .setText(R.id.tv_shopname, TextUtils.isEmpty(shop.getShopName()) ? "" : shop.getShopName())
                .setText(R.id.tv_online, info.getOnlines() + "观看")
                .setText(R.id.tv_city, TextUtils.isEmpty(info.getLocation()) ? "在火星" : info.getLocation())
                .setText(R.id.tv_praise_count, "" + info.getLikes());

        // 店铺头像
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(shop.getPicurl()), (ImageView) helper.getView(R.id.iv_avatar));

        // 产品列表
        List<LiveListBean.ListBean.ProductsBean> products = item.getProducts();
        // With null or empty products, rv_product's adapter is cleared, so no earlier bind's
        // products remain on it.
        if (products != null && products.size() > 0) {
            RecyclerView rvProduct = helper.getView(R.id.rv_product);
            // A new two-column grid manager and a new product adapter are made on every bind, so
            // the grid holds only this item's products.
            rvProduct.setLayoutManager(new GridLayoutManager(context, 2));
            rvProduct.setHasFixedSize(true); // 用于确定条目是否改变宽高，来优化刷新时的开销操作
            // The adapter gets the full product count but at most the first two products. With
            // five products it gets a count of 5 and the sublist of items 0 and 1.
            LiveListProductAdapter adapter = new LiveListProductAdapter(context, productSize, products.size());
            adapter.setNewData(products.size() > 2 ? products.subList(0, 2) : products);
            // Recycled rows already carry the decoration, and adding it again would stack the
            // spacing on each rebind.
            if (rvProduct.getItemDecorationCount() == 0)
                rvProduct.addItemDecoration(new SpaceItemDecoration(QMUIDisplayHelper.dp2px(context, 4), adapter.getHeaderLayoutCount(), true, 1));
            rvProduct.setAdapter(adapter);
            // The grid would otherwise take touches over the products for itself; passing each
            // event to the row's itemView lets those touches act on the whole row.
            rvProduct.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return helper.itemView.onTouchEvent(motionEvent);
                }
            });
        } else {
            ((RecyclerView) helper.getView(R.id.rv_product)).setAdapter(null);
        }

    }

    /**
     * Stops the like animation when the row leaves the window; rows without a live_view are
     * skipped.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        KsgLikeView liveView = holder.getView(R.id.live_view);
        if (liveView == null) return;
        liveView.stopEmitting();
    }

    /**
     * Adds the like drawables and starts emitting each time the row comes back on screen, the
     * counterpart of the detach callback.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        KsgLikeView liveView = holder.getView(R.id.live_view);
        if (liveView == null) return;
        liveView.addLikeDrawables(livePicIds);
        liveView.startEmitting();
    }
}
