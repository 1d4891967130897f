/*
 * Turns OssUploader progress reports for one SaleReturnActivity image into UploadResultRunnable
 * posts on the UI thread. Each runnable gets this callback and the reported value, and reads the
 * index, slot, base64 data and target view from the fields here.
 */
package com.cn.nordenor.activity;

import android.widget.ImageView;

import com.cn.nordenor.utils.oss.OssUploader;

/**
 * Carries the slot and the selection index of one upload, so its result reaches the right view and
 * key field.
 */
class SaleReturnUploadCallback implements OssUploader.OssProgressListener {
    /**
     * Final and package-visible so the runnable can read them.
     */
    final SaleReturnActivity activity;
    final int imageIndex;
    final int imageSlot;
    final String base64;
    final ImageView imageView;

    SaleReturnUploadCallback(SaleReturnActivity activity, int imageIndex, int imageSlot, String base64, ImageView imageView) {
        this.activity = activity;
        this.imageIndex = imageIndex;
        this.imageSlot = imageSlot;
        this.base64 = base64;
        this.imageView = imageView;
    }

    @Override
    public void onProgress(double progressPct) {
        // Views and activity fields are only touched through runOnUiThread, whatever thread
        // reports the progress.
        activity.runOnUiThread(new UploadResultRunnable(this, progressPct));
    }
}
