/*
 * Continues the upload chain after a success: it records the uploaded key on the activity,
 * advances uploadIndex and calls uploadNext again with the same list.
 */
package com.cn.nordenor.activity;

class UploadSuccessRunnable implements Runnable {
    final PreviewUploadCallback callback;

    UploadSuccessRunnable(PreviewUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.uploadedPath = callback.fileName;
        callback.activity.uploadIndex++;//上传一个，下标+1
        callback.activity.uploadNext(callback.uploadList);
    }
}
