/*
 * Receives the result of one OSS cover upload started by ApplyShopActivity.uploadImages and either
 * continues or ends that upload chain on the main thread.
 */
package com.cn.nordenor.activity;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.utils.ToastUtil2;

import java.util.List;

class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final ApplyShopActivity activity;
    /**
     * The same list is passed back on each step, so uploadedCount keeps indexing the same images.
     */
    final List selectedImages;

    UploadCallback(ApplyShopActivity activity, List list) {
        this.activity = activity;
        this.selectedImages = list;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadingDialog.dismiss();
                ToastUtil2.showToast("图片上传失败！");
            }
        });
        // 请求异常
        if (clientException != null) {
            // 本地异常如网络异常等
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

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity.uploadedCount++;
                activity.uploadImages(selectedImages);
            }
        });

    }
}
