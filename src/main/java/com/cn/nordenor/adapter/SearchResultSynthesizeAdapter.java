/*
 * Binds mixed search results, where each row is a video post with its author, counts, an optional
 * linked product and an inline player. convert sizes the video frame from a width fixed in the
 * constructor, fills in text and images, then hands off to setupVideo. setupVideo rebuilds the
 * player's options with the row's video URL and cover on every bind. The player callbacks only
 * touch the shared GSYVideoManager mute flag and the fullscreen title. Taps on view_click reach
 * the adapter's child-click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.SearchListBean;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.video.ait.AitTextUtils;
import com.cn.nordenor.view.SampleCoverVideo;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * 综合结果列表
 */
public class SearchResultSynthesizeAdapter extends BaseQuickAdapter<SearchListBean.VideoSearchBean, BaseViewHolder> {
    private final Context context;
    /**
     * Two thirds of the screen width less 24dp. For example, 1080px at density 3 gives (1080 - 72)
     * * 2 / 3 = 672px.
     */
    private final int videoWidth;

    public SearchResultSynthesizeAdapter(Context context) {
        super(R.layout.item_search_result_synthesize);
        this.context = context;
        videoWidth = (QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 24)) * 2 / 3;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchListBean.VideoSearchBean item) {
        QMUIFrameLayout flVideo = holder.getView(R.id.fl_video);
        flVideo.setRadius(QMUIDisplayHelper.dp2px(context, 5));
        ViewGroup.LayoutParams layoutParams = flVideo.getLayoutParams();
        layoutParams.width = videoWidth;
        // The frame keeps a 3:4 portrait shape: a width of 672px gives a height of 672 * 4 / 3 =
        // 896px.
        layoutParams.height = videoWidth * 4 / 3;

        // Numeric counts are appended to an empty string to become text, and the price gets a ¥
        // prefix. tv_time ends up showing the add time.
        holder
                .setText(R.id.tv_time, "")
                .setText(R.id.tv_product_name,item.getProductName())
                .setText(R.id.tv_price,"¥"+item.getPrice())
                .setText(R.id.tv_time,item.getAddTime())
                .setText(R.id.tv_like_count,item.getLikes()+"")
                .setText(R.id.tv_comment_count,item.getComments()+"")
                .setText(R.id.tv_share_count,item.getSharesCount()+"")
                .setText(R.id.tv_nickname,item.getNickName());
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getHeadpPicurl()), holder.getView(R.id.iv_avatar));
        GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getProductPicurl()), holder.getView(R.id.iv_product));
        TextView title = holder.getView(R.id.tv_title);

        // LinkMovementMethod lets the clickable spans built by AitTextUtils respond to taps. A
        // null or empty title shows as blank text.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        title.setText(!TextUtils.isEmpty(item.getTitle()) ? AitTextUtils.parseToSpannable(item.getTitle(),context) : "");
        // The flag for the product strip is whether the product name is non-empty.
        holder.setGone(R.id.ly_product,!TextUtils.isEmpty(item.getProductName()));
        setupVideo(holder, item);
        holder.addOnClickListener(R.id.view_click);


    }

    /**
     * Each call makes a new cover ImageView and a fresh option builder, so a recycled player is
     * configured with the current item's video and cover.
     */
    private void setupVideo(BaseViewHolder holder, SearchListBean.VideoSearchBean item){
        SampleCoverVideo player = holder.getView(R.id.video_player);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageUtils.loadGifOrImage(context,UrlUtils.toOssUrl(item.getPicurl()),imageView);
        GSYVideoOptionBuilder videoViewOptionBuilder = new GSYVideoOptionBuilder();
        videoViewOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(UrlUtils.toOssUrl(item.getVideoUrl()))
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false) //是否锁定旋转
                .setShowFullAnimation(true) //是否使用全屏动画效果
                .setIsTouchWigetFull(false)
                .setNeedLockFull(false)  //设置全屏锁定屏幕
                .setAutoFullWithSize(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Unmutes on prepare only when the player is not in fullscreen; entering
                        // and leaving fullscreen each unmute on their own.
                        if (!player.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // The first callback argument is cast to String and used as the fullscreen
                        // title.
                        player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
        ;
        videoViewOptionBuilder.build(player);
        // The title, back and fullscreen controls are hidden after build. The fullscreen button
        // uses INVISIBLE, so it keeps its layout space, while the other two are GONE.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.INVISIBLE);
    }
}
