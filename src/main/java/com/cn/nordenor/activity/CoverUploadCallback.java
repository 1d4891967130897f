/*
 * Forwards each OssUploader progress report for a video cover to the UI thread as a
 * CoverProgressRunnable that carries the cover's object key.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.oss.OssUploader;

class CoverUploadCallback implements OssUploader.OssProgressListener {
    final CompileBabyActivity activity;
    final String coverKey;

    CoverUploadCallback(CompileBabyActivity activity, String coverKey) {
        this.activity = activity;
        this.coverKey = coverKey;
    }

    @Override
    public void onProgress(double progress) {
        this.activity.runOnUiThread(new CoverProgressRunnable(this, progress));
    }
}
