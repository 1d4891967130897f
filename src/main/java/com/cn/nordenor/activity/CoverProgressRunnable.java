package com.cn.nordenor.activity;

import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.utils.LogUtil;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * On completion, stores the cover key and rebuilds picList from localMediaList with the video at
 * index 0.
 */
class CoverProgressRunnable implements Runnable {
    final CoverUploadCallback callback;
    final double progress;

    CoverProgressRunnable(CoverUploadCallback callback, double d) {
        this.callback = callback;
        this.progress = d;
    }

    @Override
    public void run() {
        double d = this.progress;
        if (d == 100.0d) {
            this.callback.activity.coverUrl = this.callback.coverKey;
            this.callback.activity.picList.clear();
            for (int i = 0; i < this.callback.activity.localMediaList.size(); i++) {
                LocalMedia local = (LocalMedia) this.callback.activity.localMediaList.get(i);
                // A cut image that is not compressed uses the cut path; any compressed image uses
                // the compressed path; all others use the original path.
                String path = (!local.isCut() || local.isCompressed()) ? (local.isCompressed() || (local.isCut() && local.isCompressed())) ? local.getCompressPath() : local.getPath() : local.getCutPath();
                PiclistBean piclistBean = new PiclistBean();
                piclistBean.setImg_url(path);
                piclistBean.setMediaType(0);
                this.callback.activity.picList.add(piclistBean);
            }
            PiclistBean piclistBean2 = new PiclistBean();
            piclistBean2.setVideoUrl(this.callback.activity.videoUrl);

            if (this.callback.activity.selectedPics.size() > 0) {
                piclistBean2.setThumb_url(this.callback.activity.selectedPics.get(0).getBase64str());
                LogUtil.printLongLog("从相册选择图片", "视频缩略图：" + this.callback.activity.selectedPics.get(0).getBase64str());
            } else {
                // Falls back to the cover key when no product image has been recorded.
                piclistBean2.setThumb_url(this.callback.coverKey);
            }
            piclistBean2.setMediaType(1);
            this.callback.activity.picList.add(0, piclistBean2);
            // 0 and 8 are View.VISIBLE and View.GONE. The bar needs the video plus at least one
            // image.
            if (this.callback.activity.picList.size() >= 2) {
                this.callback.activity.pageTypeLayout.setVisibility(0);
            } else {
                this.callback.activity.pageTypeLayout.setVisibility(8);
            }
            this.callback.activity.pagerAdapter.notifyDataSetChanged();
            // picList always has at least the video page here.
            if (this.callback.activity.picList.size() > 0) {
                this.callback.activity.addFileLayout.setVisibility(8);
                this.callback.activity.mediaLayout.setVisibility(0);
            } else {
                this.callback.activity.addFileLayout.setVisibility(0);
                this.callback.activity.mediaLayout.setVisibility(8);
            }
            LogUtil.printLongLog("上传封面", "上传成功");
        } else if (d == -1.0d) {
            LogUtil.printLongLog("上传封面", "上传失败");
        }
    }
}
