// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): what a player reads from the manager driving it.
package com.shuyu.gsyvideoplayer.video.base;

/**
 * GSYVideoPlayer's bridge declares many more calls.
 */
public interface GSYVideoViewBridge {
    long getDuration();

    int getCurrentVideoWidth();

    int getCurrentVideoHeight();
}
