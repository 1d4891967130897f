/*
 * Receives upload progress from OssUploader and hands each value to the UI thread in a
 * ShopManageProgressRunnable, along with the activity and the uploaded object key.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.oss.OssUploader;

/**
 * 上传进度监听，在主线程处理上传结果
 */
class ProgressListener implements OssUploader.OssProgressListener {
    final ShopManageActivity activity;
    final String path;

    ProgressListener(ShopManageActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onProgress(double currentProgress) {
        activity.runOnUiThread(new ShopManageProgressRunnable(this, currentProgress));
    }
}
