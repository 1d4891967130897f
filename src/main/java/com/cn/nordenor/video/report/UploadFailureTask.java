/*
 * Runs on the main thread after one image upload fails: it hides the loading dialog and shows an
 * upload-failed toast.
 */
package com.cn.nordenor.video.report;

import com.cn.nordenor.utils.ToastUtil2;

class UploadFailureTask implements Runnable {
    final UploadCallback callback;

    UploadFailureTask(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A closed screen is skipped. uploadIndex stays put, so the next submit retries from the
        // failed image.
        if (callback.activity.isFinishing() || callback.activity.isDestroyed()) {
            return;
        }
        callback.activity.loadingDialog.dismiss();
        ToastUtil2.showToast("图片上传失败！");
    }
}
