// Plain stand-in for Tencent UGC's video joiner (com.tencent.ugc): joins several videos into one file.
// The video encoder is a device this build does not have: joinVideo reports, on the main thread, a
// result with retCode -1, as a phone with no encoder would; cancel() withdraws a result not yet reported.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TXVideoJoiner {
    public interface TXVideoJoinerListener {
        void onJoinProgress(float progress);

        void onJoinComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXVideoJoinerListener listener;

    public TXVideoJoiner(Context context) {
    }

    public int setVideoPathList(List<String> paths) {
        return paths == null || paths.isEmpty() ? -1 : 0;
    }

    public void setVideoJoinerListener(TXVideoJoinerListener listener) {
        this.listener = listener;
    }

    public void joinVideo(int quality, String outputPath) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                    result.retCode = -1;
                    result.descMsg = "no video encoder";
                    listener.onJoinComplete(result);
                }
            }
        });
    }

    public void cancel() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
