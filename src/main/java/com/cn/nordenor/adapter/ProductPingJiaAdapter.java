/*
 * Fills a grid of square cells for review media, where each LocalMedia is either a video or an
 * image. Video cells set up a GSY player with a cover image and a callback that mutes playback
 * inline and unmutes it in full screen. Image cells load a 300 thumbnail, and when the list has
 * more than four items the last image cell also shows a number set through setCount. The cell size
 * comes from the constructor and is the same for every item.
 */
package com.cn.nordenor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.AppConstants;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * 评价适配器
 */
public class ProductPingJiaAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private Context context;

    /**
     * Number printed on the last image cell when the list holds more than four items; it is 0
     * until setCount is called.
     */
    private int count;

    /**
     * Side length in pixels of every square cell, taken as given from the constructor's width
     * argument.
     */
    private final int itemSize;

    public ProductPingJiaAdapter(int layoutResId, List<LocalMedia> data, Context context, int width) {
        super(layoutResId, data);
        this.context = context;
        itemSize = width;
    }

    @Override
    @SuppressLint("ResourceType")
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        QMUIFrameLayout parent = helper.getView(R.id.ly_parent);
        //设置圆角
        parent.setRadius(QMUIDisplayHelper.dp2px(context, 5));

        //设置宽高
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        // Width and height both take itemSize, so every cell is a square.
        params.width = itemSize;
        params.height = itemSize;


        ImageView imageView = helper.getView(R.id.img);
        StandardGSYVideoPlayer videoPlayer = helper.getView(R.id.video_player);

        // mimeType 2 为视频
        if (item.getMimeType() == 2) {
            videoPlayer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            //增加封面
            ImageView imageView1 = new ImageView(context);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(item.getCutPath()),imageView1);
            final GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            // Builds the player options and applies them with build(videoPlayer). TAG is the tag
            // inherited from BaseQuickAdapter, so every video cell in this adapter shares one play
            // tag.
            gsyVideoOption.setIsTouchWiget(false)
                    .setThumbImageView(imageView1)
                    .setUrl(UrlUtils.toOssUrl(item.getPath()))
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)//打开动画
                    .setNeedLockFull(false)
                    .setAutoFullWithSize(false)//不根据视频尺寸自动选择全屏方向
                        .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack(){

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                // Leaving full screen restores mute, so inline playback stays
                                // silent.
                                super.onQuitFullscreen(url, objects);
                                //静音
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                            }

                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // Mutes only when playback starts inline; a video prepared in full
                                // screen keeps its sound.
                                if (!videoPlayer.isIfCurrentIsFullscreen()) {
                                    //静音
                                    com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(true);
                                }
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                // Entering full screen turns sound on, so the mute set by the
                                // other two callbacks lasts only while the video plays inline.
                                super.onEnterFullscreen(url, objects);
                                //全屏不静音
                                com.shuyu.gsyvideoplayer.GSYVideoManager.instance().setNeedMute(false);
                                // Sets the full-screen player's title to the first extra callback
                                // argument, which must be a String.
                                videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                            }
                        }).build(videoPlayer);

            // The inline player hides its title and back button; only the full-screen player shows
            // a title, set in onEnterFullscreen.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            // Replaces the player's own full-screen action with startWindowFullscreen, which calls
            // onEnterFullscreen above and so unmutes.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayer.startWindowFullscreen(context, true, true);
                }
            });
        } else {
            // Image branch: hides the player and loads a 300 thumbnail URL built from the item's
            // path.
            videoPlayer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            //加载图片
            GlideImageUtils.loadGifOrImage(context, UrlUtils.buildImageUrl(item.getPath(), AppConstants.ossThumb300), imageView);
            //超过4项时最后一项显示数量
            if (getData().size() > 4 && helper.getLayoutPosition() == getData().size() - 1){
                // With six items, only the cell at layout position 5 passes this test and shows
                // count; lists of four or fewer never show it.
                helper.setGone(R.id.btn_count,true);
                helper.setText(R.id.btn_count,""+count);
            }else {
                // Hides the count on every other image cell so a recycled last cell does not keep
                // it.
                helper.setGone(R.id.btn_count,false);
            }
        }
    }


    /**
     * Stores the number for the last image cell; it appears only when that cell is bound again.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
