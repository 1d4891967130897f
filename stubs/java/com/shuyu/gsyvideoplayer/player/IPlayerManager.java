// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the decoding engine behind the player.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

public interface IPlayerManager {
    void initVideoPlayer(Context context, String url);

    int getVideoWidth();

    int getVideoHeight();

    long getDuration();

    void release();
}
