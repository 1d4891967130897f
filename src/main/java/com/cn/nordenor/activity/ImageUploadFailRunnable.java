/*
 * Runs on the UI thread when an OSS picture put fails: it closes the loading dialog and shows a
 * failure toast, which ends the upload sequence.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.ToastUtil2;

class ImageUploadFailRunnable implements Runnable {
    final OssImageUploadCallback callback;

    ImageUploadFailRunnable(OssImageUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.loadingDialog.dismiss();
        ToastUtil2.showToast("图片上传失败！");
    }
}
