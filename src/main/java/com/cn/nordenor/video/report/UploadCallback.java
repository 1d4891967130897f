/*
 * Receives the result of one asynchronous OSS upload of a single report image and moves the
 * outcome onto the report activity's main thread. A failure runs UploadFailureTask. A success runs
 * UploadSuccessTask, which continues the upload loop. Each instance carries the object key used
 * for its upload and the whole media list, so the loop can go on to the next image.
 */
package com.cn.nordenor.video.report;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final String objectKey;
    final List mediaList;
    final VideoLiveReport2Activity activity;

    UploadCallback(VideoLiveReport2Activity activity, String objectKey, List mediaList) {
        this.activity = activity;
        this.objectKey = objectKey;
        this.mediaList = mediaList;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The failure task touches the loading dialog, so it is posted to the UI thread rather
        // than run on the callback's thread.
        this.activity.runOnUiThread(new UploadFailureTask(this));

        if (clientException != null) clientException.printStackTrace();

        if (serviceException != null) {
            serviceException.getErrorCode();
            serviceException.getRequestId();
            serviceException.getHostId();
            serviceException.getRawMessage();
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Posting to the main looper keeps uploadIndex and uploadedUrls changed on one thread
        // only.
        new Handler(this.activity.getMainLooper()).post(new UploadSuccessTask(this));
    }
}
