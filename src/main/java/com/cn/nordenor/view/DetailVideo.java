/*
 * Adds no behaviour to StandardGSYVideoPlayer; both constructors pass straight through, so it can
 * be declared in layouts and used as that player.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player of the product detail pages (main picture area), which can go fullscreen and
 * float as a small window while the page is scrolled.
 */
public class DetailVideo extends StandardGSYVideoPlayer {

    public DetailVideo(Context context) {
        super(context);
    }

    public DetailVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
