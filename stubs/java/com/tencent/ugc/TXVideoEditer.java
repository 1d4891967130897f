// Plain stand-in for Tencent UGC's video editer (com.tencent.ugc). The video encoder is a device this
// build does not have: generateVideo reports, on the main thread, a TXGenerateResult with retCode -1,
// as a phone with no encoder would; cancel() withdraws a result not yet reported.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXVideoEditer {
    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXVideoGenerateListener listener;

    public TXVideoEditer(Context context) {
    }

    public int setVideoPath(String path) {
        return 0;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.listener = listener;
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setCutFromTime(long startMs, long endMs) {
    }

    public void generateVideo(int quality, String outputPath) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                    result.retCode = -1;
                    result.descMsg = "no video encoder";
                    listener.onGenerateComplete(result);
                }
            }
        });
    }

    public void cancel() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
