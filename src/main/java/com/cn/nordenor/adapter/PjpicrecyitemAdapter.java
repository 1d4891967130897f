/*
 * Shows a four-column grid of local media items in rounded square cells. A mime type of 2 gets an
 * inline video player with a thumbnail; everything else loads as an image. All players share one
 * play tag and one global mute setting. Playback is muted while inline and unmuted in fullscreen.
 * Only the image view reports clicks to the adapter's child click listener.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class PjpicrecyitemAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private Context context;

    private final int itemWidth;

    public PjpicrecyitemAdapter(int layoutResId, List<LocalMedia> data, Context context) {
        super(layoutResId, data);
        this.context = context;

        int screenWidth = QMUIDisplayHelper.getScreenWidth(context);
        int margin = QMUIDisplayHelper.dp2px(context, 20);

        // Example: a 1080 px wide screen at density 3 has a 60 px margin, so each cell is (1080 -
        // 60) / 4 = 255 px.
        itemWidth = (screenWidth - margin) / 4;
    }


    @Override
    protected void convert(BaseViewHolder helper, LocalMedia file) {
        QMUIFrameLayout ly_parent=helper.getView(R.id.ly_parent);
        ly_parent.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        ImageView img = helper.getView(R.id.img);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) img.getLayoutParams();
        // The image and the player get the same square size, so switching between them keeps the
        // cell's size.
        lp.height = itemWidth;
        lp.width = itemWidth;

        StandardGSYVideoPlayer video_player = helper.getView(R.id.video_player);
        FrameLayout.LayoutParams lpp = (FrameLayout.LayoutParams) video_player.getLayoutParams();
        lpp.height = itemWidth;
        lpp.width = itemWidth;

        // Logs the path, mime type and cut path of each item for debugging video entries.
        LogUtil.printLongLog("视频url","url:"+file.getPath()+" =mimeType:"+file.getMimeType()+" getCutPath:"+file.getCutPath());

        // Here a mime type of 2 selects video mode, which hides the image view and shows the
        // player.
        if (file.getMimeType()==2) {//视频
            video_player.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);

            // A new thumbnail view is built on every bind from the cut path and handed to the
            // player as its cover.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(file.getCutPath()), imageView);

            // Touch gestures and caching during playback are off. The play tag is the base
            // adapter's TAG, so every player this adapter builds shares one tag.
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(UrlUtils.toOssUrl(file.getPath()))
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
                            // Leaving fullscreen mutes again, so inline playback stays silent.
                            super.onQuitFullscreen(url, objects);

                            //静音
                            GSYVideoManager.instance().setNeedMute(true);
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            // A player that becomes ready inline starts muted; one that is already
                            // fullscreen keeps its sound.
                            super.onPrepared(url, objects);

                            //铃声/静音
                            if (!video_player.isIfCurrentIsFullscreen()) {
                                //静音
                                GSYVideoManager.instance().setNeedMute(true);
                            }
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            // Entering fullscreen turns sound on for the shared player manager.
                            super.onEnterFullscreen(url, objects);

                            //开放铃声/静音
                            GSYVideoManager.instance().setNeedMute(false);

                            // The fullscreen player's title is taken from the first callback
                            // argument and cast to a String.
                            video_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(video_player);

            //设置全屏按键功能
            video_player.getFullscreenButton().setOnClickListener(view -> video_player.startWindowFullscreen(context, true, true));

            // The inline player hides its title and back button; only the fullscreen button stays,
            // and it opens the fullscreen window.
            video_player.getTitleTextView().setVisibility(View.GONE);
            video_player.getBackButton().setVisibility(View.GONE);
        } else {//图片
            // Image mode hides the player and loads the path through the OSS URL conversion.
            video_player.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);

            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(file.getPath()), img);
        }

        // Only the image view is registered, so tapping a video cell reaches the player and not
        // the adapter's child click listener.
        helper.addOnClickListener(R.id.img);
    }
}
