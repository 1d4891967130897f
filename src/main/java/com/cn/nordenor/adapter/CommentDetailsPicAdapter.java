/*
 * Binds each LocalMedia of a comment detail list into one row that holds both a GSY video player
 * and an ImageView, showing only one of them. Items with mime type 2 get the player, which shows a
 * thumbnail from the cut path and is muted inline and unmuted in fullscreen through the shared
 * GSYVideoManager instance. Every other item gets a static image, sized by the width fixed in the
 * constructor.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class CommentDetailsPicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private final int imageWidth;
    private final Context context;

    /**
     * Rows use item_comment_detail_pic, which must contain video_player and iv_img, since convert
     * looks up both views for every item.
     */
    public CommentDetailsPicAdapter(Context mContext, List<LocalMedia> data) {
        super(R.layout.item_comment_detail_pic, data);
        this.context = mContext;
        // Fixed once at construction as getScreenWidth minus dp2px(mContext, 24), so it is not
        // recomputed if the context's metrics change later.
        this.imageWidth = QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 24);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item) {
        StandardGSYVideoPlayer videoPlayer = holder.getView(R.id.video_player);
        ImageView thumbPlayImage = holder.getView(R.id.iv_img);
        // 2 = video
        if (item.getMimeType() == 2) {
            thumbPlayImage.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            // A new thumbnail view is built on every bind, and its picture comes from the cut path
            // rather than the video path.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getCutPath()), imageView);

            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Touch gestures, caching while playing, auto-rotation and landscape locking are
            // switched off, and the play tag is the shared BaseQuickAdapter.TAG. Calling build
            // applies all of these options to this row's player.
            gsyVideoOption.setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(UrlUtils.toOssUrl(item.getPath()))
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setPlayTag(BaseQuickAdapter.TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(false)
                    .setAutoFullWithSize(false)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            //静音
                            GSYVideoManager.instance().setNeedMute(true);
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Playback is muted on prepare only while the player is inline; a
                            // player already in fullscreen keeps the unmuted state it got on
                            // entering.
                            if (!videoPlayer.isIfCurrentIsFullscreen()) {
                                //静音，自动播放是没有声音的
                                GSYVideoManager.instance().setNeedMute(true);
                            }

                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            //不静音
                            GSYVideoManager.instance().setNeedMute(false);
                            //设置视频标题
                            videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(videoPlayer);
            //设置全屏按键功能
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            // The title and back button are hidden inline; fullscreen is reached through the
            // fullscreen button handler below.
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    videoPlayer.startWindowFullscreen(context, true, true);
                }
            });
        } else {
            thumbPlayImage.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);

            // A null or empty path becomes an empty string before toOssUrl, and
            // AppConstants.ossThumb500 is appended to the converted URL; imageWidth is passed as
            // the target width.
            GlideImageUtils.loadImageToFile(context, UrlUtils.toOssUrl(!TextUtils.isEmpty(item.getPath()) ? item.getPath() : "") + AppConstants.ossThumb500, thumbPlayImage, imageWidth);
        }
    }
}
