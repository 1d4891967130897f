/*
 * Applies one upload progress value to ShopApproveActivity on the UI thread; any value other than
 * 100 or -1 falls through and does nothing. On success, types 1–5 store the remote key in the
 * matching activity field and show the local file in that slot, while type 10 appends the key to
 * the grid. On failure, single slots show the image loader's error image, and type 10 appends an
 * empty entry so the batch count still advances.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.utils.ContextToast;
import com.cn.nordenor.utils.ImageLoader;
import com.cn.nordenor.utils.ProgressDialogUtils;

class UploadProgressRunnable implements Runnable {
    final UploadProgressListener listener;
    final double progress;

    UploadProgressRunnable(UploadProgressListener listener, double progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        // 100 表示上传完成，-1 表示上传失败
        if (progress == 100) {
            // Single-slot uploads each opened their own dialog in uploadImage. Type 10 shares one
            // dialog, which is closed only when finishedUploads reaches totalUploads.
            if (listener.picType != 10) {
                ProgressDialogUtils.dismissProgress();
            }
            if (listener.picType == 1) {
                listener.activity.idCardFrontUrl = listener.remoteUrl;
                // The local file is shown, so the image just uploaded does not have to be
                // downloaded again.
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic1View, listener.localPath);
            } else if (listener.picType == 2) {
                listener.activity.idCardBackUrl = listener.remoteUrl;
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic2View, listener.localPath);
            } else if (listener.picType == 3) {
                listener.activity.handheldIdCardUrl = listener.remoteUrl;
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic3View, listener.localPath);
            } else if (listener.picType == 4) {
                listener.activity.businessLicenseUrl = listener.remoteUrl;
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic4View, listener.localPath);
            } else if (listener.picType == 5) {
                listener.activity.qualificationUrl = listener.remoteUrl;
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic5View, listener.localPath);
            } else if (listener.picType == 6) {
                listener.activity.qualification2Url = listener.remoteUrl;
            } else if (listener.picType == 10) {
                // Keeps the add tile last: drop it, append the key, then re-add it unless the list
                // has reached maxImages. Example: [a, addimg_null] becomes [a], then [a, b], then
                // [a, b, addimg_null]. With seven photos already present, the eighth leaves 8
                // entries and no tile.
                if (listener.activity.imagePaths.get(listener.activity.imagePaths.size() - 1).equals("addimg_null")) {
                    listener.activity.imagePaths.remove(listener.activity.imagePaths.size() - 1);
                }
                listener.activity.imagePaths.add(listener.remoteUrl);
                if (!listener.activity.imagePaths.get(listener.activity.imagePaths.size() - 1).equals("addimg_null")) {
                    if (listener.activity.imagePaths.size() != listener.activity.maxImages) {
                        listener.activity.imagePaths.add("addimg_null");
                    }
                }
                listener.activity.photoAdapter.notifyDataSetChanged();
                // Counted for every finished file, so the batch dialog closes once all files have
                // reported.
                listener.activity.finishedUploads++;
                if (listener.activity.finishedUploads == listener.activity.totalUploads) {
                    ProgressDialogUtils.dismissProgress();
                }
            }
        } else if (progress == -1) {
            if (listener.picType != 10) {
                ProgressDialogUtils.dismissProgress();
            }
            if (listener.picType == 1) {
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic1View, "");
            } else if (listener.picType == 2) {
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic2View, "");
            } else if (listener.picType == 3) {
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic3View, "");
            } else if (listener.picType == 4) {
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic4View, "");
            } else if (listener.picType == 5) {
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic5View, "");
            } else if (listener.picType == 6) {
                ImageLoader.loadErrorImage(listener.activity, listener.activity.pic1View, "");
            } else if (listener.picType == 10) {
                if (listener.activity.imagePaths.get(listener.activity.imagePaths.size() - 1).equals("addimg_null")) {
                    listener.activity.imagePaths.remove(listener.activity.imagePaths.size() - 1);
                }
                // A failed batch file still occupies a grid cell as an empty entry and still
                // counts toward finishedUploads, so the shared dialog is dismissed.
                listener.activity.imagePaths.add("");
                if (!listener.activity.imagePaths.get(listener.activity.imagePaths.size() - 1).equals("addimg_null")) {
                    if (listener.activity.imagePaths.size() != listener.activity.maxImages) {
                        listener.activity.imagePaths.add("addimg_null");
                    }
                }
                listener.activity.photoAdapter.notifyDataSetChanged();
                listener.activity.finishedUploads++;
                if (listener.activity.finishedUploads == listener.activity.totalUploads) {
                    ProgressDialogUtils.dismissProgress();
                }
            }
            // Shown for every failed upload, whatever the slot type.
            ContextToast.showToast(listener.activity, "服务器异常");
        }
    }
}
