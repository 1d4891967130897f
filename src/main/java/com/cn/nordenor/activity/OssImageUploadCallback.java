/*
 * Receives the OSS SDK result for one picture put started by uploadMedia. index carries
 * uploadMedia's tag, and list holds the media being uploaded, so success can resume the sequence
 * where it stopped.
 */
package com.cn.nordenor.activity;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.utils.LogUtil;

import java.util.List;

class OssImageUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final CompileBabyActivity activity;
    final int index;
    final List list;

    OssImageUploadCallback(CompileBabyActivity activity, int index, List list) {
        this.activity = activity;
        this.index = index;
        this.list = list;
    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
        // Failure hands control to ImageUploadFailRunnable on the UI thread, and no further items
        // are uploaded.
        this.activity.runOnUiThread(new ImageUploadFailRunnable(this));
        if (clientException != null) {
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            serviceException.getErrorCode();
            serviceException.getRequestId();
            serviceException.getHostId();
            serviceException.getRawMessage();
        }
    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        LogUtil.printLongLog("从相册选择图片", "上传到oss成功 " + this.activity.uploadIndex);
        // Posting to the main looper lets the runnable touch the activity's views and call
        // uploadMedia for the next item.
        new Handler(this.activity.getMainLooper()).post(new ImageUploadSuccessRunnable(this));
    }
}
