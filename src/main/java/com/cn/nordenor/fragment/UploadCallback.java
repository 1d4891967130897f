/*
 * Continues or stops an upload batch of UchooseApproveFragment after each OSS put. On success it
 * records the object key, advances the fragment's upload index and calls uploadNext again on the
 * main thread. On failure it hides the dialog, shows a toast and logs the error details, leaving
 * the index where it was.
 */
package com.cn.nordenor.fragment;

import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cn.nordenor.utils.LogUtil;
import com.cn.nordenor.utils.ToastUtil2;

import java.util.List;

class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    /**
     * path holds the object key given to the put, not a local file path, and list is the batch to
     * resume.
     */
    final String path;
    final UchooseApproveFragment fragment;
    final List list;

    UploadCallback(UchooseApproveFragment fragment, String path, List list) {
        this.fragment = fragment;
        this.path = path;
        this.list = list;
    }

    /**
     * The batch stops at the failed item, and the keys gathered so far are not copied into any key
     * list.
     */
    public @Override
    void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
        // 上传失败
        fragment.getActivity().runOnUiThread(new Runnable() {
            public @Override
            void run() {
                fragment.loadingDialog.dismiss();
                ToastUtil2.showToast("图片上传失败！");
            }
        });
        // 请求异常。
        if (clientExcepion != null) {
            // 本地异常，比如网络异常等。
            clientExcepion.printStackTrace();
        }
        if (serviceException != null) {
            // 服务异常。
            LogUtil.printLongLog("ErrorCode", serviceException.getErrorCode());
            LogUtil.printLongLog("RequestId", serviceException.getRequestId());
            LogUtil.printLongLog("HostId", serviceException.getHostId());
            LogUtil.printLongLog("RawMessage", serviceException.getRawMessage());
        }
    }

    public @Override
    void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        // 上传成功，记录路径并继续上传下一张
        new Handler(fragment.getActivity().getMainLooper()).post(new Runnable() {
            public @Override
            void run() {
                fragment.uploadedPaths.add(path);
                fragment.uploadIndex++;
                fragment.uploadNext(list);
            }
        });
    }
}
