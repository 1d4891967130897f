/*
 * Runs on the UI thread after a failed picture upload, hiding the activity's loading dialog and
 * showing a failure toast.
 */
package com.cn.nordenor.activity.editnews;

import com.cn.nordenor.utils.ToastUtil2;

class UploadFailureRunnable implements Runnable {
    final OssUploadCallback callback;

    UploadFailureRunnable(OssUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingDialog.dismiss();
        ToastUtil2.showToast("图片上传失败！");
    }
}
