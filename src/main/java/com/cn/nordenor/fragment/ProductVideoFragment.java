/*
 * Plays one product video inside a paged fragment. `newInstance` packs the thumbnail, video path,
 * position and type into arguments. `initViews` reads them back, picks the video URL and the
 * player backend from the type, and then has `initVideoPlayer` configure the `DetailVideo` view
 * with a cover image, options and callbacks. Once playback is prepared, a `MessageEvent` is posted
 * on the default `EventBus`. Lifecycle methods pause the player on `onPause`, release it on
 * `onDestroy`, and resume or pause it as the page's visibility hint changes.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.MessageEvent;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.view.DetailVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

import org.greenrobot.eventbus.EventBus;

public class ProductVideoFragment extends BaseFragment {
    /**
     * Assigned only in `initVideoPlayer`, so it stays null until `initViews` has run.
     */
    private DetailVideo detailVideo;
    private String thumbUrl;
    private String videoUrl;
    /**
     * Becomes true in the `onPrepared` callback once the player has prepared the video.
     */
    private boolean isVideoPlaying;
    private int position;

    /**
     * Must run after `thumbUrl` and `videoUrl` are set, because it reads both to build the cover
     * and the playback options.
     */
    private void initVideoPlayer(View view) {
        //增加封面
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the thumbnail into a standalone `ImageView` that the option builder later attaches
        // as the player's cover.
        ImageLoader.loadThumbnailImage(getActivity(), imageView, "https://images.example/", thumbUrl, ImageLoader.SIZE_DEFAULT);
        detailVideo = view.findViewById(R.id.detail_player);

        // Title and back button are hidden because this player is embedded in a page rather than
        // shown as its own screen.
        detailVideo.getTitleTextView().setVisibility(View.GONE);
        detailVideo.getBackButton().setVisibility(View.GONE);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The builder only applies these settings when `build` is called on `detailVideo` at the
        // end of the chain; `setThumbPlay(true)` lets a tap on the cover start playback.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setThumbPlay(true)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(true)//打开动画
                .setNeedLockFull(false)
                .setUrl(videoUrl)
                .setFullHideStatusBar(true)
                .setFullHideActionBar(true)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Other listeners learn from this event that this video has started, for
                        // example to react to playback elsewhere on the page.
                        EventBus.getDefault().post(new MessageEvent("even_video_playing"));
                        isVideoPlaying = true;
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        // Hiding the small window is posted 50 ms later on the view's queue rather
                        // than run inside the completion callback itself.
                        detailVideo.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //隐藏小窗
                                detailVideo.hideSmallVideo();
                            }
                        }, 50);
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                    }
                })
                .build(detailVideo);

        // Replaces the player's own fullscreen button handler with a direct call to
        // `startWindowFullscreen` on the current context.
        detailVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏标题等
                detailVideo.startWindowFullscreen(getContext(), true, true);
            }
        });


    }

    /**
     * The video path is stored under the key `args_page` and read back under that key in
     * `initViews`; `type` chooses how the path is turned into a URL.
     */
    public static ProductVideoFragment newInstance(String thumbUrl, String videoPath, int position, int type) {
        Bundle args = new Bundle();
        args.putString("args_page", videoPath);
        args.putString("args_thumb", thumbUrl);
        args.putInt("position", position);
        args.putInt("type", type);
        ProductVideoFragment fragment = new ProductVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View v) {
        thumbUrl = getArguments().getString("args_thumb");
        String videoPath = getArguments().getString("args_page");

        int type = getArguments().getInt("type");
        // Type 0 turns the stored path into a full URL through `UrlUtils.toOssUrl` and uses the
        // Ijk backend; any other value uses the path as given with the system player.
        // `setPlayManager` is a static call, so the choice is not held per fragment.
        if (type == 0) {
            videoUrl = UrlUtils.toOssUrl(videoPath);
            com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(IjkPlayerManager.class);
        }
        else {
            videoUrl = videoPath;
            com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(SystemPlayerManager.class);
        }
        position = getArguments().getInt("position");
        // Runs last so that `videoUrl` and the backend are already chosen when the player is
        // built.
        initVideoPlayer(v);
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_product_video;
    }

    public DetailVideo getDetailVideo() {
        return detailVideo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // `detailVideo` is null if `initViews` never ran, so release is skipped in that case.
        if (detailVideo != null) {
            detailVideo.getCurrentPlayer().release();
        }
    }

    @Override
    public void onPause() {
        detailVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A player already in a playing state is resumed when the page becomes visible and paused
        // when it is hidden. detailVideo is null before initViews, so it is checked first.
        if (detailVideo != null) {
            if (isVisibleToUser) {
                if (detailVideo.isInPlayingState()) {
                    detailVideo.getCurrentPlayer().onVideoResume(false);
                }
            } else {
                if (detailVideo.isInPlayingState()) {
                    detailVideo.getCurrentPlayer().onVideoPause();
                }
            }
        }
    }
}
