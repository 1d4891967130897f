/*
 * Binds comment media into square cells whose side depends on how many items the adapter holds.
 * updateItemSize must run after the data is set and before binding, because convert copies
 * itemSize into the layout params of both the image and the video player. Mime type 2 shows a GSY
 * video player with a cut-path thumbnail, muted inline and unmuted in fullscreen through the
 * shared GSYVideoManager instance. Any other type shows the path's image in the ImageView.
 */
package com.cn.nordenor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class CommentImgItemAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    private Context context;
    /**
     * This stays 0 until updateItemSize runs, and in this class only that method sets it.
     */
    private int itemSize;//每个Item尺寸，正方形
    private final int availableWidth;//可用于按不同图片数量计算item大小的总尺寸
    public static final String logTag="CommentImgItemAdapter";
    /**
     * The caller supplies the row layout, which must contain ly_parent, img and video_player.
     */
    public CommentImgItemAdapter(int layoutResId, List<LocalMedia> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        // Total width shared among the cells: getScreenWidth minus dp2px(context, 78).
        availableWidth=QMUIDisplayHelper.getScreenWidth(context)-QMUIDisplayHelper.dp2px(context,78);
    }


    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        QMUIFrameLayout itemLayout=helper.getView(R.id.ly_parent);
        itemLayout.setRadius( QMUIDisplayHelper.dp2px(context, 5));
        ImageView imageView = helper.getView(R.id.img);
        // The existing params objects are edited directly, so both views get the same square side
        // on each bind.
        ViewGroup.LayoutParams linearParam = imageView.getLayoutParams();
        linearParam.width = itemSize;
        linearParam.height = itemSize;
        StandardGSYVideoPlayer videoPlayer=helper.getView(R.id.video_player);
        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        params.width = itemSize;
        params.height = itemSize;
        // 2 = video
        if (item.getMimeType()==2) {
            videoPlayer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            ImageView thumbView=new ImageView(context);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtils.loadGifOrImage(this.context,UrlUtils.toOssUrl(item.getCutPath()),thumbView);

            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setIsTouchWiget(false)
                    .setThumbImageView(thumbView)
                    .setUrl(UrlUtils.toOssUrl(item.getPath()))
                    .setVideoTitle("")
                    .setCacheWithPlay(false)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setPlayTag(logTag)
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
                            // Sound stays off when playback becomes ready inline; fullscreen keeps
                            // the unmuted state it got on entering.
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
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    videoPlayer.startWindowFullscreen(context, true, true);
                }
            });
        } else {
            videoPlayer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Images load through loadGifOrImage with the converted path and no size argument, so
            // the cell takes its size from the layout params set above.
            GlideImageUtils.loadGifOrImage(this.context,UrlUtils.toOssUrl(item.getPath()),imageView);
        }
    }

    /**
     * Picks the square side from the current item count: one item takes two thirds of
     * availableWidth, two items take half, and three or more take a third. With availableWidth
     * 846, that gives 564, 423 and 282.
     */
    public void updateItemSize(){
        List<LocalMedia> data=getData();
        // A null or empty list returns early and leaves the previous itemSize unchanged.
        if(data==null||data.size()<=0){
            return;
        }
        if(data.size()==1){
            // Multiplying before dividing keeps precision in integer math: 846*2/3 gives 564.
            this.itemSize=availableWidth*2/3;
        }else if(data.size()==2){
            this.itemSize=availableWidth/2;
        }else {
            this.itemSize=availableWidth/3;
        }
    }
}
