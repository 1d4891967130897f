// Plain stand-in for Tencent UGCKit's record view (com.tencent.qcloud.ugckit). The camera is a device
// this build does not have: start() shows that no camera is there, nothing is ever recorded, so the
// record listener hears only onRecordCanceled, when the user backs out (backPressed).
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.record.MusicInfo;
import com.tencent.qcloud.ugckit.module.record.RecordBottomLayout;
import com.tencent.qcloud.ugckit.module.record.RecordRightLayout;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

public class UGCKitVideoRecord extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final TextView status;
    private final RecordRightLayout rightLayout;
    private final RecordBottomLayout bottomLayout;
    private IVideoRecordKit.OnRecordListener listener;

    public UGCKitVideoRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        status = new TextView(context);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        rightLayout = new RecordRightLayout(context);
        addView(rightLayout);
        bottomLayout = new RecordBottomLayout(context);
        addView(bottomLayout);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public RecordRightLayout getRecordRightLayout() {
        return rightLayout;
    }

    public RecordBottomLayout getRecordBottomLayout() {
        return bottomLayout;
    }

    /**
     * The config is ignored here, as are stop, release and screenOrientationChange; UGCKit's view
     * uses them to set up and run the camera.
     */
    public void setConfig(UGCKitRecordConfig config) {
    }

    public void setOnRecordListener(IVideoRecordKit.OnRecordListener listener) {
        this.listener = listener;
    }

    public void setRecordMusicInfo(MusicInfo musicInfo) {
        titleBar.setTitle(musicInfo.name);
    }

    public void start() {
        status.setText("没有摄像头");
    }

    public void stop() {
    }

    public void release() {
    }

    public void screenOrientationChange() {
    }

    public void backPressed() {
        if (listener != null) {
            listener.onRecordCanceled();
        }
    }
}
