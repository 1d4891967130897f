/*
 * Acts on video upload progress on the UI thread. At 100 it adds the video key and a cover to the
 * form map and posts the product; at -1 it shows a failure toast and closes the dialog.
 */
package com.cn.nordenor.activity;

import android.text.TextUtils;

import com.cn.nordenor.utils.ToastUtil2;

class VideoProgressRunnable implements Runnable {
    final VideoUploadCallback callback;
    final double progress;

    VideoProgressRunnable(VideoUploadCallback callback, double progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (progress == 100.0d) {
            this.callback.params.put("video_url", this.callback.videoKey);
            // A newly uploaded cover key wins over the product's stored cover; with neither, no
            // video_pic is sent.
            if (!TextUtils.isEmpty(this.callback.activity.coverUrl)) {
                this.callback.params.put("video_pic", this.callback.activity.coverUrl);
            } else if (!TextUtils.isEmpty(this.callback.activity.videoPicUrl)) {
                this.callback.params.put("video_pic", this.callback.activity.videoPicUrl);
            }
            this.callback.activity.postProduct(this.callback.productName, this.callback.productPrice, this.callback.params);
        } else if (progress == -1.0d) {
            ToastUtil2.showToast("上传视频失败，请重新上传");
            this.callback.activity.loadingDialog.dismiss();
        }
    }
}
