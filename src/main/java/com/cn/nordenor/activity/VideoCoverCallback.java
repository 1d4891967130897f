/*
 * Receives cover upload progress and hands each report to the UI thread as a VideoCoverTask,
 * carrying the cover key and the video path still to upload.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.oss.OssUploader;

class VideoCoverCallback implements OssUploader.OssProgressListener {
    final AppraiseActivity activity;
    final String coverKey;
    final String videoPath;

    VideoCoverCallback(AppraiseActivity appraiseActivity, String coverKey, String videoPath) {
        activity = appraiseActivity;
        this.coverKey = coverKey;
        this.videoPath = videoPath;
    }

    @Override
    public void onProgress(double v) {
        activity.runOnUiThread(new VideoCoverTask(this, v));
    }
}
