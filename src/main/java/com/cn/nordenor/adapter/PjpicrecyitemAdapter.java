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
import com.qmuiteam.qmui.OooO0OO.OooO0o;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.shuyu.gsyvideoplayer.OooO0OO_2;
import com.shuyu.gsyvideoplayer.OooO0Oo.OooO00o_2;
import com.shuyu.gsyvideoplayer.OooO0o.OooO0O0_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class PjpicrecyitemAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private Context context;

    private final int itemWidth;

    public PjpicrecyitemAdapter(int layoutResId, List<LocalMedia> data, Context context) {
        super(layoutResId, data);
        this.context = context;

        int screenWidth = OooO0o.OooOO0(context);
        int margin = OooO0o.OooO0O0(context, 20);

        // Four columns. For example, a screenWidth of 1080 and a margin of 60 give (1080 - 60) / 4
        // = 255.
        itemWidth = (screenWidth - margin) / 4;
    }


    @Override
    protected void convert(BaseViewHolder helper, LocalMedia file) {
        QMUIFrameLayout ly_parent=helper.getView(R.id.ly_parent);
        // The radius is reapplied on every bind.
        ly_parent.setRadius(OooO0o.OooO0O0(context, 5));

        ImageView img = helper.getView(R.id.img);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) img.getLayoutParams();
        lp.height = itemWidth;
        lp.width = itemWidth;

        StandardGSYVideoPlayer video_player = helper.getView(R.id.video_player);
        FrameLayout.LayoutParams lpp = (FrameLayout.LayoutParams) video_player.getLayoutParams();
        lpp.height = itemWidth;
        lpp.width = itemWidth;

        LogUtil.printLongLog("视频url","url:"+file.getPath()+" =mimeType:"+file.getMimeType()+" getCutPath:"+file.getCutPath());

        // Only mime type 2 takes the video branch. Every other value is loaded as an image from
        // getPath.
        if (file.getMimeType()==2) {//视频
            video_player.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);

            // A new thumbnail view is created and the player is rebuilt on each bind. The
            // thumbnail comes from the cut path, not the video path.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(file.getCutPath()), imageView);

            OooO00o_2 gsyVideoOption = new OooO00o_2();
            // Touch gestures are off and caching while playing is off. Every player here carries
            // BaseQuickAdapter.TAG as its play tag.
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
                    .setVideoAllCallBack(new OooO0O0_2() {
                        @Override
                        public void o0000OO(String url, Object... objects) {
                            // Call super first so the base callback's handling still runs before
                            // the mute.
                            super.o0000OO(url, objects);

                            //静音
                            OooO0OO_2.OooO0O0().setNeedMute(true);
                        }

                        @Override
                        public void o00O0O0(String url, Object... objects) {
                            // Mute only while the player is not fullscreen. A fullscreen player
                            // keeps its sound.
                            super.o00O0O0(url, objects);

                            //铃声/静音
                            if (!video_player.isIfCurrentIsFullscreen()) {
                                //静音
                                OooO0OO_2.OooO0O0().setNeedMute(true);
                            }
                        }

                        @Override
                        public void o00O0o0o(String url, Object... objects) {
                            // Sound is turned back on. objects must be non-empty with a String
                            // first element, or the cast and index below throw.
                            super.o00O0o0o(url, objects);

                            //开放铃声/静音
                            OooO0OO_2.OooO0O0().setNeedMute(false);

                            video_player.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                        }
                    }).build(video_player);

            //设置全屏按键功能
            video_player.getFullscreenButton().setOnClickListener(view -> video_player.startWindowFullscreen(context, true, true));

            // Title and back button are hidden inside the list row.
            video_player.getTitleTextView().setVisibility(View.GONE);
            video_player.getBackButton().setVisibility(View.GONE);
        } else {//图片
            video_player.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);

            GlideImageUtils.loadGifOrImage(context, UrlUtils.toOssUrl(file.getPath()), img);
        }

        // Only the image view forwards taps. The video player does not.
        helper.addOnClickListener(R.id.img);
    }
}
