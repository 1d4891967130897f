/*
 * Runs after one image upload succeeds: it stores the key in the current item's tiles, counts the
 * success and re-enters uploadImages with the same list.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.bean.MyAppraiseModel;

import java.util.List;

class UploadSuccessTask implements Runnable {
    final AppraiseUploadCallback callback;

    UploadSuccessTask(AppraiseUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        List<MyAppraiseModel.Base64strModel> photos = callback.activity.adapter.getData()
                .get(callback.activity.currentPosition).getPhoto();
        // In a full list of six, index 4 is the add slot before the video tile, so the key
        // replaces it; otherwise the key is inserted at the front.
        if (photos.size() == callback.activity.maxPhotoCount) {
            photos.get(callback.activity.maxPhotoCount - 2).setBase64str(callback.objectKey);
        } else {
            photos.add(0, new MyAppraiseModel.Base64strModel(callback.objectKey));
        }

        callback.activity.uploadedCount++;//上传成功的数量
        callback.activity.uploadImages(callback.mediaList);
    }
}
