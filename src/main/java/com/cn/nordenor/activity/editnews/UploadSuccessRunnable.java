/*
 * Runs on the main thread after one OSS put succeeds. It adds the uploaded key's URL to picList
 * and selectedMedia, refreshes the pager, advances uploadIndex and calls uploadPictures with the
 * same picked list, so the next item starts only after this one is recorded.
 */
package com.cn.nordenor.activity.editnews;

import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.PiclistBean;
import com.luck.picture.lib.entity.LocalMedia;

class UploadSuccessRunnable implements Runnable {
    final OssUploadCallback callback;

    UploadSuccessRunnable(OssUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        PiclistBean bean = new PiclistBean();
        bean.setImg_url(UrlUtils.toOssUrl(callback.objectKey));
        callback.activity.picList.add(bean);
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(UrlUtils.toOssUrl(callback.objectKey));
        callback.activity.selectedMedia.add(localMedia);
        callback.activity.pictureAdapter.notifyDataSetChanged();
        // Without this increment, the next call would upload the same item again.
        callback.activity.uploadIndex++;
        callback.activity.uploadPictures(callback.mediaList);
    }
}
