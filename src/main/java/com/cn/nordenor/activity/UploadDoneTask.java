/*
 * Applies a finished shop image upload to ShopSettingActivity. It dismisses the loading dialog,
 * stores the callback's imageUrl in the field chosen by pendingImageType, and previews it for the
 * logo (1) or poster (3).
 */
package com.cn.nordenor.activity;

import android.text.TextUtils;

import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.utils.GlideImageUtils;

class UploadDoneTask implements Runnable {
    final ShopSettingUploadCallback callback;

    UploadDoneTask(ShopSettingUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // This touches a dialog and ImageViews, so it has to run on the main thread.
        callback.activity.loadingDialog.dismiss();
        switch (callback.activity.pendingImageType) {
            case 1:
                callback.activity.logoUrl = callback.imageUrl;
                GlideImageUtils.loadGifOrImage(callback.activity, UrlUtils.toOssUrl(!TextUtils.isEmpty(callback.activity.logoUrl)?
                        callback.activity.logoUrl:""), callback.activity.logoImage);
                break;
            case 3:
                callback.activity.haibaoUrl = callback.imageUrl;
                GlideImageUtils.loadGifOrImage(callback.activity, UrlUtils.toOssUrl(!TextUtils.isEmpty(callback.activity.haibaoUrl)?
                        callback.activity.haibaoUrl:""), callback.activity.haibaoImage);
                break;
            // Type 4 only records the sign URL without a preview. Types -1 or others discard the
            // uploaded key.
            case 4:
                callback.activity.zhaopaiUrl = callback.imageUrl;
                break;
            default:
                break;
        }
    }
}
