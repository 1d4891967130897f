/*
 * Handles the end of one OSS put for ShopSettingActivity. A success logs the key and runs
 * UploadDoneTask on the UI thread, handing it this callback so the task can read activity and
 * imageUrl. A failure writes only to the log, so the screen shows no sign of it.
 */
package com.cn.nordenor.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.utils.LogUtil;

/**
 * Completion handler for one OSS put. imageUrl holds the object key, which UploadDoneTask stores
 * as the image value.
 */
class ShopSettingUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final ShopSettingActivity activity;
    /**
     * Set once by the caller; this class only logs it and passes it on.
     */
    final String imageUrl;

    /**
     * Both values are kept as given, and neither is checked for null.
     */
    ShopSettingUploadCallback(ShopSettingActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Either exception may be null, so each one is checked before use.
        LogUtil.printLongLog("上传到oss", "onFailure：" + (serviceException != null ? serviceException.getRawMessage() : null));
        if (clientException != null) {
            clientException.printStackTrace();
        }
        // A client-side failure (e.g. no network) comes without a service exception
        if (serviceException != null) {
            LogUtil.printLongLog("ErrorCode", serviceException.getErrorCode());
            LogUtil.printLongLog("RequestId", serviceException.getRequestId());
            LogUtil.printLongLog("HostId", serviceException.getHostId());
            LogUtil.printLongLog("RawMessage", serviceException.getRawMessage());
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        LogUtil.printLongLog("上传到oss", "onSuccess：" + imageUrl);
        // Views may only be touched on the UI thread, so success is handed over there. A failure
        // only logs.
        activity.runOnUiThread(new UploadDoneTask(this));
    }
}
