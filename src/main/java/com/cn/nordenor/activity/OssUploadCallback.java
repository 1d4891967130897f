/*
 * Completion callback for one image put in the uploadMedia chain. It holds the activity, the list
 * type (0 for description images, otherwise product images) and the list being uploaded. Success
 * is posted to the main looper as OssUploadSuccessTask, which advances the chain. Failure runs
 * OssUploadFailureTask on the UI thread, which ends the chain without advancing uploadIndex.
 */
package com.cn.nordenor.activity;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.List;

// OSS上传完成回调

class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final AddCommodityActivity activity; // 所在的外部类引用
    final int listType;
    final List mediaList;

    OssUploadCallback(AddCommodityActivity activity, int listType, List list) {
        this.activity = activity;
        this.listType = listType;
        this.mediaList = list;
    }


    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // OSS calls back off the main thread, so list and view updates are posted to the main
        // looper.
        new Handler(activity.getMainLooper()).post(new OssUploadSuccessTask(this));
    }


    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The failure task is queued before the exception details are handled; it depends only on
        // the activity.
        activity.runOnUiThread(new OssUploadFailureTask(this));
        if (clientException != null) {
            // 本地异常，如网络异常等。
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常
            serviceException.getErrorCode();
            serviceException.getRequestId();
            serviceException.getHostId();
            serviceException.getRawMessage();
        }
    }
}
