/*
 * Adds nothing to the standard player beyond its two constructors, so the caller does all cover
 * and playback setup on each instance.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player with a cover picture, for video results in the search list; the cover is set
 * through the option builder's thumb image.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
