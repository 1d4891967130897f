// Plain stand-in for Tencent LiteAV's live player (com.tencent.rtmp). The stream is a device this
// build does not have: startPlay reports PLAY_EVT_PLAY_LOADING, then PLAY_ERR_NET_DISCONNECT, to the
// play listener (on the main thread), as a player that reaches no stream would. Render and audio settings and
// the view are accepted and change nothing, as there is no picture or sound.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setRenderMode(int mode) {
    }

    public void setVolume(int volume) {
    }

    public void setAudioRoute(int route) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    /**
     * The type argument is ignored here and nothing is ever played, unlike TXLivePlayer, which
     * opens the stream as RTMP or FLV by type.
     */
    public int startPlay(String url, int type) {
        report(TXLiveConstants.PLAY_EVT_PLAY_LOADING, "loading " + url);
        report(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "no stream at " + url);
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int stopPlay(boolean clearLastFrame) {
        mainHandler.removeCallbacksAndMessages(null);
        return 0;
    }

    private void report(final int event, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, msg);
                    listener.onPlayEvent(event, param);
                }
            }
        });
    }
}
