/*
 * Gives each player instance its own cover ImageView at construction and hands it to the player as
 * its thumb view; loadCoverImage later fills it by URL through Glide.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player for the rows of the short-video feeds. It keeps an ImageView as its cover, into
 * which loadCoverImage loads the video's cover picture.
 */
public class MultiSampleVideo extends StandardGSYVideoPlayer {
    private ImageView coverImage;

    public MultiSampleVideo(Context context) {
        super(context);
        initCover(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    /**
     * Both constructors call this, so coverImage is never null once construction finishes;
     * CENTER_CROP fills the cover area and crops whatever overflows.
     */
    private void initCover(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
    }

    public void loadCoverImage(String url) {
        Glide.with(getContext()).load(url).into(coverImage);
    }
}
