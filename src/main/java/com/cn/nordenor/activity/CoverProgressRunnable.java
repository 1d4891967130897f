/*
 * Applies one cover upload progress report on the UI thread. At 100 it records the cover key as
 * coverUrl, rebuilds picList from localMediaList with the video entry first, and refreshes the
 * pager and media area. At -1 it only logs; other values do nothing.
 */
package com.cn.nordenor.activity;

import android.view.View;

import com.cn.nordenor.bean.PiclistBean;
import com.cn.nordenor.utils.LogUtil;
import com.luck.picture.lib.entity.LocalMedia;

class CoverProgressRunnable implements Runnable {
    final CoverUploadCallback callback;
    final double progress;

    CoverProgressRunnable(CoverUploadCallback callback, double progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (progress == 100.0d) {
            this.callback.activity.coverUrl = this.callback.coverKey;
            this.callback.activity.picList.clear();
            for (int i = 0; i < this.callback.activity.localMediaList.size(); i++) {
                LocalMedia local = this.callback.activity.localMediaList.get(i);
                // Shows the compressed path when the picture was compressed, the cut path when it
                // was cut but not compressed, and otherwise the original path.
                String path = (!local.isCut() || local.isCompressed()) ? (local.isCompressed() || (local.isCut() && local.isCompressed())) ? local.getCompressPath() : local.getPath() : local.getCutPath();
                PiclistBean piclistBean = new PiclistBean();
                piclistBean.setImg_url(path);
                piclistBean.setMediaType(0);
                this.callback.activity.picList.add(piclistBean);
            }
            PiclistBean videoBean = new PiclistBean();
            videoBean.setVideoUrl(this.callback.activity.videoUrl);

            // The thumbnail is the first picture key if there is one, else the new cover key.
            if (this.callback.activity.selectedPics.size() > 0) {
                videoBean.setThumb_url(this.callback.activity.selectedPics.get(0).getBase64str());
                LogUtil.printLongLog("从相册选择图片", "视频缩略图：" + this.callback.activity.selectedPics.get(0).getBase64str());
            } else {
                videoBean.setThumb_url(this.callback.coverKey);
            }
            videoBean.setMediaType(1);
            this.callback.activity.picList.add(0, videoBean);
            // The bar needs the video plus at least one image.
            if (this.callback.activity.picList.size() >= 2) {
                this.callback.activity.pageTypeLayout.setVisibility(View.VISIBLE);
            } else {
                this.callback.activity.pageTypeLayout.setVisibility(View.GONE);
            }
            this.callback.activity.pagerAdapter.notifyDataSetChanged();
            // picList holds at least the video entry at this point, so the first branch is taken
            // and the pager is shown.
            if (this.callback.activity.picList.size() > 0) {
                this.callback.activity.addFileLayout.setVisibility(View.GONE);
                this.callback.activity.mediaLayout.setVisibility(View.VISIBLE);
            } else {
                this.callback.activity.addFileLayout.setVisibility(View.VISIBLE);
                this.callback.activity.mediaLayout.setVisibility(View.GONE);
            }
            LogUtil.printLongLog("上传封面", "上传成功");
        } else if (progress == -1.0d) {
            LogUtil.printLongLog("上传封面", "上传失败");
        }
    }
}
