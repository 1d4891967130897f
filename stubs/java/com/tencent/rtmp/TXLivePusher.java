// Plain stand-in for Tencent LiteAV's live pusher (com.tencent.rtmp), for a phone with a working camera
// and a reachable stream server: the preview opens without an event, and a push to the URL the back end
// issued reports PUSH_EVT_PUSH_BEGIN to the push listener (on the main thread); a push with no URL
// reports PUSH_ERR_NET_DISCONNECT.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;

    public TXLivePusher(Context context) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    /**
     * The style argument is ignored here, unlike TXLivePusher, which chooses the smooth or natural
     * beauty look by it.
     */
    public boolean setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddyLevel) {
        beautyManager.setBeautyLevel(beautyLevel);
        beautyManager.setWhitenessLevel(whitenessLevel);
        beautyManager.setRuddyLevel(ruddyLevel);
        return true;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /** No camera, so nothing to zoom. */
    public boolean setZoom(int value) {
        return false;
    }

    /**
     * All three arguments are ignored here, unlike TXLivePusher, which sets the pushed resolution
     * and bitrate from them.
     */
    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public void switchCamera() {
        config.setFrontCamera(!config.frontCamera);
    }

    public int startPusher(String url) {
        if (url == null || url.isEmpty()) {
            report(TXLiveConstants.PUSH_ERR_NET_DISCONNECT, "no push URL");
        } else {
            report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "push begun: " + url);
        }
        return 0;
    }

    public void pausePusher() {
    }

    public void stopScreenCapture() {
    }

    public void stopPusher() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void report(final int event, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
                            }
                if (listener != null) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, msg);
                    listener.onPushEvent(event, param);
                }
            }
        });
    }
}
