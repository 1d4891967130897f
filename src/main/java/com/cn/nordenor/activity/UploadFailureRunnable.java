/*
 * Shows the image-upload failure toast when run, holding the PreviewUploadCallback it was created
 * with.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.ToastUtil2;

class UploadFailureRunnable implements Runnable {
    final PreviewUploadCallback callback;

    UploadFailureRunnable(PreviewUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil2.showToast("图片上传失败！");
    }
}
