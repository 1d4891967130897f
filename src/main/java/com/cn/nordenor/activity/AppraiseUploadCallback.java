/*
 * Handles the completion of one upload request for AppraiseActivity. The stored activity, object
 * key and media list travel with this callback into the tasks it builds. On success it posts an
 * UploadSuccessTask to a Handler on the activity's main looper. On failure it runs an
 * UploadFailTask through runOnUiThread and prints any client exception's stack trace.
 */
package com.cn.nordenor.activity;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

/**
 * Receives the result of one image upload. It carries the object key and the batch list so the
 * next file can be started.
 */
class AppraiseUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * Fields are package-visible and final so the upload tasks built from this callback can read
     * them.
     */
    final AppraiseActivity activity;
    final String objectKey;
    final List mediaList;

    AppraiseUploadCallback(AppraiseActivity appraiseActivity, String objectKey, List list) {
        activity = appraiseActivity;
        this.objectKey = objectKey;
        mediaList = list;
    }

    /**
     * Called off the main thread, so the adapter is only touched inside the posted task.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        //主线程中执行
        new Handler(activity.getMainLooper()).post(new UploadSuccessTask(this));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                          ServiceException serviceException) {
        // The dialog is closed on the UI thread. Client-side errors are printed to the log.
        activity.runOnUiThread(new UploadFailTask(this));
        // 请求异常。
        if (clientExcepion != null) {
            // 本地异常，如网络异常等。
            clientExcepion.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常。
            serviceException.getErrorCode();
            serviceException.getRequestId();
            serviceException.getHostId();
            serviceException.getRawMessage();
        }
    }
}
