/*
 * Receives progress for the video cover upload and passes each value to the UI thread as a
 * CoverUploadProgressTask, together with the cover's object key.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.oss.OssUploader;

class CoverUploadListener implements OssUploader.OssProgressListener {
    final AddCommodityActivity activity;
    final String coverUrl;

    CoverUploadListener(AddCommodityActivity activity, String coverUrl) {
        this.activity = activity;
        this.coverUrl = coverUrl;
    }

    @Override
    public void onProgress(double progress) {
        activity.runOnUiThread(new CoverUploadProgressTask(this, progress));
    }
}
