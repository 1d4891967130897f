// Plain stand-in for Tencent UGCKit's publish view (com.tencent.qcloud.ugckit): publishes the video
// set by setPublishPath with TXUGCPublish and shows how it went; a published video goes to the
// listener's onPublishComplete, the back button cancels and goes to onPublishCancel.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.TCUserMgr;

public class UGCKitVideoPublish extends LinearLayout implements TXUGCPublishTypeDef.ITXVideoPublishListener {
    public interface OnPublishListener {
        void onPublishComplete(String videoId, String videoUrl, String videoCoverUrl);

        void onPublishCancel();
    }

    private final TextView status;
    private TXUGCPublish publisher;
    private OnPublishListener listener;

    public UGCKitVideoPublish(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(context);
        titleBar.setOnBackClickListener(v -> {
            release();
            if (listener != null) {
                listener.onPublishCancel();
            }
        });
        addView(titleBar);
        status = new TextView(context);
        addView(status);
    }

    public void setPublishPath(String videoPath, String coverPath) {
        publisher = new TXUGCPublish(getContext(), TCUserMgr.getInstance().getUserId());
        publisher.setListener(this);
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.videoPath = videoPath;
        param.coverPath = coverPath;
        status.setText("发布中...");
        publisher.publishVideo(param);
    }

    /** Whether the published file stays in the cache; nothing is cached here. */
    public void setCacheEnable(boolean enable) {
    }

    public void setOnPublishListener(OnPublishListener listener) {
        this.listener = listener;
    }

    /**
     * Cancelling here only drops a result TXUGCPublish has not yet reported.
     */
    public void release() {
        if (publisher != null) {
            publisher.canclePublish();
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        status.setText("发布中 " + (uploadBytes * 100 / totalBytes) + "%");
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        if (result.retCode == 0) {
            if (listener != null) {
                listener.onPublishComplete(result.videoId, result.videoURL, result.coverURL);
            }
        } else {
            status.setText(result.descMsg);
        }
    }
}
