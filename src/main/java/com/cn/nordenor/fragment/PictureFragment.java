/*
 * Shows one entry of a PiclistBean list, either as a tappable image or as a video player,
 * depending on the entry's media type. newInstance packs the list, index and type into the
 * arguments, and initViews reads them back and picks the entry at that index. Tapping the image,
 * or the video's thumbnail, opens CheckPhotoActivity with the whole list. The lifecycle and
 * visibility callbacks pause and resume the video only for the fragment at index 0. onDestroy
 * releases the player only after onPrepared has set playFinished.
 */
package com.cn.nordenor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.activity.CheckPhotoActivity;
import com.cn.nordenor.base.BaseFragment;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.GlideImageUtils;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.view.DetailVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

import java.util.ArrayList;

public class PictureFragment extends BaseFragment implements View.OnClickListener {
    private int pictureType;

    /**
     * Assigned in initViews once the list is non-null, so it stays null if initViews returned
     * early or has not run yet; every lifecycle method checks it before use.
     */
    private DetailVideo videoPlayer;

    /**
     * The keys written here ("pictureList", "type", "position") must match the keys initViews
     * reads back.
     */
    public static PictureFragment newInstance(ArrayList<PiclistBean> pictureList, int position, int type) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("pictureList", pictureList);
        args.putInt("type", type);
        args.putInt("position", position);
        PictureFragment fragment = new PictureFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // Assumes the arguments were set by newInstance; without them getArguments() returns null
        // and this line throws.
        pictureType = getArguments().getInt("type");
        position = getArguments().getInt("position");

        ArrayList<PiclistBean> pictureList = getArguments().getParcelableArrayList("pictureList");
        this.pictureList = pictureList;

        // Returning here skips the view lookups, so videoPlayer stays null and the pause, resume
        // and destroy handlers do nothing.
        if (pictureList == null) return;

        // position must be a valid index into the list, or get throws IndexOutOfBoundsException.
        PiclistBean pictureBean = pictureList.get(position);

        LogUtil.printLongLog("从相册选择图片", "查看图片：" + pictureBean.getImg_url());

        videoPlayer = view.findViewById(R.id.video_player);
        ImageView bannerImage = view.findViewById(R.id.banner_image);

        // Only mediaType 0 takes the image branch; any other value is treated as a video.
        if (pictureBean.getMediaType() == 0) {
            bannerImage.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            bannerImage.setOnClickListener(this);

            String imgUrl = pictureBean.getImg_url();

            // A path containing "/storage/" or starting with "http" is loaded as-is, while any
            // other value, e.g. "a.jpg", is passed with a base prefix to ImageLoader at default
            // size.
            if (imgUrl.contains("/storage/") || imgUrl.startsWith("http")) {
                GlideImageUtils.loadGifOrImage(getContext(), imgUrl, bannerImage);
            } else {
                ImageLoader.loadThumbnailImage(getActivity(), bannerImage, "https://img.example/", pictureBean.getImg_url(),
                        ImageLoader.SIZE_DEFAULT);
            }
        } else {
            // A local video path is used unchanged, and any other path goes through
            // UrlUtils.toOssUrl. The two branches pass different classes to PlayerFactory.setPlayManager before
            // the player is built.
            if (pictureBean.getVideoUrl().contains("/storage/")) {
                videoUrl = pictureBean.getVideoUrl();
                // The play manager is a global PlayerFactory setting, so it must be chosen before
                // build() below creates the player for videoUrl.
                PlayerFactory.setPlayManager(SystemPlayerManager.class);
            } else {
                videoUrl = UrlUtils.toOssUrl(pictureBean.getVideoUrl());
                PlayerFactory.setPlayManager(IjkPlayerManager.class);
            }

            bannerImage.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);

