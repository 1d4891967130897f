/*
 * Runs on the main thread after one image is stored: it records the object key, advances
 * uploadIndex and calls uploadImages again to continue the chain.
 */
package com.cn.nordenor.video.report;

class UploadSuccessTask implements Runnable {
    final UploadCallback callback;

    UploadSuccessTask(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stops the chain once the screen is closing.
        if (callback.activity.isFinishing() || callback.activity.isDestroyed()) {
            return;
        }
        // The key is added before the index moves, so keys stay in image order.
        callback.activity.uploadedUrls.add(callback.objectKey);
        callback.activity.uploadIndex += 1;
        callback.activity.uploadImages(callback.mediaList);
    }
}
