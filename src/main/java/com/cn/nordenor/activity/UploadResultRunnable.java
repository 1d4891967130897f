/*
 * Applies one upload progress report to SaleReturnActivity. At 100 it stores the callback's value
 * in the field for position imageSlot + imageIndex, reveals the image view after that position and
 * loads a thumbnail. At -1 it clears the same field, still reveals the next view and shows an
 * error toast. Any other progress value does nothing.
 */
package com.cn.nordenor.activity;

import android.view.View;

import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ProgressDialogUtils;
import com.cn.nordenor.utils.ContextToast;

class UploadResultRunnable implements Runnable {
    /**
     * Supplies the activity, slot, index, upload value and target view that run reads.
     */
    final SaleReturnUploadCallback callback;
    final double progress;

    UploadResultRunnable(SaleReturnUploadCallback callback, double progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        // An exact match is needed, so reports between 0 and 100 pass through untouched.
        if (progress == 100) {
            ProgressDialogUtils.dismissProgress();
            // Slot plus index picks the field: slot 1, index 2 is position 3 and fills base643.
            // Position 3 has no later view to reveal.
            if (callback.imageSlot == 1) {
                if (callback.imageIndex == 0) {
                    callback.activity.img_2.setVisibility(View.VISIBLE);
                    callback.activity.base64 = callback.base64;
                } else if (callback.imageIndex == 1) {
                    callback.activity.img_3.setVisibility(View.VISIBLE);
                    callback.activity.base642 = callback.base64;
                } else if (callback.imageIndex == 2) {
                    callback.activity.base643 = callback.base64;
                }
            } else if (callback.imageSlot == 2) {
                if (callback.imageIndex == 0) {
                    callback.activity.base642 = callback.base64;
                    callback.activity.img_3.setVisibility(View.VISIBLE);
                } else if (callback.imageIndex == 1) {
                    callback.activity.base643 = callback.base64;
                }
            } else if (callback.imageSlot == 3) {
                if (callback.imageIndex == 0) {
                    callback.activity.base643 = callback.base64;
                }
            }

            // The thumbnail comes from a fixed base URL joined with the callback's value and is
            // shown in the view that received this file.
            ImageLoader.loadThumbnailImage(callback.activity, callback.imageView, "https://img-cdn.example/", callback.base64, ImageLoader.SIZE_200);

        } else if (progress == -1) {
            if (callback.imageSlot == 1) {
                if (callback.imageIndex == 0) {
                    callback.activity.img_2.setVisibility(View.VISIBLE);
                    callback.activity.base64 = "";
                } else if (callback.imageIndex == 1) {
                    callback.activity.img_3.setVisibility(View.VISIBLE);
                    callback.activity.base642 = "";
                } else if (callback.imageIndex == 2) {
                    callback.activity.base643 = "";
                }
            } else if (callback.imageSlot == 2) {
                if (callback.imageIndex == 0) {
                    callback.activity.base642 = "";
                    callback.activity.img_3.setVisibility(View.VISIBLE);
                } else if (callback.imageIndex == 1) {
                    callback.activity.base643 = "";
                }
            } else if (callback.imageSlot == 3) {
                if (callback.imageIndex == 0) {
                    callback.activity.base643 = "";
                }
            }
            ProgressDialogUtils.dismissProgress();

            // Runs with the same value as the success path, so the view still gets a load request
            // after a failure.
            ImageLoader.loadThumbnailImage(callback.activity, callback.imageView, "https://img-cdn.example/", callback.base64, ImageLoader.SIZE_200);

            ContextToast.showToast(callback.activity, "服务器异常");
        }
    }
}
