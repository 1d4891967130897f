// Plain stand-in for Tencent UGC's video editer (com.tencent.ugc). It does not re-encode: generateVideo
// copies the input video (setVideoPath) to the output path on a background thread and reports, on the
// main thread, progress 1 and a TXGenerateResult with retCode 0 (-1 with the reason when the copy
// fails); cancel() withdraws a result not yet reported.
package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class TXVideoEditer {
    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXVideoGenerateListener listener;
    private String videoPath;
    private volatile boolean cancelled;

    public TXVideoEditer(Context context) {
    }

    public int setVideoPath(String path) {
        videoPath = path;
        return 0;
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.listener = listener;
    }

    /**
     * The bitrate is ignored here, because the output is a byte copy of the input.
     */
    public void setVideoBitrate(int bitrate) {
    }

    /**
     * The range is ignored here and the whole video is copied, unlike TXVideoEditer, which keeps
     * only startMs to endMs in the generated file.
     */
    public void setCutFromTime(long startMs, long endMs) {
    }

    public void generateVideo(int quality, final String outputPath) {
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final TXVideoEditConstants.TXGenerateResult result = new TXVideoEditConstants.TXGenerateResult();
                try {
                    Files.copy(Paths.get(videoPath), Paths.get(outputPath), StandardCopyOption.REPLACE_EXISTING);
                    result.retCode = 0;
                    result.descMsg = "";
                } catch (IOException | RuntimeException e) {
                    result.retCode = -1;
                    result.descMsg = "generate failed: " + e;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled || listener == null) {
                            return;
                        }
                        if (result.retCode == 0) {
                            listener.onGenerateProgress(1f);
                        }
                        listener.onGenerateComplete(result);
                    }
                });
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
