/*
 * Handles one progress value of the video cover upload on the UI thread. At 100 it stores the
 * cover key, rebuilds the pager from selectedMedia with the video page first, and refreshes the
 * layout; at -1 it only logs. The loading dialog is dismissed for every value, including
 * intermediate ones.
 */
package com.cn.nordenor.activity;

import android.view.View;

import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.utils.LogUtil;
import com.luck.picture.lib.entity.LocalMedia;

class CoverUploadProgressTask implements Runnable {
    final CoverUploadListener listener;
    final double progress;

    CoverUploadProgressTask(CoverUploadListener coverUploadListener, double progress) {
        this.listener = coverUploadListener;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (progress == 100.0d) {
            listener.activity.videoCoverUrl = this.listener.coverUrl;
            // Rebuilding from selectedMedia drops any earlier video page, so the list never holds
            // two.
            listener.activity.pictureList.clear(); // pictureList中可能含有视频，所以需要清空
            for (int j = 0; j < listener.activity.selectedMedia.size(); j++) {
                LocalMedia localMedia = listener.activity.selectedMedia.get(j);
                String path = null;
                // Path choice per image: cut and not compressed uses the cut path, not compressed
                // otherwise uses the original, and compressed uses the compressed path. For
                // example, an image both cut and compressed uses the compressed path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    path = localMedia.getCutPath();
                } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                    // 没有压缩过,使用原图
                    path = localMedia.getPath();
                } else {
                    // 压缩过,以压缩过的图片为准
                    path = localMedia.getCompressPath();
                }
                PiclistBean piclistBean = new PiclistBean();
                piclistBean.setImg_url(path);
                piclistBean.setMediaType(0);
                listener.activity.pictureList.add(piclistBean);
            }
            PiclistBean videoBean = new PiclistBean();
            videoBean.setVideoUrl(listener.activity.videoPath);
            // 有商品图片时用第一张作视频缩略图，否则用封面
            if (listener.activity.picList.size() > 0) {
                videoBean.setThumb_url(listener.activity.picList.get(0).getBase64str());
                LogUtil.printLongLog("从相册选择图片", "视频缩略图：" + listener.activity.picList.get(0).getBase64str());
            } else {
                videoBean.setThumb_url(this.listener.coverUrl);
            }
            videoBean.setMediaType(1);
            listener.activity.pictureList.add(0, videoBean);
            listener.activity.pictureListAdapter.notifyDataSetChanged();
            listener.activity.checkTag();
            // Two or more pages means the video plus at least one image, the only case where the
            // video/picture bar is shown.
            if(listener.activity.pictureList.size()>=2) {
                listener.activity.llPageType.setVisibility(View.VISIBLE);
            }else {
                listener.activity.llPageType.setVisibility(View.GONE);
            }
            LogUtil.printLongLog("上传封面", "上传成功");
        } else if (progress == -1.0D) {
            LogUtil.printLongLog("上传封面", "上传失败");
        }
        listener.activity.loadingDialog.dismiss();
    }
}
