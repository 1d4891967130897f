/*
 * On the main thread, records the just-finished upload using activity.ossUrl, which still holds
 * its key because only one upload runs at a time. Description uploads add the key to descPicList.
 * Product images add the key to picList and the full URL to selectedMedia and pictureList. Every
 * success then increments uploadIndex and calls uploadMedia, which starts the next item or
 * finishes the run.
 */
package com.cn.nordenor.activity;

import com.cn.nordenor.image.UrlUtils;
import com.cn.nordenor.bean.Base64strModel;
import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.utils.LogUtil;
import com.luck.picture.lib.entity.LocalMedia;

class OssUploadSuccessTask implements Runnable {
    final OssUploadCallback callback;

    OssUploadSuccessTask(OssUploadCallback ossUploadCallback) {
        this.callback = ossUploadCallback;
    }

    @Override
    public void run() {
        if (callback.listType == 0) {
            // Description images are stored as bare keys only; no pager or preselection entries
            // are created.
            callback.activity.descPicList.add(new Base64strModel(callback.activity.ossUrl));
        } else {
            LocalMedia media = new LocalMedia();
            media.setPath(UrlUtils.toOssUrl(callback.activity.ossUrl));
            callback.activity.selectedMedia.add(media);
            PiclistBean piclistBean = new PiclistBean();
            piclistBean.setImg_url(UrlUtils.toOssUrl(callback.activity.ossUrl));
            callback.activity.pictureList.add(piclistBean);
            callback.activity.picList.add(new Base64strModel(callback.activity.ossUrl));
            LogUtil.printLongLog("从相册选择图片", "上传到oss成功 " + callback.activity.uploadIndex + " ossUrl:" + callback.activity.ossUrl);
            callback.activity.pictureListAdapter.notifyDataSetChanged();
            callback.activity.tvPageCount.setText("1/" + callback.activity.pictureList.size());
            callback.activity.checkTag();
        }
        // Advancing here is what moves the chain forward for local files.
        callback.activity.uploadIndex++;
        callback.activity.uploadMedia(callback.mediaList, callback.listType);
    }
}
