/*
 * Handles the result of one asynchronous OSS put started by ReleaseArticleActivity.uploadPictures
 * and passes control back to the main thread. On failure it posts UploadFailureRunnable. On
 * success it posts UploadSuccessRunnable, which records the object key and continues the upload
 * loop. The fields carry the activity, this upload's key and the whole picked list, so the loop
 * can resume at the next index.
 */
package com.cn.nordenor.activity.editnews;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final ReleaseArticleActivity activity;
    final  String objectKey;
    final List mediaList;

    OssUploadCallback(ReleaseArticleActivity activity, String objectKey, List mediaList) {
        this.activity = activity;
        this.objectKey = objectKey;
        this.mediaList = mediaList;
    }

    @Override
    public void onFailure(PutObjectRequest put, ClientException clientExcepion, ServiceException serviceException) {
        // The loading dialog and toast are UI work, so the failure step is queued through
        // runOnUiThread before the exception details are read.
        activity.runOnUiThread(new UploadFailureRunnable(this));
        // 请求异常
        if (clientExcepion != null) {
            // 本地异常如网络异常等
            clientExcepion.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            serviceException.getErrorCode();
            serviceException.getRequestId();
            serviceException.getHostId();
            serviceException.getRawMessage();
        }
    }

    @Override
    public void onSuccess(PutObjectRequest put, PutObjectResult putObjectResult) {
        // A Handler on the main looper always posts to the queue, whereas runOnUiThread runs at
        // once when already on the UI thread.
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(new UploadSuccessRunnable(this));
    }
}
