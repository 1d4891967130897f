// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the one shared playback manager. It drives one player at a time through the engine PlayerFactory names; the engine decodes nothing (see SystemPlayerManager).
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {

    private static final int NO_POSITION = -22;
    private static GSYVideoManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPlayerManager player;
    private GSYVideoView listener;
    private int playPosition = NO_POSITION;
    private String playTag = "";
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Leaves the fullscreen player of the context's activity, if one is showing; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = findActivity(context);
        View full = activity == null ? null : activity.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).exitWindowFullscreen();
            return true;
        }
        return false;
    }

    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().listener != null) {
            instance().listener.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYVideoView current = instance().listener;
        instance().releaseMediaPlayer();
        if (current != null) {
            current.onCompletion();
        }
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Opens url on a new engine for this player; the engine reports prepared on the main thread. */
    public void prepare(Context context, String url, final GSYVideoView view) {
        releaseMediaPlayer();
        listener = view;
        player = PlayerFactory.getPlayManager();
        player.initVideoPlayer(context.getApplicationContext(), url);
        // This stub reports prepared on the next main-loop turn without loading anything. The
        // library's manager reports it only after the engine has really prepared the stream, and
        // reports an error if preparing fails.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == view) {
                    view.onPrepared();
                }
            }
        });
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        listener = null;
        playPosition = NO_POSITION;
        playTag = "";
    }

    public GSYVideoView listener() {
        return listener;
    }

    /** Hands the playing video to another player (fullscreen and back). */
    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setNeedMute(boolean needMute) {
        // This stub only stores the flag; the library's manager also turns the engine's sound off
        // or on.
        this.needMute = needMute;
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public int getCurrentVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    @Override
    public int getCurrentVideoHeight() {
        return player == null ? 0 : player.getVideoHeight();
    }
}
