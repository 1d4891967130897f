/*
 * Holds the pending form map, the video's object key, and the name and price for postProduct. It
 * forwards each OssUploader progress report to the UI thread as a VideoProgressRunnable, so the
 * product is posted only once the video upload finishes.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.oss.OssUploader;

import java.util.LinkedHashMap;

class VideoUploadCallback implements OssUploader.OssProgressListener {
    final CompileBabyActivity activity;
    final LinkedHashMap params;
    final String videoKey;
    final String productName;
    final String productPrice;

    VideoUploadCallback(CompileBabyActivity activity, LinkedHashMap params, String videoKey, String productName, String productPrice) {
        this.activity = activity;
        this.params = params;
        this.videoKey = videoKey;
        this.productName = productName;
        this.productPrice = productPrice;
    }

    @Override
    public void onProgress(double progress) {
        this.activity.runOnUiThread(new VideoProgressRunnable(this, progress));
    }
}
