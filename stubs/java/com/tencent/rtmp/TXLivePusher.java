// Plain stand-in for Tencent LiteAV's live pusher (com.tencent.rtmp). The camera and the stream are
// devices this build does not have: the preview reports PUSH_ERR_OPEN_CAMERA_FAIL and a push reports
// PUSH_ERR_NET_DISCONNECT to the push listener (on the main thread), as a phone with no camera and no
// reachable stream server would.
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

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        report(TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL, "no camera");
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public void switchCamera() {
        config.setFrontCamera(!config.frontCamera);
    }

    public int startPusher(String url) {
        report(TXLiveConstants.PUSH_ERR_NET_DISCONNECT, "stream server unreachable: " + url);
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
