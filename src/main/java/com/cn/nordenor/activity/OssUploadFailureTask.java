/*
 * On the UI thread, closes the upload dialog and shows a failure toast without calling uploadMedia
 * again, so the rest of the run's items are not uploaded.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.ToastUtil2;

class OssUploadFailureTask implements Runnable {
    final OssUploadCallback callback;

    OssUploadFailureTask(OssUploadCallback ossUploadCallback) {
        this.callback = ossUploadCallback;
    }

    @Override
    public void run() {
        callback.activity.loadingDialog.dismiss();
        ToastUtil2.showToast("图片上传失败！");
    }
}