            // The thumbnail view is created in code and handed to the option builder, which shows
            // it before playback starts.
            ImageView thumbImageView = new ImageView(getContext());
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(CheckPhotoActivity.createIntent(getContext()).putExtra("pictureList", pictureList));
                }
            });

            // Thumbnails follow the same rule as the video URL: local "/storage/" paths unchanged,
            // others converted by UrlUtils.toOssUrl.
            if (pictureBean.getThumb_url().contains("/storage/")) {
                thumbUrl = pictureBean.getThumb_url();
            } else {
                thumbUrl = UrlUtils.toOssUrl(pictureBean.getThumb_url());
            }

            GlideImageUtils.loadGifOrImage(getContext(), thumbUrl, thumbImageView);

            // Title and back button are hidden because the player sits inline in the page, not in
            // its own screen.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);

            // The builder only collects options; build(videoPlayer) applies them, including the
            // URL and the callbacks, to the view.
            new GSYVideoOptionBuilder()
                    .setThumbImageView(thumbImageView)
                    .setIsTouchWiget(true)
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(false)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(false)
                    .setUrl(videoUrl)
                    .setFullHideStatusBar(true)
                    .setFullHideActionBar(true)
                    .setCacheWithPlay(false)
                    .setVideoTitle("")
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onQuitFullscreen(String s, Object... objects) {
                            super.onQuitFullscreen(s, objects);
                        }

                        @Override
                        public void onPrepared(String s, Object... objects) {
                            super.onPrepared(s, objects);
                            // Set once the player is prepared; onDestroy uses this flag to decide
                            // whether there is a player to release.
                            playFinished = true;
                        }
                    })
                    .setLockClickListener(new com.shuyu.gsyvideoplayer.listener.LockClickListener() {
                        @Override
                        public void onClick(View view, boolean b) {
                        }
                    })
                    .build(videoPlayer);

            // Replaces the player's own fullscreen handling with a direct startWindowFullscreen
            // call that hides both action bar and status bar.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoPlayer.startWindowFullscreen(getContext(), true, true);
                }
            });
        }
    }

    /**
     * True after the first onPrepared; never reset to false.
     */
    private boolean playFinished;
    /**
     * Records whether a lifecycle or visibility callback paused the video: true after a pause,
     * false after a resume.
     */
    private boolean pausedVideo;
    private String videoUrl;
    private String thumbUrl;
    /**
     * Index of the shown entry in pictureList; only index 0 takes part in automatic pause and
     * resume.
     */
    private int position;

    private ArrayList<PiclistBean> pictureList;

    @Override
    public void onClick(View v) {
        // Only the image view registers this listener; video thumbnails use their own anonymous
        // listener.
        switch (v.getId()) {
            case R.id.banner_image:
                startActivity(CheckPhotoActivity.createIntent(getContext()).putExtra("pictureList", pictureList));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is released only if it was ever prepared, so a video that never loaded is not
        // released here.
        if (playFinished) {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().release();
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses only when the player reports it is playing, and only for the index-0 fragment.
        if (position == 0 && videoPlayer != null) {
            if (videoPlayer.isInPlayingState()) {
                videoPlayer.getCurrentPlayer().onVideoPause();
                pausedVideo = true;
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // Mirrors onPause: resumes only a player that reports a playing state, for the index-0
        // fragment.
        if (position == 0 && videoPlayer != null) {
            if (videoPlayer.isInPlayingState()) {
                videoPlayer.getCurrentPlayer().onVideoResume(false);
                pausedVideo = false;
            }
        }

        super.onResume();
    }

    /**
     * The pager can call this before initViews has run, so the null check below guards that case.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (videoPlayer == null) return;

        if (isVisibleToUser) {
            if (position == 0 && videoPlayer != null) {
                if (videoPlayer.isInPlayingState()) {
                    videoPlayer.getCurrentPlayer().onVideoResume(false);
                    pausedVideo = false;
                }
            }
        } else {
            if (position == 0 && videoPlayer != null) {
                if (videoPlayer.isInPlayingState()) {
                    videoPlayer.getCurrentPlayer().onVideoPause();
                    pausedVideo = true;
                }
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        // The layout holds both banner_image and video_player; initViews shows one and hides the
        // other.
        return R.layout.layout_fragment_product_details;
    }
}
