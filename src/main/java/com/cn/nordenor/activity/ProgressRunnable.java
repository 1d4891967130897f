/*
 * Applies one upload progress value to ReturnsActivity on the UI thread, and reacts only to 100
 * and -1; any other value does nothing. On completion it stores the object key in the pic field
 * for the image's slot, shows the next slot's view, and loads the thumbnail. On failure it clears
 * that pic field, closes the progress dialog, and shows an error toast. The slot is buttonIndex +
 * imageIndex - 1, so the first image picked from slot 2 (buttonIndex 2, imageIndex 0) lands in
 * slot 2.
 */
package com.cn.nordenor.activity;

import android.view.View;

import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ProgressDialogUtils;

class ProgressRunnable implements Runnable {
    private final ImageUploadCallback uploadCallback;
    private final double progress;

    ProgressRunnable(ImageUploadCallback uploadCallback, double progress) {
        this.uploadCallback = uploadCallback;
        this.progress = progress;
    }

    @Override
    public void run() {
        // 进度为100表示上传完成，-1表示上传失败
        if (progress == 100) {
            ProgressDialogUtils.dismissProgress();

            // Slot 1 was tapped, so the image's position in the pick selects the slot. For
            // example, imageIndex 1 means slot 2: pic2Base64 takes the key and image3 is made
            // visible for a further pick. Slot 3 has no next view to show.
            if (uploadCallback.buttonIndex == 1) {
                if (uploadCallback.imageIndex == 0) {
                    uploadCallback.activity.image2.setVisibility(View.VISIBLE);
                    uploadCallback.activity.pic1Base64 = uploadCallback.url;
                } else if (uploadCallback.imageIndex == 1) {
                    uploadCallback.activity.image3.setVisibility(View.VISIBLE);
                    uploadCallback.activity.pic2Base64 = uploadCallback.url;
                } else if (uploadCallback.imageIndex == 2) {
                    uploadCallback.activity.pic3Base64 = uploadCallback.url;
                }

            } else if (uploadCallback.buttonIndex == 2) {
                if (uploadCallback.imageIndex == 0) {
                    uploadCallback.activity.pic2Base64 = uploadCallback.url;
                    uploadCallback.activity.image3.setVisibility(View.VISIBLE);
                } else if (uploadCallback.imageIndex == 1) {
                    uploadCallback.activity.pic3Base64 = uploadCallback.url;
                }
            } else if (uploadCallback.buttonIndex == 3) {
                // Slot 3 was tapped: only a single image is handled.
                if (uploadCallback.imageIndex == 0) {
                    uploadCallback.activity.pic3Base64 = uploadCallback.url;
                }
            }
            // Loads the uploaded object as a 200-size thumbnail into the view queued for this
            // image, by joining the image host with the object key.
            ImageLoader.loadThumbnailImage(uploadCallback.activity, uploadCallback.imageView, "https://img-store.example/", uploadCallback.url, ImageLoader.SIZE_200);
        } else if (progress == -1) {
            if (uploadCallback.buttonIndex == 1) {
                if (uploadCallback.imageIndex == 0) {
                    uploadCallback.activity.image2.setVisibility(View.VISIBLE);
                    uploadCallback.activity.pic1Base64 = "";
                } else if (uploadCallback.imageIndex == 1) {
                    uploadCallback.activity.image3.setVisibility(View.VISIBLE);
                    uploadCallback.activity.pic2Base64 = "";
                } else if (uploadCallback.imageIndex == 2) {
                    uploadCallback.activity.pic3Base64 = "";
                }

            } else if (uploadCallback.buttonIndex == 2) {
                if (uploadCallback.imageIndex == 0) {
                    uploadCallback.activity.pic2Base64 = "";
                    uploadCallback.activity.image3.setVisibility(View.VISIBLE);
                } else if (uploadCallback.imageIndex == 1) {
                    uploadCallback.activity.pic3Base64 = "";
                }
            } else if (uploadCallback.buttonIndex == 3) {
                if (uploadCallback.imageIndex == 0) {
                    uploadCallback.activity.pic3Base64 = "";
                }
            }
            ProgressDialogUtils.dismissProgress();
            ImageLoader.loadThumbnailImage(uploadCallback.activity, uploadCallback.imageView, "https://img-store.example/", uploadCallback.url, ImageLoader.SIZE_200);

            ContextToast.showToast(uploadCallback.activity, "服务器异常");
        }
    }
}
