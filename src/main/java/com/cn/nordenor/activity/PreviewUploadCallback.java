/*
 * Receives the end of one OSS put started from PicturePreviewActivity and hands it to a runnable
 * on the main thread. A failure goes to UploadFailureRunnable through runOnUiThread, and a success
 * goes to UploadSuccessRunnable through a Handler on the main looper. Each runnable is given this
 * callback, so these fields are how it reaches the activity, the key and the list. Error details
 * are only logged.
 */
package com.cn.nordenor.activity;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.utils.LogUtil;

import java.util.List;

/**
 * Continues the upload chain in PicturePreviewActivity. It keeps the activity, the object key and
 * the list until the upload ends, and both outcomes move to the main thread before touching
 * activity state.
 */
class PreviewUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * Package-visible and final so the runnables can read them; they stay fixed for this one
     * upload.
     */
    final PicturePreviewActivity activity;
    final String fileName;
    final List uploadList;

    PreviewUploadCallback(PicturePreviewActivity activity, String fileName, List uploadList) {
        this.activity = activity;
        this.fileName = fileName;
        this.uploadList = uploadList;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The failure toast is queued before the errors are logged. Nothing advances uploadIndex
        // here, so the chain stops.
        activity.runOnUiThread(new UploadFailureRunnable(this));
        // Either argument can be null, so neither is used without a check.
        if (clientException != null) {
            // 本地异常如网络异常等
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            LogUtil.printLongLog("ErrorCode", serviceException.getErrorCode());
            LogUtil.printLongLog("RequestId", serviceException.getRequestId());
            LogUtil.printLongLog("HostId", serviceException.getHostId());
            LogUtil.printLongLog("RawMessage", serviceException.getRawMessage());
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Posted to the main looper, so uploadIndex and uploadedPath are only changed on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // A new Handler is made for each success and holds nothing between uploads.
        handler.post(new UploadSuccessRunnable(this));

    }
}
