/*
 * Runs when an image upload fails: it closes the activity's loading dialog and shows a failure
 * toast, leaving uploadedCount unchanged.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.ToastUtil2;

class UploadFailTask implements Runnable {
    final AppraiseUploadCallback callback;

    UploadFailTask(AppraiseUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingDialog.dismiss();
        ToastUtil2.showToast("图片上传失败！");
    }
}
