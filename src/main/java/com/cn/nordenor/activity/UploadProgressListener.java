/*
 * Forwards each OssUploader progress value to the UI thread. The value is wrapped, together with
 * the slot type, remote key and local path, in an UploadProgressRunnable passed to runOnUiThread.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.oss.OssUploader;

class UploadProgressListener implements OssUploader.OssProgressListener {
    final ShopApproveActivity activity;
    final int picType;
    final String remoteUrl;
    final String localPath;

    UploadProgressListener(ShopApproveActivity activity, int picType, String remoteUrl, String localPath) {
        this.activity = activity;
        this.picType = picType;
        this.remoteUrl = remoteUrl;
        this.localPath = localPath;
    }

    @Override
    public void onProgress(double progress) {
        activity.runOnUiThread(new UploadProgressRunnable(this, progress));
    }

}
