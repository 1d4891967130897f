/*
 * Binds video-shop entries: shop logo, product image, name, price, tag and memo, a plant button
 * registered for child clicks, and an inline video player set up again on each bind with a new
 * cover image and URL. The video container's height is worked out once in the constructor. Sound
 * follows the player mode: it is muted when playing inline or after leaving fullscreen, and
 * unmuted on entering fullscreen, which the fullscreen button starts.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.bean.VShowBean;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.CommonUtils2;
import com.cn.nordenor.utils.GlideImageUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VShopAdapter extends BaseQuickAdapter<VShowBean.ShoplistBean, BaseViewHolder> {
    private final Context context;
    /**
     * Screen width minus 130 dp, in pixels. Example: a 1080 px wide screen at density 3 gives 1080
     * - 390 = 690.
     */
    private final int videoHeight;

    public VShopAdapter(Context context) {
        super(R.layout.item_vshop, null);
        this.context = context;
        videoHeight = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context) - com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 130);
    }

    private void setupVideo(BaseViewHolder helper, VShowBean.ShoplistBean item) {
        QMUILinearLayout parentLayout = helper.getView(R.id.ly_parent_video);
        ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
        ((LinearLayout.LayoutParams) lp).height = videoHeight;
        parentLayout.setRadius(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 5));
        final StandardGSYVideoPlayer videoPlayer = helper.getView(R.id.video_player);

        //增加封面
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getVideo_pic()), imageView);

        final String url = UrlUtils.toOssUrl(item.getVideo_url());
        // Building onto the existing player applies this item's URL and settings to a recycled
        // view. Every row uses the same play tag.
        new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setAutoFullWithSize(false)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving fullscreen mutes again so inline playback stays silent.
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);

                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Mutes only when the prepared player is inline, so a video prepared in
                        // fullscreen keeps its sound.
                        if (!videoPlayer.isIfCurrentIsFullscreen()) {
                            com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                        }

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                        // The library passes the video title as the first extra argument. Here
                        // that is the empty title set in the builder.
                        videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                }).build(videoPlayer);
        // Title and back button are hidden for inline display after the builder has run.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //绑定全屏按钮
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the window fullscreen player, hiding both the action bar and the status
                // bar.
                videoPlayer.startWindowFullscreen(context, true, true);
            }
        });

    }

    @Override
    protected void convert(final BaseViewHolder helper, VShowBean.ShoplistBean item) {
        // The shop logo uses the 100 thumbnail constant and the product image the 300 one, both
        // resolved by UrlUtils.buildImageUrl.
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getShoppic(), AppConstants.ossThumb100), (ImageView) helper.getView(R.id.iv_shop));
        GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPicurl(), AppConstants.ossThumb300), (ImageView) helper.getView(R.id.iv_product));

        helper.setText(R.id.tv_shop_name, item.getShopname())
                .setText(R.id.tv_product_name, item.getProductname())
                .setText(R.id.tv_price, "¥" + CommonUtils2.formatPrice(item.getMemberprice()))
                .setText(R.id.tv_tag, item.getLabel())
                .setText(R.id.tv_count, item.getMemo());

        ImageView btnPlant = helper.getView(R.id.btn_plant);
        // The button image is reset on every bind so a recycled row never keeps an image set
        // elsewhere.
        btnPlant.setImageResource(R.drawable.img_btn_plant);
        setupVideo(helper, item);
        // Makes taps on btn_plant reach the owner's child click listener.
        helper.addOnClickListener(R.id.btn_plant);
    }

}
