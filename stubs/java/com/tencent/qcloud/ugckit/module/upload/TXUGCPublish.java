// Plain stand-in for Tencent UGC's video publisher (com.tencent.qcloud.ugckit.module.upload). The cloud
// upload service is not part of this build: publishVideo reports, on the main thread, a TXPublishResult
// with retCode -1 (no upload made, so no progress); canclePublish withdraws a result not yet reported.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TXUGCPublish {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String userId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
                    result.retCode = -1;
                    result.descMsg = "video upload service unavailable";
                    listener.onPublishComplete(result);
                }
            }
        });
        return 0;
    }

    public void canclePublish() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
