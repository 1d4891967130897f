// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): player events; objects are (title, player).
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library's interface declares many more events, such as start clicks, completion, errors and
 * small-window changes.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
