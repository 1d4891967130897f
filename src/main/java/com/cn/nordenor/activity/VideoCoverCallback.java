package com.cn.nordenor.activity;

import com.cn.nordenor.utils.ImageUploader;

/**
 * Progress reports for the cover upload arrive off the main thread, and each one is handed to a
 * VideoCoverTask on the UI thread.
 */
class VideoCoverCallback implements ImageUploader.OssUploader.OssProgressListener {
    final AppraiseActivity activity;
    final String coverKey;
    final String videoPath;

    VideoCoverCallback(AppraiseActivity appraiseActivity, String coverKey, String str) {
        activity = appraiseActivity;
        this.coverKey = coverKey;
        videoPath = str;
    }

    @Override
    public void onProgress2(double v) {
        activity.runOnUiThread(new VideoCoverTask(this, v));
    }
}
