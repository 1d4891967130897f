/*
 * Receives upload progress from an OssUploader and posts each value to the UI thread as a
 * ProgressRunnable, carrying the activity, the tapped slot number, the image's position in the
 * pick, its object key and its target view.
 */
package com.cn.nordenor.activity;

import android.widget.ImageView;

import com.cn.nordenor.utils.oss.OssUploader;

/**
 * 上传进度监听器
 */
class ImageUploadCallback implements OssUploader.OssProgressListener {

    final ReturnsActivity activity;
    final int buttonIndex;
    final int imageIndex;
    final String url;
    final ImageView imageView;

    ImageUploadCallback(ReturnsActivity activity,int buttonIndex,int imageIndex,String url,ImageView imageView) {
        this.activity = activity;
        this.buttonIndex = buttonIndex;
        this.imageIndex = imageIndex;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void onProgress(double progressValue) {
        activity.runOnUiThread(new ProgressRunnable(this,progressValue));
    }
}
