// Plain stand-in for Tencent UGCKit's record settings (com.tencent.qcloud.ugckit.module.record): the
// one shared settings object the app fills before recording.
package com.tencent.qcloud.ugckit.module.record;

public class UGCKitRecordConfig {
    private static final UGCKitRecordConfig INSTANCE = new UGCKitRecordConfig();

    /** Milliseconds. */
    public int mMinDuration;
    public int mMaxDuration;
    public int mAspectRatio;
    public int mQuality;
    public int mVideoBitrate;
    public int mResolution;
    public int mFPS;
    public int mGOP;
    public int mHomeOrientation;
    public boolean mTouchFocus;
    public boolean mIsNeedEdit;
    public boolean mFrontCamera;

    public static UGCKitRecordConfig getInstance() {
        return INSTANCE;
    }
}
