// Stand-in for GSYVideoPlayer's system-MediaPlayer engine (com.shuyu.gsyvideoplayer): the decoder is a device and is not there, so the engine opens the url, decodes nothing and reports no picture size and no length.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

public class SystemPlayerManager implements IPlayerManager {

    private String url;

    @Override
    public void initVideoPlayer(Context context, String url) {
        this.url = url;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void release() {
        url = null;
    }
}
